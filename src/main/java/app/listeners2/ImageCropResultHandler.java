/*
 * Handles the result from the image cropper for the fake call settings. On RESULT_OK with data, it
 * decodes the cropped file named in CropImage's result and, if decoding works, installs that
 * bitmap as the custom avatar. Cancelled results or results without data change nothing.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.theartofdev.edmodo.cropper.CropImage;

import app.callscreen.FakeCallSettingsController;
import app.result.ActivityResultLauncher;

public final class ImageCropResultHandler implements ActivityResultLauncher.ResultCallback {
    public final FakeCallSettingsController cropperHost;

    public ImageCropResultHandler(FakeCallSettingsController fakeCallSettingsController) {
        this.cropperHost = fakeCallSettingsController;
    }

    @Override // app.result.ActivityResultLauncher.ResultCallback
    public final void onResult(Object obj) {
        FakeCallSettingsController cropperHost = this.cropperHost;
        // obj is cast unchecked to ActivityResult, so this callback must be registered only for
        // activity results.
        ActivityResult result = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The path of the cropper's output uri is used directly as a local file path for
                // BitmapFactory.decodeFile.
                Bitmap bitmap = BitmapFactory.decodeFile(CropImage.getActivityResult(data).uri.getPath());
                // A failed decode leaves the stored bitmap,
                // the avatar, the delete button and hasCustomImage untouched.
                if (bitmap != null) {
                    cropperHost.customBitmap = bitmap;
                    cropperHost.avatarView.setImageBitmap(bitmap);
                    cropperHost.deleteButton.setVisibility(View.VISIBLE);
                    cropperHost.hasCustomImage = true;
                }
            }
        }
    }
}
