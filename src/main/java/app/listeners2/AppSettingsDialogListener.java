/*
 * Serves as a dialog button handler that sends the user to this app's page in the system
 * application-details settings, then closes the permission activity.
 */
package app.listeners2;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

import java.util.Objects;

public final /* synthetic */ class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ ColorCallPermissionActivity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        ColorCallPermissionActivity colorCallPermissionActivity = this.activity;
        Objects.requireNonNull(colorCallPermissionActivity);
        // Dismissing first keeps the dialog from outliving the activity that is finished two lines
        // below.
        dialogInterface.dismiss();
        // The package URI built from getPackageName targets this app's own entry on that settings
        // screen.
        colorCallPermissionActivity.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", colorCallPermissionActivity.getPackageName(), null)));
        // Finishing here means that returning from settings does not land back on this permission
        // screen.
        colorCallPermissionActivity.finish();
    }

    public /* synthetic */ AppSettingsDialogListener(ColorCallPermissionActivity colorCallPermissionActivity) {
        this.activity = colorCallPermissionActivity;
    }
}
