package app.calls4;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.branelia.callscreen.ioscallscreen.R;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import e2.b_2;

import java.util.List;
import java.util.Objects;

import app.listeners2.AppSettingsOpener;
import app.listeners2.DismissAndFinishListener;
import app.listeners2.ImageSelectorLauncher;

/**
 * Dexter callback. If every permission is granted, the listener is started. If any is permanently
 * denied, a non-cancelable dialog offers Settings or Deny. If permissions are denied but can still
 * be asked for again, nothing happens.
 */
public class PermissionListener implements MultiplePermissionsListener {
    public final ActionListener listener;
    public final Activity activity;

    public PermissionListener(ActionListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            ((ImageSelectorLauncher) listener).onPermissionsGranted();
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            e2.g_2.a_2 builder = new e2.g_2.a_2(activity);
            builder.a(R.layout.permission_dialog, false);
            builder.B = d0.h_2.b_2.a(activity.getResources(), R.color.white, null);
            builder.t = false;
            builder.u = false;
            e2.g_2 settingsDialog = new e2.g_2(builder);
            Objects.requireNonNull(settingsDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            settingsDialog.show();
            settingsDialog.r(b_2.POSITIVE, "Settings");
            settingsDialog.r(b_2.NEGATIVE, "Deny");
            settingsDialog.c(b_2.POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            settingsDialog.c(b_2.NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorAccent));
            // Each button gets its own listener so it can dismiss the dialog. Deny also finishes
            // the activity.
            settingsDialog.c(b_2.POSITIVE).setOnClickListener(new AppSettingsOpener(activity, settingsDialog));
            settingsDialog.c(b_2.NEGATIVE).setOnClickListener(new DismissAndFinishListener(settingsDialog, activity));
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Asks the system again straight away, without showing any rationale of this app's own.
        permissionToken.continuePermissionRequest();
    }
}
