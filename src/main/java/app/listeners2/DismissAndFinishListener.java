package app.listeners2;

import android.app.Activity;
import android.view.View;

import dialogs.AppSettingsDialog;

/**
 * Dismisses the dialog before finishing, so it is not left attached to a finishing activity.
 */
public final class DismissAndFinishListener implements View.OnClickListener {

    public final AppSettingsDialog dialog;
    public final Activity activity;

    public DismissAndFinishListener(AppSettingsDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppSettingsDialog dialog = this.dialog;
        Activity activity = this.activity;
        dialog.dismiss();
        activity.finish();
    }
}
