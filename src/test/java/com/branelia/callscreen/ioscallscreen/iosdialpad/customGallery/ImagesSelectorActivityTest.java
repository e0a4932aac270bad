/*
 * Drives ImagesSelectorActivity under Robolectric with native graphics, against four files
 * registered through PhoneData before each test: three real PNGs in Camera and Screenshots folders
 * and one unreadable file in a Broken folder. The first three tests grant READ_IMAGES before
 * building the activity, while the last builds it without the grant and answers the permission
 * request it finds with a denial. Together they check picking a folder and then an image, the
 * dark-mode colours of the folder popup, the refusal of a broken image, and the cancelled exit on
 * denial.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import static com.branelia.callscreen.ioscallscreen.PhoneData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesSelectorActivityTest {

    /** The device's images, newest first, by their folders; the Broken folder's image is no image. */
    private static final String[] FOLDERS = {"Camera", "Screenshots", "Camera", "Broken"};
    /**
     * URIs from PhoneData.addImage, in FOLDERS order, so images.get(1) is the single Screenshots
     * file that the first test expects back.
     */
    private final List<Uri> images = new ArrayList<>();

    @Before
    public void fillMediaStore() throws IOException {
        PhoneData.register();
        for (int i = 0; i < FOLDERS.length; i++) {
            // The index in the file name keeps the two Camera files apart, for example i = 2 gives
            // cacheDir/Camera/2.png next to 0.png.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), FOLDERS[i] + "/" + i + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (FOLDERS[i].equals("Broken")) {
                    // Plain text bytes under a .png name, so the image cannot be decoded when the
                    // selector checks it.
                    out.write("not an image".getBytes());
                } else {
                    // A blank 30 by 40 bitmap is enough, as long as it is a real PNG that decodes.
                    Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
            images.add(PhoneData.addImage(file.getPath()));
        }
    }

    @Test
    public void picksAnImageOfAFolderAndReturnsItsUri() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagesSelectorActivity.READ_IMAGES);
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class).setup().get();
        idle();
        // All four files are listed before any folder is chosen, the broken one included.
        assertEquals(4, activity.imageRecyclerView.getAdapter().getItemCount());

        activity.folderButton.performClick();
        RecyclerView folders = activity.folderPopup.getContentView().findViewById(R.id.folder_recyclerview);
        idle();
        // Four rows although FOLDERS names only three distinct folders; the third row is the one
        // whose click selects Screenshots.
        assertEquals(4, folders.getAdapter().getItemCount());
        folders.getChildAt(2).performClick();
        idle();
        assertEquals("Screenshots", activity.folderButton.getText().toString());
        // Selecting a folder relabels the button and narrows the grid to that folder's one image.
        assertEquals(1, activity.imageRecyclerView.getAdapter().getItemCount());

        activity.imageRecyclerView.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picked image comes back as its URI string under the "selector_results" extra.
        assertEquals(images.get(1).toString(), shadow.getResultIntent().getStringExtra("selector_results"));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "night")
    public void inDarkModeTheFolderListIsDarkWithLightText() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagesSelectorActivity.READ_IMAGES);
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class).setup().get();
        idle();
        activity.folderButton.performClick();
        RecyclerView folders = activity.folderPopup.getContentView().findViewById(R.id.folder_recyclerview);
        idle();
        // The cast fails unless the popup background is a GradientDrawable.
        int ground = ((GradientDrawable) activity.folderPopup.getBackground()).getColor().getDefaultColor();
        TextView name = folders.getChildAt(0).findViewById(android.R.id.text1);
        // Dark mode is checked by luminance rather than by exact colours: the background must be
        // below 0.2 and the row text above 0.5.
        assertTrue(Color.luminance(ground) < 0.2f && Color.luminance(name.getCurrentTextColor()) > 0.5f);
    }

    @Test
    public void undecodableImageIsRefusedAndTheSelectorStays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagesSelectorActivity.READ_IMAGES);
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class).setup().get();
        idle();

        // Child 3 is the Broken file, the fourth in FOLDERS order.
        activity.imageRecyclerView.getChildAt(3).performClick();
        assertEquals("Image is corrupted", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A refused image sets no result at all, not even a cancelled one.
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void refusedPermissionLeavesWithNoResult() {
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // The answer carries the requested permission names back, paired with one DENIED result.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // The request code must be the activity's own so that its permission callback runs; -1 is
        // the value of Activity.RESULT_OK.
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1, answer);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertNull(shadow.getResultIntent());
    }
}
