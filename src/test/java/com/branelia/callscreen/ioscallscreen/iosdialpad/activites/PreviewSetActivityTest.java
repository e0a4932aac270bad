/*
 * Drives the theme preview screen with intents built the way the hub and the category grid build
 * them (title, path, thumb, ext, ContactNumber), against a CatalogueServer serving the files under
 * stubs/catalogue/files. The tests cover several paths: downloading a clip into the app's themes
 * folder and playing it, storing it for all contacts or for chosen ones, blurring a photo for one
 * contact, a cropped gallery photo, and a failed download. Downloads finish off the main thread,
 * so tests poll with WallpaperActivityTest.waitFor, which also idles the main looper. The last two
 * tests check BitReader and DiagnosticsLogger.sniffMp4 directly.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.R;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;

import app.media.BitReader;
import crashlytics.nativesession.DiagnosticsLogger;

import catalogue.CatalogueServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The theme preview, fed by the stand-in catalogue server as the hub and the category screen feed it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewSetActivityTest {
    /**
     * The folder the server serves, and the source the downloaded bytes are compared against.
     */
    private static final File FILES = new File("stubs/catalogue/files");
    private final Application app = RuntimeEnvironment.getApplication();
    private CatalogueServer server;
    /**
     * The private folder named by app_dir, where the screen saves a theme as title plus ext, so
     * title Green with .mp4 becomes Green.mp4.
     */
    private File themes;

    @Before
    public void serve() throws Exception {
        // A new server for each test, stopped in stop().
        server = new CatalogueServer(FILES);
        themes = app.getDir(app.getString(R.string.app_dir), 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void downloadsTheClipPlaysItAndSetForAllStoresTheTheme() throws Exception {
        String thumb = server.url() + "videos/Nature/thum/Green.jpg";
        PreviewSetActivity activity = open("Green", server.url() + "videos/Nature/Green.mp4", thumb, ".mp4", "checkNum");

        // videoUri is set only when the download completes, so the checks below wait for it.
        WallpaperActivityTest.waitFor(() -> activity.videoUri != null);
        File clip = new File(themes, "Green.mp4");
        // The saved clip must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(FILES, "videos/Nature/Green.mp4").toPath()), Files.readAllBytes(clip.toPath()));
        assertEquals(100, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        // The player is given the local file's path, not the server URL.
        assertEquals(clip.getAbsolutePath(), activity.videoView.videoUrl);
        assertTrue(activity.videoView.player != null);
        // The theme plays as a background, under the call's own controls.
        assertFalse(activity.videoView.playerView.getUseController());
        assertEquals(app.getString(R.string.slide_to_answer), activity.slideToAnswer.getText().toString());

        activity.findViewById(R.id.btnSetForAll).performClick();
        // Set For All opens a chooser; the all-contacts option stores the local clip path, the
        // alvideo flag and the remote thumb URL in app.VideoStatusPref.
        ShadowDialog.getLatestDialog().findViewById(R.id.loutAllContacts).performClick();
        SharedPreferences prefs = app.getSharedPreferences("app.VideoStatusPref", 0);
        assertEquals(clip.getAbsolutePath(), prefs.getString("videouri", null));
        assertTrue(prefs.getBoolean("alvideo", false));
        assertEquals(thumb, prefs.getString("videoThumb", null));
        assertTrue(activity.isFinishing());
        // The screen closes with RESULT_OK once the theme is stored.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aBlurredPhotoSetForTheGivenContactIsStoredAsItsBlurredCopy() throws Exception {
        // The photo is already in the themes folder, so the checks below run at once with no wait:
        // videoUri is the local file and the progress layout is hidden.
        Files.copy(new File(FILES, "images/1.jpg").toPath(), new File(themes, "1.jpg").toPath());
        PreviewSetActivity activity = open("1", server.url() + "images/1.jpg", server.url() + "images/thum/1.jpg", ".jpg", "5551234");
        assertEquals(new File(themes, "1.jpg").getAbsolutePath(), activity.videoUri);
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        // A specific contact number rather than checkNum labels the button Apply.
        assertEquals(app.getString(R.string.Apply), ((TextView) activity.findViewById(R.id.btnSetForAll)).getText().toString());

        activity.findViewById(R.id.btnBlur).performClick();
        activity.findViewById(R.id.btnSetForAll).performClick();
        File blurred = new File(themes, "1_blur.jpg");
        // After Blur, Apply saves the photo as title plus _blur, here 1_blur.jpg, under the
        // contact's number in VideoSave, and the file is not empty.
        assertEquals(blurred.getAbsolutePath(), app.getSharedPreferences("VideoSave", 0).getString("5551234", null));
        assertTrue(blurred.length() > 0);

        // The success message closes after a second, and the preview with it.
        assertFalse(activity.isFinishing());
        // Advancing the main looper by one second runs the delayed close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCroppedGalleryPhotoIsNotCoveredByItsThumb() throws Exception {
        // As the hub opens a gallery photo: its crop, in the themes' folder, is both the path and the thumb.
        File crop = new File(themes, "fromGallery1.jpg");
        Files.copy(new File(FILES, "images/1.jpg").toPath(), crop.toPath());
        // Path and thumb are both the local crop, so nothing is downloaded.
        PreviewSetActivity activity = open("fromGallery1", crop.getPath(), crop.getPath(), ".jpg", "checkNum");
        // The player's picture, which Blur and Unblur redraw, is the one on screen: the thumb drawn above it is gone.
        assertEquals(View.VISIBLE, activity.videoView.maskView.getVisibility());
        assertEquals(View.GONE, activity.thumbView.getVisibility());
    }

    @Test
    public void theContactsChosenInTheListEachGetTheTheme() throws Exception {
        // A one-byte Blue.mp4 is already present, so no download is needed and only the stored
        // path matters.
        Files.write(new File(themes, "Blue.mp4").toPath(), new byte[]{1});
        PreviewSetActivity activity = open("Blue", server.url() + "videos/Abstract/Blue.mp4", server.url() + "videos/Abstract/thum/Blue.jpg", ".mp4", "checkNum");
        activity.findViewById(R.id.btnSetForAll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loutAnIndividual).performClick();
        // The individual option opens ContactListActivity for a result.
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), list.getComponent().getClassName());

        // The result lists the chosen numbers in Data_V with CheckAllSelect false; each number
        // gets the clip path in VideoSave and the screen closes.
        Intent chosen = new Intent().putExtra("CheckAllSelect", false).putExtra("Data_V", new ArrayList<>(Arrays.asList("5551234", "5550000")));
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, chosen);
        SharedPreferences saved = app.getSharedPreferences("VideoSave", 0);
        String clip = new File(themes, "Blue.mp4").getAbsolutePath();
        assertEquals(clip, saved.getString("5551234", null));
        assertEquals(clip, saved.getString("5550000", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedDownloadIsDeletedAndOffersOnlyTheWayBack() {
        // Gone.mp4 is not in the served folder, so the download fails.
        PreviewSetActivity activity = open("Gone", server.url() + "videos/Nature/Gone.mp4", server.url() + "videos/Nature/thum/Green.jpg", ".mp4", "checkNum");
        WallpaperActivityTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.please_check_your_internet_connection), shadowOf(dialog).getMessage().toString());
        // The failed download leaves no file behind, and the progress layout is hidden.
        assertFalse(new File(themes, "Gone.mp4").exists());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the dialog's button handler, which closes the screen with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void bitsReadIntoABufferFillItFromTheOffset() {
        byte[] buffer = {1, 2, 0, 0};
        // Reading 12 bits writes at offset 2: all of 0xAB, then the top four bits of 0xCD as 0xC0
        // with the low bits zero; bytes 0 and 1 stay 1 and 2.
        new BitReader(new byte[]{(byte) 0xAB, (byte) 0xCD}, 2).readBitsToArray(buffer, 2, 12);
        assertArrayEquals(new byte[]{1, 2, (byte) 0xAB, (byte) 0xC0}, buffer);
    }

    @Test
    public void aBoxWithA64BitSizeIsSniffedByItsBrand() throws Exception {
        // ftyp in the 64-bit size form (size 1, then 24 in bytes 8-15) with brand isom, then an 8-byte free box.
        byte[] boxes = ByteBuffer.allocate(32).putInt(1).putInt(0x66747970).putLong(24).putInt(0x69736f6d).putInt(0)
                .putInt(8).putInt(0x66726565).array();
        // The box sizes, 24 and 8, add up to the 32 bytes the input reports as its length, so both
        // boxes end exactly at the end of input.
        ByteArrayInputStream in = new ByteArrayInputStream(boxes);
        assertTrue(DiagnosticsLogger.sniffMp4(new DefaultExtractorInput(in::read, 0, boxes.length), false, false));
    }

    /**
     * Builds the intent with the extras the preview reads and takes the activity through create,
     * start and resume.
     */
    private PreviewSetActivity open(String title, String path, String thumb, String ext, String contact) {
        Intent intent = new Intent(app, PreviewSetActivity.class).putExtra("title", title).putExtra("path", path)
                .putExtra("thumb", thumb).putExtra("ext", ext).putExtra("ContactNumber", contact);
        return Robolectric.buildActivity(PreviewSetActivity.class, intent).setup().get();
    }
}
