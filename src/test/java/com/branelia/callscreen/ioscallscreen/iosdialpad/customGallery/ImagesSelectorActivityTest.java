package com.branelia.callscreen.ioscallscreen.iosdialpad.customGallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesSelectorActivityTest {

    /** The device's images: {id, bucket id, bucket name}, newest first. */
    static final Object[][] IMAGES = {{11L, "1", "Camera"}, {12L, "2", "Screenshots"}, {13L, "1", "Camera"}, {14L, "3", "Broken"}};

    /** MediaStore's images table and files, as the media provider serves them. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] image : IMAGES) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.Images.Media._ID, image[0]);
                row.add(MediaStore.Images.Media.BUCKET_ID, image[1]);
                row.add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, image[2]);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(imageFile(uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static File imageFile(String id) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), id + ".png");
    }

    @Before
    public void fillMediaStore() throws IOException {
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (Object[] image : IMAGES) {
            try (FileOutputStream out = new FileOutputStream(imageFile(String.valueOf(image[0])))) {
                if (image[2].equals("Broken")) {
                    out.write("not an image".getBytes());
                } else {
                    Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
    }

    @Test
    public void picksAnImageOfAFolderAndReturnsItsUri() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagesSelectorActivity.READ_IMAGES);
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class).setup().get();
        idle();
        assertEquals(4, activity.imageRecyclerView.getAdapter().getItemCount());

        activity.folderButton.performClick();
        RecyclerView folders = activity.folderPopup.getContentView().findViewById(R.id.folder_recyclerview);
        idle();
        assertEquals(4, folders.getAdapter().getItemCount());
        folders.getChildAt(2).performClick();
        idle();
        assertEquals("Screenshots", activity.folderButton.getText().toString());
        assertEquals(1, activity.imageRecyclerView.getAdapter().getItemCount());

        activity.imageRecyclerView.getChildAt(0).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("content://media/external/images/media/12", shadow.getResultIntent().getStringExtra("selector_results"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void undecodableImageIsRefusedAndTheSelectorStays() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ImagesSelectorActivity.READ_IMAGES);
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class).setup().get();
        idle();

        activity.imageRecyclerView.getChildAt(3).performClick();
        assertEquals("Image is corrupted", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void refusedPermissionLeavesWithNoResult() {
        ImagesSelectorActivity activity = Robolectric.buildActivity(ImagesSelectorActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, -1, answer);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        assertNull(shadow.getResultIntent());
    }

    /** Lets the scan's background work finish and its result reach the main thread. */
    static void idle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
