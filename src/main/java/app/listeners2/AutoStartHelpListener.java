package app.listeners2;

import android.app.Activity;
import android.view.View;

import app.calls.ActivityLauncher;
import dialogs.AppSettingsDialog;

/**
 * Shows the autostart help and then dismisses the settings dialog once the launch call returns.
 */
public final class AutoStartHelpListener implements View.OnClickListener {

    public final Activity activity;
    public final AppSettingsDialog dialog;

    public AutoStartHelpListener(Activity activity, AppSettingsDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        AppSettingsDialog dialog = this.dialog;
        ActivityLauncher.openLockScreenSettings(activity);
        dialog.dismiss();
    }
}
