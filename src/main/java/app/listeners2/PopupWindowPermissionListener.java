/*
 * Opens the lock screen settings through ActivityLauncher for the stored activity, then dismisses
 * the MaterialDialog that offered the action. Settings are launched before the dialog closes.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import app.calls.ActivityLauncher;
import com.afollestad.materialdialogs.MaterialDialog;

public final class PopupWindowPermissionListener implements View.OnClickListener {
    public final Activity activity;
    public final MaterialDialog dialog;

    public PopupWindowPermissionListener(Activity activity, MaterialDialog appSettingsDialog) {
        this.activity = activity;
        this.dialog = appSettingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityLauncher.openLockScreenSettings(this.activity);
        this.dialog.dismiss();
    }
}
