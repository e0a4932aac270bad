/*
 * Click handler that opens an image picker for the fake-call photo once storage access is granted.
 * It builds a CropResultCallback and an ImageSelectorLauncher around the controller. When access
 * is already granted it calls the launcher's onAction directly. Otherwise it requests the
 * permissions through Dexter, with a PermissionListener that wraps the launcher and the activity.
 */
package app.listeners2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;

import app.calls4.PermissionListener;
import app.callscreen.FakeCallSettingsController;
import app.media.MediaUtils;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImagesSelectorActivity;

import java.util.Objects;

public final class StoragePermissionRequestListener implements View.OnClickListener {

    public final FakeCallSettingsController editor;

    public StoragePermissionRequestListener(FakeCallSettingsController editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        FakeCallSettingsController controller = this.editor;
        Objects.requireNonNull(controller);
        CropResultCallback resultCallback = new CropResultCallback(controller);
        Activity activity = controller.activity;
        // The launcher is created before the check so that both branches use the same instance.
        ImageSelectorLauncher imageSelector = new ImageSelectorLauncher(controller, resultCallback);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        int sdkVersion = Build.VERSION.SDK_INT;
        // From API 29 only read access is requested and checked (images alone from API 33); earlier
        // versions also need write access.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            permissions = new String[]{ImagesSelectorActivity.READ_IMAGES};
        }
        // Only the first permission is read here; below API 29 the condition below also checks
        // write access.
        int checkSelfPermission = activity.checkSelfPermission(permissions[0]);
        // Ask for the storage permissions only when they are not granted yet
        if (((sdkVersion >= Build.VERSION_CODES.Q ? checkSelfPermission == PackageManager.PERMISSION_GRANTED
                : checkSelfPermission == PackageManager.PERMISSION_GRANTED && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
                ? 0 : 1) != 0) {
            // The request runs only when a needed permission is missing, because the ternary maps
            // granted to 0 and missing to 1. E.g. on API 28 with read granted but write denied, it
            // yields 1, so Dexter asks for both.
            Dexter.withContext(activity).withPermissions(permissions).withListener(new PermissionListener(imageSelector, activity)).withErrorListener(MediaUtils.EMPTY).check();
        } else {
            // With everything granted, the picker opens directly and no permission dialog is
            // shown.
            imageSelector.onAction();
        }
    }
}
