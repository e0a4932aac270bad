package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.ViewGroup;

import com.branelia.callscreen.ioscallscreen.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.time.Duration;

/** A contact's own theme, opened from the hub's "Mine" list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndividualPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's contacts, where the caller has no photo. */
    public static class Contacts extends Gallery {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return new MatrixCursor(projection);
        }
    }

    /** The phone's gallery: one photo at the path its _data column gives. */
    public static class Gallery extends ContentProvider {
        static File photo;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void removeDropsTheContactsThemeAndCloses() {
        app.getSharedPreferences("VideoSave", 0).edit().putString("5551234", "/themes/Green.mp4").putString("5550000", "/themes/1.jpg").commit();
        IndividualPreviewActivity activity = open("/themes/Green.mp4");
        activity.findViewById(R.id.btnRemoveTheme).performClick();
        assertNull(app.getSharedPreferences("VideoSave", 0).getString("5551234", null));
        assertEquals("/themes/1.jpg", app.getSharedPreferences("VideoSave", 0).getString("5550000", null));

        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeThemeHandsTheContactBackToTheHub() {
        IndividualPreviewActivity activity = open("/themes/1.jpg");
        activity.findViewById(R.id.btnChangeTheme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loutTheme).performClick();
        assertEquals(902, shadowOf(activity).getResultCode());
        assertEquals("5551234", shadowOf(activity).getResultIntent().getStringExtra("ContactNumber"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDiyPhotoIsCroppedNineBySixteenAndPreviewedForTheContact() throws Exception {
        Gallery.photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            Bitmap.createBitmap(360, 720, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media.test");
        Uri picked = Uri.parse("content://media.test/images/1");
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(Gallery.photo));
        IndividualPreviewActivity activity = open("/themes/1.jpg");
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btnChangeTheme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loutDiyPhoto).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        Intent crop = shadow.getNextStartedActivity();
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        assertFalse(cropper.isFinishing());
        ViewGroup screen = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        screen.getChildAt(screen.getChildCount() - 1).performClick();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        Intent preview = shadow.getNextStartedActivity();
        assertEquals(PreviewSetActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("5551234", preview.getStringExtra("ContactNumber"));
        assertTrue(preview.getBooleanExtra("custom", false));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(preview.getStringExtra("ImageCropPath"), size);
        assertEquals(360, size.outWidth);
        assertEquals(640, size.outHeight);
        assertTrue(activity.isFinishing());
    }

    private IndividualPreviewActivity open(String theme) {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        Intent intent = new Intent(app, IndividualPreviewActivity.class).putExtra("VideoPath", theme)
                .putExtra("ContNumber", "5551234").putExtra("ContName", "Alice");
        return Robolectric.buildActivity(IndividualPreviewActivity.class, intent).setup().get();
    }
}
