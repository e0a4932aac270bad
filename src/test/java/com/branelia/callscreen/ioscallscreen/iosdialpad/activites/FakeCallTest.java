/*
 * Exercises the fake call end to end under Robolectric. The settings screen saves the caller,
 * ringtone and photo into the app's shared preferences, and a schedule row sets an alarm. Sending
 * that alarm posts a ringing notification whose actions answer or decline the call, and the call
 * screen's slider or theme buttons answer it directly. Screens are driven by clicking their views,
 * and settle is called before asserts that depend on posted or background work. PhoneData is
 * registered where a test needs audio on the device.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.branelia.callscreen.ioscallscreen.CallerId.main.FakeCallActivity;
import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.google.android.material.button.MaterialButton;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The fake call: its caller, ringtone and delay are set up, the alarm rings it, the screen answers it. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallTest {
    /**
     * JUnit makes a new test instance per test, so these fields are read from the application of
     * the test that is running.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("app.VideoStatusPref", 0);
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** Lets posted work and the screens' worker threads finish. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling the main looper with a 10 ms sleep, about 300 ms in all, give
        // other threads time to post back and the looper time to run what they post.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Each call builds a new settings screen, which shows whatever the preferences hold at that
     * moment.
     */
    private static FakeCallSettingActivity settings() {
        return Robolectric.buildActivity(FakeCallSettingActivity.class).setup().get();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void callerFromAContactIsSavedAndComesBack() throws Exception {
        FakeCallSettingActivity screen = settings();
        screen.findViewById(R.id.loutCallerInfo).performClick();
        assertTrue(shown(screen, R.id.layoutCallerInfo));
        // With no caller saved, the name field shows XYZ.
        assertEquals("XYZ", text(screen, R.id.edt_name));

        screen.findViewById(R.id.loutChooseContact).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FavActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The from extra tells the contact list that the fake caller opened it.
        assertEquals("fromFakeCaller", pick.intent.getStringExtra("from"));
        File photo = new File(app.getCacheDir(), "thumb.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The contact list answers with a name, a number and a file URI for the thumbnail.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("name", "Bob").putExtra("number", "5550001").putExtra("thumb", Uri.fromFile(photo).toString()));
        // settle lets the result's work finish before the fields are read.
        settle();
        assertEquals("Bob", text(screen, R.id.edt_name));
        // Having a photo is what brings up the delete button.
        assertTrue(shown(screen, R.id.btn_delete));
        ((EditText) screen.findViewById(R.id.edt_number)).setText("5550002");

        // Saving stores the number as typed, not the contact's, and the path of a non-empty image
        // file.
        screen.findViewById(R.id.text_save).performClick();
        assertEquals("Bob", prefs.getString("PREF_FC_NAME", null));
        assertEquals("5550002", prefs.getString("PREF_FC_NUMBER", null));
        assertTrue(new File(prefs.getString("PREF_FC_IMAGE", "")).length() > 0);

        // A second screen built from the same preferences must show the saved caller.
        FakeCallSettingActivity again = settings();
        again.findViewById(R.id.loutCallerInfo).performClick();
        assertEquals("Bob", text(again, R.id.edt_name));
        assertEquals("5550002", text(again, R.id.edt_number));
        assertTrue(shown(again, R.id.btn_delete));
        // Its label reads against its ground.
        MaterialButton delete = again.findViewById(R.id.btn_delete);
        // The button's ground is its tint for its current drawable state; 0 is only the fallback
        // when no state matches.
        int ground = delete.getBackgroundTintList().getColorForState(delete.getDrawableState(), 0);
        // A luminance gap above 0.4 keeps the label readable without pinning exact colours.
        assertTrue(Math.abs(Color.luminance(ground) - Color.luminance(delete.getCurrentTextColor())) > 0.4f);
        // Deleting the photo and saving removes the image key altogether, so it reads back as
        // null.
        again.findViewById(R.id.btn_delete).performClick();
        again.findViewById(R.id.text_save).performClick();
        assertNull(prefs.getString("PREF_FC_IMAGE", null));
    }

    @Test
    public void ringtoneIsTheBundledOneUntilTheDevicesAudioIsPicked() throws Exception {
        // FileProvider keeps its paths per authority for the process; this test's files folder is new.
        java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear();
        FakeCallSettingActivity screen = settings();
        // Before any choice is made, the bundled tone has been written to a file whose path is
        // stored.
        File bundled = new File(prefs.getString("PREF_FC_RINGTONE", ""));
        assertEquals("fake_def_ring_tone.mp3", bundled.getName());
        assertTrue(bundled.length() > 0);
        screen.findViewById(R.id.loutSetRingTone).performClick();
        // The default row's check mark shows while the bundled tone is in use.
        assertTrue(shown(screen, R.id.iv_default));

        // The device holds one song; the picker lists it and copies the one tapped.
        File song = new File(app.getCacheDir(), "Song.mp3");
        // Three bytes are enough, since the copy is checked by its size, not played.
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        // PhoneData is registered before any audio is added, so the picker built next finds none.
        PhoneData.register();
        // With no audio on the device the picker says so.
        MusicPickerActivity none = Robolectric.buildActivity(MusicPickerActivity.class).setup().get();
        settle();
        assertTrue(shown(none, R.id.tvEmpty));
        // The song is added only after the empty check, so just the picker opened from the
        // settings screen lists it.
        PhoneData.addAudio(song.getPath());
        screen.findViewById(R.id.loutCustom).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        ActivityController<MusicPickerActivity> picker = Robolectric.buildActivity(MusicPickerActivity.class, pick.intent).setup();
        settle();
        RecyclerView list = picker.get().findViewById(R.id.recyclerView);
        // The list is measured and laid out at 480x800 so that its first row exists as a child
        // view before it is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(!shown(picker.get(), R.id.tvEmpty));
        View row = list.getChildAt(0);
        // The row's title is the file name without its .mp3 extension.
        assertEquals("Song", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        settle();
        // Tapping a row copies the file and closes the picker with RESULT_OK.
        assertTrue(picker.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        File custom = new File(prefs.getString("PREF_FC_RINGTONE", ""));
        assertEquals("fake_custom_ring_tone.mp3", custom.getName());
        // The copy holds the same three bytes, under the fixed custom name.
        assertEquals(3, Files.readAllBytes(custom.toPath()).length);

        // The picker's result is handed back with a null intent, so the screen switches its check
        // mark without any extra from the picker.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertTrue(shown(screen, R.id.iv_custom));
        assertTrue(!shown(screen, R.id.iv_default));

        // The fake call's channel rings the picked tone.
        ring(screen);
        NotificationChannel channel = notifications.getNotificationChannel(prefs.getString("fake_channel_id", null));
        // The assert message is the sound URI itself, so a failure shows which tone the channel
        // got.
        assertTrue(channel.getSound().toString(), channel.getSound().toString().endsWith("fake_custom_ring_tone.mp3"));
    }

    /** Schedules the fake call in 10 seconds and lets the alarm fire. */
    private ShadowAlarmManager.ScheduledAlarm ring(FakeCallSettingActivity screen) throws Exception {
        // Opening the schedule panel shows six rows; tapping the first one sets the alarm.
        screen.findViewById(R.id.loutSetSchedule).performClick();
        LinearLayout rows = screen.findViewById(R.id.scheduleLout);
        assertEquals(6, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.textView).performClick();
        // peekNextScheduledAlarm reads the alarm without taking it off the schedule.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        // Robolectric never fires alarms by itself, so the alarm's PendingIntent is sent by hand.
        alarm.operation.send();
        settle();
        return alarm;
    }

    @Test
    public void scheduledCallRingsAndIsAnsweredFromTheNotificationOrDeclined() throws Exception {
        // commit writes synchronously, so the caller is in place before the settings screen is
        // built.
        prefs.edit().putString("PREF_FC_NAME", "Bob").putString("PREF_FC_NUMBER", "5550001").commit();
        long before = System.currentTimeMillis();
        ShadowAlarmManager.ScheduledAlarm alarm = ring(settings());
        // 10 seconds from when it was set, however long setting it took.
        assertTrue(alarm.triggerAtTime - before >= 10000 && alarm.triggerAtTime - System.currentTimeMillis() <= 10000);

        // The ringing notification is posted under id 4241, and its custom content view carries
        // the caller's name and number.
        Notification ringing = shadowOf(notifications).getNotification(4241);
        // The RemoteViews are inflated into a throwaway parent so their text views can be read.
        View card = ringing.contentView.apply(app, new FrameLayout(app));
        assertEquals("Bob", ((TextView) card.findViewById(R.id.pop_name)).getText().toString());
        assertEquals("5550001", ((TextView) card.findViewById(R.id.pop_number)).getText().toString());
        // The full-screen intent opens the call screen.
        assertEquals(FakeCallActivity.class.getName(), shadowOf(ringing.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        String channel = prefs.getString("fake_channel_id", null);
        assertNotNull(notifications.getNotificationChannel(channel));

        // Answering from the notification starts the call screen with show_outgoing set and
        // removes both the notification and its channel.
        notificationAction("FAKE_ACCEPT_CALL");
        Intent answered = shadowOf(app).getNextStartedActivity();
        assertEquals(FakeCallActivity.class.getName(), answered.getComponent().getClassName());
        assertTrue(answered.getBooleanExtra("show_outgoing", false));
        assertNull(shadowOf(notifications).getNotification(4241));
        // The channel is deleted too, so the second call's channel id is read again before it is
        // declined.
        assertNull(notifications.getNotificationChannel(channel));
        FakeCallActivity call = Robolectric.buildActivity(FakeCallActivity.class, answered).setup().get();
        assertTrue(shown(call, R.id.callControls));
        assertTrue(!shown(call, R.id.fake_incoming));

        // A fresh settings screen schedules the second call from the same preferences.
        ring(settings());
        channel = prefs.getString("fake_channel_id", null);
        notificationAction("FAKE_DECLINE_CALL");
        assertNull(shadowOf(notifications).getNotification(4241));
        assertNull(notifications.getNotificationChannel(channel));
    }

    private void notificationAction(String action) throws InterruptedException {
        // The action is the fixed prefix plus the short action name, with isFake set to true for
        // the fake call.
        Intent intent = new Intent(app, NotificationHandlerService.class)
                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action." + action).putExtra("isFake", true);
        // create followed by startCommand runs the service's onStartCommand with flags 0 and start
        // id 1.
        Robolectric.buildService(NotificationHandlerService.class, intent).create().startCommand(0, 1);
        settle();
    }

    @Test
    public void slidingAnswersTheFakeCallAndEndCloses() throws Exception {
        // With fromNotification set, the screen opens ringing and shows the saved caller's name.
        prefs.edit().putString("PREF_FC_NAME", "Bob").commit();
        FakeCallActivity call = Robolectric.buildActivity(FakeCallActivity.class,
                new Intent(app, FakeCallActivity.class).putExtra("fromNotification", true)).setup().get();
        assertEquals("Bob", text(call, R.id.tv_contactName));
        assertTrue(shown(call, R.id.fake_incoming));
        // The fake call's own slider, not the real call panel's of the same id.
        SlideToActView slider = call.findViewById(R.id.fake_incoming).findViewById(R.id.slide_to_answer);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertTrue(!shown(call, R.id.callControls));
        // While ringing, the chronometer shows the ringing text instead of a time.
        assertEquals(app.getString(R.string.ringing), text(call, R.id.chronometer));

        assertEquals(app.getString(R.string.slide_to_answer), slider.getText().toString());
        // The slider's listener is called directly rather than through a simulated swipe.
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
        assertTrue(shown(call, R.id.callControls));
        assertTrue(!shown(call, R.id.fake_incoming));
        // Ending the call finishes the screen.
        call.findViewById(R.id.btnEndCall).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void themeButtonsAnswerOnTheSideThatAnswerLeftSays() throws Exception {
        // Both theme button images are set and AnswerLeft is false, so the right button answers
        // and the left one declines.
        prefs.edit().putString("CallGreen", "file:///green.png").putString("CallRed", "file:///red.png")
                .putBoolean("AnswerLeft", false).commit();
        FakeCallActivity call = Robolectric.buildActivity(FakeCallActivity.class).setup().get();
        // Once theme buttons are set they show instead of the slider, which is gone.
        assertTrue(shown(call, R.id.fake_custom_buttons));
        assertEquals(View.GONE, call.findViewById(R.id.fake_incoming).findViewById(R.id.slide_to_answer).getVisibility());
        call.findViewById(R.id.fake_left_button).performClick();
        assertTrue(call.isFinishing());

        // A new screen is built because the first one is already finishing.
        call = Robolectric.buildActivity(FakeCallActivity.class).setup().get();
        call.findViewById(R.id.fake_right_button).performClick();
        assertTrue(shown(call, R.id.callControls));
        assertTrue(!call.isFinishing());
    }
}
