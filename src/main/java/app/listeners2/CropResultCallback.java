package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.callscreen.FakeCallSettingsController;
import app.result.ActivityResultLauncher;
import com.branelia.callscreen.ioscallscreen.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

/**
 * Receives the image selector result and starts a square oval crop. The crop's own result goes to
 * CropCallback.
 */
public final class CropResultCallback implements ActivityResultLauncher.ResultCallback {

    public final FakeCallSettingsController owner;

    // Constructor injection
    public CropResultCallback(FakeCallSettingsController owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object resultObject) {
        FakeCallSettingsController owner = this.owner;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) resultObject;
        Intent data = result.w;
        // Only result code -1 with non-null data proceeds; any other result returns without
        // feedback.
        if (result.v == -1 && data != null) {
            String selectedPath = data.getStringExtra("selector_results");
            if (selectedPath != null) {
                Intent intent;

                try {
                    // Cropped image will be saved at this temp file
                    File croppedFile = new File(
                            owner.activity.getFilesDir(),
                            "fake_call_image_temp.jpg"
                    );
                    // createNewFile leaves an existing file in place, so every crop writes to the
                    // same fixed temp path.
                    croppedFile.createNewFile();

                    // The shared launcher's callback is replaced with a CropCallback before
                    // launching, so this callback does not receive the crop result.
                    ActivityResultLauncher launcher = owner.pickerLauncher;

                    // Prepare cropping options
                    com.theartofdev.edmodo.cropper.d_2.b_2 builder =
                            com.theartofdev.edmodo.cropper.d_2.a(Uri.parse(selectedPath));

                    // Set aspect ratio: 1:1 square crop
                    builder.b(1, 1);

                    // Guidelines = ON
                    builder.b.y = CropImageView.d_2.ON;

                    // CropShape = OVAL
                    builder.b.v = CropImageView.c_2.OVAL;

                    // Destination URI of the cropped image
                    builder.b.a0 = Uri.fromFile(croppedFile);

                    // Build crop Intent
                    intent = builder.a(owner.activity);

                    // Callback after user finishes cropping
                    launcher.callback = new CropCallback(owner);
                    launcher.launcher.launch(intent, null);

                } catch (IOException e) {
                    // On IOException no crop starts and the user sees no message.
                    e.printStackTrace();
                }
            } else {
                // When the result has no selector_results path, only a toast is shown.
                Activity activity = owner.activity;
                Toast.makeText(
                        activity,
                        activity.getString(R.string.no_image),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }
}
