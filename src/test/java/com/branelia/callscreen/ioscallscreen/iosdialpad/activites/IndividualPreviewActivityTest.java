/*
 * Checks the screen that shows one contact's own theme, opened with a theme path, a contact number
 * and a name. Three paths are covered: removing the theme from the VideoSave preferences, handing
 * the contact back to the hub with a result code, and a DIY photo. The DIY photo goes through the
 * gallery picker and the cropper on to the preview screen. Each step is answered by hand through
 * the shadow activity, and the asserts read result codes and the extras of each started intent.
 * PhoneData is registered before each test, so the screen sees the phone's contacts and gallery as
 * that leaves them.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** A contact's own theme, opened from the hub's "Mine" list. */
@RunWith(RobolectricTestRunner.class)
public class IndividualPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's data: no contacts (the caller has no photo) and, where a test adds one, a photo in its gallery. */
    @Before
    public void phone() {
        PhoneData.register();
    }

    @Test
    public void removeDropsTheContactsThemeAndCloses() {
        // Two contacts have themes, so the test can tell that only the opened contact's entry
        // goes.
        app.getSharedPreferences("VideoSave", 0).edit().putString("5551234", "/themes/Green.mp4").putString("5550000", "/themes/1.jpg").commit();
        IndividualPreviewActivity activity = open("/themes/Green.mp4");
        activity.findViewById(R.id.btnRemoveTheme).performClick();
        // Themes are keyed by contact number, and removing this one leaves the other contact's
        // entry alone.
        assertNull(app.getSharedPreferences("VideoSave", 0).getString("5551234", null));
        assertEquals("/themes/1.jpg", app.getSharedPreferences("VideoSave", 0).getString("5550000", null));

        // The screen waits before closing, so it is still open right after the click and finishing
        // once a second of main-looper time has passed.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changeThemeHandsTheContactBackToTheHub() {
        IndividualPreviewActivity activity = open("/themes/1.jpg");
        activity.findViewById(R.id.btnChangeTheme).performClick();
        // The theme row in the dialog sends the contact back rather than opening anything here.
        ShadowDialog.getLatestDialog().findViewById(R.id.loutTheme).performClick();
        // The hub gets result code 902 with the contact's number under ContactNumber, and the
        // screen closes.
        assertEquals(902, shadowOf(activity).getResultCode());
        assertEquals("5551234", shadowOf(activity).getResultIntent().getStringExtra("ContactNumber"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDiyPhotoIsCroppedNineBySixteenAndPreviewedForTheContact() {
        // The photo is added to the gallery data, and its URI is what the picker is answered with.
        Uri photo = PhoneData.addImage("/sdcard/DCIM/photo.jpg");
        IndividualPreviewActivity activity = open("/themes/1.jpg");
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.btnChangeTheme).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loutDiyPhoto).performClick();
        Intent pick = shadow.getNextStartedActivity();
        // The gallery is opened with a plain ACTION_PICK intent and answered by hand with the
        // photo's URI.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        // The cropper is asked for 9:16 into a new file of the app's own; it answers with that file.
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The aspect extra holds width then height, 9 by 16, so the crop is taller than wide.
        assertArrayEquals(new int[]{9, 16}, crop.getIntArrayExtra("CROP_IMAGE_EXTRA_ASPECT"));
        Uri output = crop.getParcelableExtra("CROP_IMAGE_EXTRA_OUTPUT");
        // The output file sits directly in the app's files folder.
        assertEquals(app.getFilesDir().getAbsolutePath(), new File(output.getPath()).getParent());
        // The cropper's answer carries the same output URI under CROP_IMAGE_EXTRA_RESULT.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", output));

        Intent preview = shadow.getNextStartedActivity();
        assertEquals(PreviewSetActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the cropped file's path, the contact number and custom set to true, and
        // this screen finishes after starting it.
        assertEquals(output.getPath(), preview.getStringExtra("ImageCropPath"));
        assertEquals("5551234", preview.getStringExtra("ContactNumber"));
        assertTrue(preview.getBooleanExtra("custom", false));
        assertTrue(activity.isFinishing());
    }

    private IndividualPreviewActivity open(String theme) {
        // The screen is given VideoPath, ContNumber and ContName, while what it hands back uses
        // the different key ContactNumber.
        Intent intent = new Intent(app, IndividualPreviewActivity.class).putExtra("VideoPath", theme)
                .putExtra("ContNumber", "5551234").putExtra("ContName", "Alice");
        return Robolectric.buildActivity(IndividualPreviewActivity.class, intent).setup().get();
    }
}
