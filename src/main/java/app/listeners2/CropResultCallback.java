package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import app.callscreen.FakeCallSettingsController;
import app.result.ActivityResultLauncher;
import com.branelia.callscreen.ioscallscreen.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

/**
 * Receives the image selector result and starts a square oval crop. The crop's own result goes to
 * ImageCropResultHandler.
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
        ActivityResult result = (ActivityResult) resultObject;
        Intent data = result.getData();
        // Only result code -1 with non-null data proceeds; any other result returns without
        // feedback.
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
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

                    // The shared launcher's callback is replaced with an ImageCropResultHandler before
                    // launching, so this callback does not receive the crop result.
                    ActivityResultLauncher launcher = owner.pickerLauncher;

                    // Prepare cropping options
                    CropImage.ActivityBuilder builder =
                            CropImage.activity(Uri.parse(selectedPath));

                    // Set aspect ratio: 1:1 square crop
                    builder.setAspectRatio(1, 1);

                    // Guidelines = ON
                    builder.options.guidelines = CropImageView.Guidelines.ON;

                    // CropShape = OVAL
                    builder.options.cropShape = CropImageView.CropShape.OVAL;

                    // Destination URI of the cropped image
                    builder.options.outputUri = Uri.fromFile(croppedFile);

                    // Build crop Intent
                    intent = builder.getIntent(owner.activity);

                    // Callback after user finishes cropping
                    launcher.callback = new ImageCropResultHandler(owner);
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
