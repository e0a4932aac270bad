/*
 * Click handler for a dialog button: it asks ActivityLauncher to start one settings activity of
 * another package, named by package and class, and then dismisses the dialog that held the button.
 */
package app.listeners2;

import android.app.Activity;
import android.view.View;

import app.calls.ActivityLauncher;
import com.afollestad.materialdialogs.MaterialDialog;

public final class AutoStartSettingsListener implements View.OnClickListener {

    public final Activity activity;
    public final MaterialDialog dialog;

    public AutoStartSettingsListener(Activity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        MaterialDialog dialog = this.dialog;
        ActivityLauncher.startComponent(activity, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        dialog.dismiss();
    }
}
