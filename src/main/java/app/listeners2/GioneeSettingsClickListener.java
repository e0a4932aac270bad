/*
 * Handles a dialog button click by launching a fixed package and activity component through
 * ActivityLauncher.startComponent, then dismissing the MaterialDialog that holds the button.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import app.calls.ActivityLauncher;

public final /* synthetic */ class GioneeSettingsClickListener implements View.OnClickListener {
    public final /* synthetic */ Activity activity;
    public final /* synthetic */ MaterialDialog dialog;

    public /* synthetic */ GioneeSettingsClickListener(Activity activity, MaterialDialog appSettingsDialog) {
        this.activity = activity;
        this.dialog = appSettingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.activity;
        ActivityLauncher.startComponent(activity, "com.gionee.softmanager", "com.gionee.softmanager.MainActivity");
        // The dialog is dismissed after the launch call whatever its outcome, since no result is
        // checked.
        this.dialog.dismiss();
    }
}
