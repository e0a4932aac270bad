/*
 * Click handler that dismisses a MaterialDialog and then opens the system details page for this
 * app.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

public final class AppSettingsOpener implements View.OnClickListener {
    public final Activity activity;
    public final MaterialDialog dialog;

    public AppSettingsOpener(Activity activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Activity activity = this.activity;
        MaterialDialog dialog = this.dialog;
        // The "package:<own package name>" data URI selects this app's settings page, and request
        // code 1010 lets the activity recognise the return in onActivityResult.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        dialog.dismiss();
        activity.startActivityForResult(intent, 1010);
    }
}
