/*
 * Handles the result of a Dexter multi-permission request. When every permission is granted it
 * calls the stored ActionListener. When any is permanently denied it shows a white dialog with
 * Settings and Deny buttons whose listeners are given the dialog and the activity. If some are
 * denied but none permanently, nothing happens. Rationale prompts are skipped and the request
 * simply continues.
 */
package app.calls4;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.branelia.callscreen.ioscallscreen.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;
import java.util.Objects;

import app.listeners2.AppSettingsOpener;
import app.listeners2.DismissAndFinishListener;

public class PermissionListener implements MultiplePermissionsListener {
    /**
     * Called only once all requested permissions are granted.
     */
    public final ActionListener listener;
    public final Activity activity;

    public PermissionListener(ActionListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            listener.onAction();
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.customView(R.layout.permission_dialog, false);
            builder.backgroundColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
            // Back presses and outside touches do not close it, so the user has to press one of
            // the two buttons.
            builder.cancelable(false);
            builder.canceledOnTouchOutside(false);
            MaterialDialog settingsDialog = builder.build();
            // requireNonNull throws NullPointerException at once if the dialog has no window,
            // rather than failing later.
            Objects.requireNonNull(settingsDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            settingsDialog.show();
            // Button labels, colors and listeners are set after show(), on the dialog's own action
            // buttons.
            settingsDialog.setActionButton(DialogAction.POSITIVE, "Settings");
            settingsDialog.setActionButton(DialogAction.NEGATIVE, "Deny");
            settingsDialog.getActionButton(DialogAction.POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            settingsDialog.getActionButton(DialogAction.NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            settingsDialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new AppSettingsOpener(activity, settingsDialog));
            settingsDialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(new DismissAndFinishListener(settingsDialog, activity));
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing the token skips any explanation and lets the system permission prompt go
        // ahead.
        permissionToken.continuePermissionRequest();
    }
}
