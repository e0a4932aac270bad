/*
 * Follows the fake caller's photo from the edit button through storage permission, the app's image
 * selector and the cropper into the activity's files folder. Answers are passed by hand: the
 * shadow activity returns the intent each screen was started with, and receiveResult feeds a
 * result back for it. Each step must therefore read the next started activity before answering it.
 * Native graphics mode lets real PNG bitmaps be written, decoded and cropped.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;

import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery.ImagesSelectorActivity;
import com.karumi.dexter.DexterActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FakeCallPhotoCropTest {

    @Test
    public void pickedPhotoIsCroppedSquareIntoTheTempFile() throws IOException {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // The picture is 300x200, wider than tall, so a square crop has to cut it down.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granting the selector's read permission up front lets the edit button go straight to the
        // selector; the second test covers the case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagesSelectorActivity.READ_IMAGES);
        FakeCallSettingActivity activity = Robolectric.buildActivity(FakeCallSettingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.iv_edit).performClick();
        Intent selector = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ImagesSelectorActivity.class.getName(), selector.getComponent().getClassName());
        // The selector answers with the picked file as a string URI under selector_results.
        shadow.receiveResult(selector, Activity.RESULT_OK,
                new Intent().putExtra("selector_results", Uri.fromFile(picked).toString()));

        Intent cropIntent = shadow.getNextStartedActivityForResult().intent;
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        // The second child of the cropper's root view is tapped to finish the crop; the RESULT_OK
        // check below confirms that it did.
        layout.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        // The cropper's result intent goes back to the settings screen under the intent that
        // started the cropper.
        shadow.receiveResult(cropIntent, Activity.RESULT_OK, cropped);

        File file = new File(activity.getFilesDir(), "fake_call_image_temp.jpg");
        // The crop lands in the fixed file fake_call_image_temp.jpg in the files folder, not in a
        // new file per pick.
        assertEquals(file.getPath(), CropImage.getActivityResult(cropped).uri.getPath());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // A 300x200 picture cropped square keeps its shorter edge, giving 200 on each side.
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());
    }

    @Test
    public void withoutStorageAccessDextersScreenAsksAndTheSelectorOpens() {
        // No permission is granted here, so the edit button starts Dexter's screen instead of the
        // selector.
        FakeCallSettingActivity activity = Robolectric.buildActivity(FakeCallSettingActivity.class).setup().get();
        activity.findViewById(R.id.iv_edit).performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Resolving the started intent through the package manager shows which activity handles
        // it.
        assertEquals(DexterActivity.class.getName(), activity.getPackageManager().resolveActivity(ask, 0).activityInfo.name);

        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // The app is granted the permission first, so checks made afterwards see it; then Dexter's
        // screen gets the result the system would deliver.
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(ImagesSelectorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
