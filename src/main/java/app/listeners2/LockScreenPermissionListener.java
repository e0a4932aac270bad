/*
 * Dialog button handler that opens the lock-screen settings through ActivityLauncher for the given
 * activity and then dismisses the dialog. The user reaches the settings with the prompt already
 * closed.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import app.calls.ActivityLauncher;
import com.afollestad.materialdialogs.MaterialDialog;

public final class LockScreenPermissionListener implements View.OnClickListener {

    public final Activity activity;
    public final MaterialDialog dialog;

    public LockScreenPermissionListener(Activity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        MaterialDialog dialog = this.dialog;
        ActivityLauncher.openLockScreenSettings(activity);
        dialog.dismiss();
    }
}
