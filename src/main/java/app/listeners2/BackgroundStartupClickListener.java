/*
 * Opens a fixed system permission screen, named by package and activity class, through
 * ActivityLauncher, then closes the settings dialog that held the button.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import app.calls.ActivityLauncher;
import com.afollestad.materialdialogs.MaterialDialog;

public final class BackgroundStartupClickListener implements View.OnClickListener {
    public final Activity activity;
    public final MaterialDialog dialog;

    public BackgroundStartupClickListener(Activity activity, MaterialDialog appSettingsDialog) {
        this.activity = activity;
        this.dialog = appSettingsDialog;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.startComponent(this.activity, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        // Dismissal comes after the launch, so if startComponent throws, the dialog stays open.
        this.dialog.dismiss();
    }
}
