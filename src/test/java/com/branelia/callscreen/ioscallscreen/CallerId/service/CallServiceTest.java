/*
 * Tests the call flow from ringing or dialling through the in-call screen, the notifications, the
 * announcer and the flash, with calls delivered through the CallService built in bind. screen
 * drains the started-activity queue until it finds the ParentCallActivity intent, then builds that
 * screen and keeps its controller so closeScreens can tear it down after the test. settle
 * alternates main-looper idling with short sleeps, because the screen loads data on other threads.
 * The app's requests to Telecom are recorded in telecom.requests as strings such as "rejectCall
 * <id> false null", and tests match them exactly. The notification ids checked are 4242 while
 * ringing, 4243 for the ongoing call and 4244 for a missed call.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.PhoneData;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.TelecomHost;
import com.ncorti.slidetoact.SlideToActView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The phone's calls reach the app through CallService, bound as the system binds it; TelecomHost
 * plays Telecom.
 */
@RunWith(RobolectricTestRunner.class)
public class CallServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private TelecomHost telecom;
    /**
     * Holds every screen a test opens, so each one is paused, stopped and destroyed after the
     * test, in lifecycle order.
     */
    private final List<ActivityController<ParentCallActivity>> screens = new ArrayList<>();

    @Before
    public void bind() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        // The contacts the phone holds: the caller 5551234 is Alice.
        PhoneData.register();
        PhoneData.addContact("Alice=5551234");
        notifications = app.getSystemService(NotificationManager.class);
        telecom = new TelecomHost(Robolectric.buildService(CallService.class).create().get());
    }

    @After
    public void closeScreens() {
        for (ActivityController<ParentCallActivity> screen : screens) screen.pause().stop().destroy();
    }

    /** Lets posted work and the screen's loader threads finish. */
    private void settle() throws InterruptedException {
        // Thirty rounds of idling followed by a 10 ms sleep, about 300 ms in all. Each round runs
        // the results that loader threads post back to the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The call screen that the service asked for, opened as the system opens it. */
    private ParentCallActivity screen() throws InterruptedException {
        Intent intent;
        // Skips started intents for other components. The loop ends at the first
        // ParentCallActivity intent, or at null once the queue is empty, in which case the
        // assertion below fails.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(ParentCallActivity.class.getName())) break;
        }
        assertNotNull(intent);
        // The screen is built with the intent the service started, so the screen receives the same
        // extras it would get from the system.
        ActivityController<ParentCallActivity> screen = Robolectric.buildActivity(ParentCallActivity.class, intent).setup();
        screens.add(screen);
        settle();
        return screen.get();
    }

    private void notificationAction(String action) throws InterruptedException {
        // The action is the app's action prefix plus the name, such as ACCEPT_CALL or
        // HANG_UP_CALL. startCommand passes flags 0 and start id 1.
        Intent intent = new Intent(app, NotificationHandlerService.class).setAction("com.branelia.callscreen.ioscallscreen.CallerId.action." + action);
        Robolectric.buildService(NotificationHandlerService.class, intent).create().startCommand(0, 1);
        settle();
    }

    private void click(ParentCallActivity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        settle();
    }

    private static String text(ParentCallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(ParentCallActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void pickInSheet(int position) throws InterruptedException {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = sheet.findViewById(R.id.listView);
        // populateItems makes the ListView create its rows; without it getChildAt would return
        // null.
        shadowOf(list).populateItems();
        // The position is passed as the item id as well.
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    @Test
    public void incomingCallRingsWithNameAndIsDeclinedOnScreenOrAnsweredFromTheNotification() throws Exception {
        Call call = telecom.ring("5551234");
        Notification ringing = shadowOf(notifications).getNotification(4242);
        // A full-screen intent is what lets a ringing notification bring up the call screen on
        // Android.
        assertNotNull(ringing.fullScreenIntent);
        ParentCallActivity screen = screen();
        assertEquals("Alice", text(screen, R.id.tv_contactName));
        assertEquals("5551234", text(screen, R.id.tv_contactNumber));
        assertTrue(shown(screen, R.id.incomingPanel));
        assertTrue(!shown(screen, R.id.callControls));

        click(screen, R.id.btnRight);
        // From the strings these tests match, the second field of rejectCall says whether a text
        // reply is sent, and the third holds that text, or null when there is none.
        assertTrue(telecom.requests.contains("rejectCall " + TelecomHost.id(call) + " false null"));

        Call second = telecom.ring("5550000");
        // The second call is answered from the notification action rather than the screen, and the
        // ringing notification 4242 is then cancelled.
        notificationAction("ACCEPT_CALL");
        assertEquals(Call.STATE_ACTIVE, second.getState());
        assertNull(shadowOf(notifications).getNotification(4242));
    }

    @Test
    public void aDeclinedCallPostsNoMissedCallNotification() throws Exception {
        // A missed call is already in the log, so the absence of 4244 after the decline does not
        // come from an empty log.
        PhoneData.addCall("5550000=missed@30");
        telecom.ring("5551234");
        click(screen(), R.id.btnRight);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertNull(shadowOf(notifications).getNotification(4244));
    }

    @Test
    public void theCallerShowsTheThemeSetForTheirNumberElseTheOneSetForAll() throws Exception {
        // "alvideo" with "videouri" sets the theme for every caller. "VideoSave" maps a number to
        // that caller's own theme.
        app.getSharedPreferences("app.VideoStatusPref", 0).edit().putBoolean("alvideo", true).putString("videouri", "/themes/Green.mp4").commit();
        // The contact list hands the number over as the contacts hold it.
        app.getSharedPreferences("VideoSave", 0).edit().putString("555-1234", "/themes/1.jpg").commit();
        telecom.ring("5550000");
        ParentCallActivity screen = screen();
        // 5550000 has no theme of its own, so the theme set for all callers is shown.
        assertEquals("/themes/Green.mp4", screen.liveWallpaperView.videoUrl);
        click(screen, R.id.btnRight);

        telecom.ring("5551234");
        assertEquals("/themes/1.jpg", screen().liveWallpaperView.videoUrl);
    }

    @Test
    public void theIncomingScreenShowsTheChosenButtonStyleAsThePreviewDoes() throws Exception {
        Call call = telecom.ring("5551234");
        ParentCallActivity screen = screen();
        // With no button style saved, the slide-to-answer control is shown, not the answer
        // buttons.
        assertTrue(shown(screen, R.id.slide_to_answer));
        assertTrue(!shown(screen, R.id.answerButtons));
        SlideToActView slider = screen.findViewById(R.id.slide_to_answer);
        // The slide listener is called directly instead of simulating a drag gesture.
        slider.getOnSlideCompleteListener().onSlideComplete(slider);
        assertEquals(Call.STATE_ACTIVE, call.getState());

        // Saving both CallGreen and CallRed switches later incoming screens to the image buttons;
        // btnLeft gets a drawable and btnDecline rejects the call.
        app.getSharedPreferences("app.VideoStatusPref", 0).edit().putString("CallGreen", "file:///android_asset/btngreen/style1.png")
                .putString("CallRed", "file:///android_asset/btnred/style1.png").commit();
        Call next = telecom.ring("5550000");
        screen = screen();
        assertTrue(shown(screen, R.id.answerButtons));
        assertTrue(!shown(screen, R.id.slide_to_answer));
        assertNotNull(((ImageView) screen.findViewById(R.id.btnLeft)).getDrawable());
        click(screen, R.id.btnDecline);
        assertTrue(telecom.requests.contains("rejectCall " + TelecomHost.id(next) + " false null"));
    }

    @Test
    public void quickResponseRejectsWithTheTextAndRemindMeSetsAnAlarm() throws Exception {
        Call call = telecom.ring("5551234");
        ParentCallActivity screen = screen();
        click(screen, R.id.btnMessage);
        pickInSheet(0);
        // The full request list is the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(telecom.requests.toString(), telecom.requests.contains("rejectCall " + TelecomHost.id(call) + " true "
                + app.getString(R.string.meeting_right_now)));

        Call next = telecom.ring("5551234");
        screen = screen();
        click(screen, R.id.btnRemind);
        // Option 1 of the reminder sheet rejects the call without a text and sets an alarm.
        pickInSheet(1);
        assertTrue(telecom.requests.contains("rejectCall " + TelecomHost.id(next) + " false null"));
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // The alarm's delay is measured from now. It was set a little earlier, during settle, so
        // for a ten-minute reminder, due is just under 600000 ms and above the 540000 ms lower
        // bound.
        long due = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue(due > 9 * 60000 && due <= 10 * 60000);
        // The alarm's PendingIntent wraps an intent that carries the caller's number as
        // reminderNumber.
        assertEquals("5551234", shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("reminderNumber"));
    }

    @Test
    public void activeCallControls() throws Exception {
        Call call = telecom.dial("5551234");
        ParentCallActivity screen = screen();
        // The chronometer shows the dialling text until the call becomes active.
        assertEquals(app.getString(R.string.dialing), text(screen, R.id.chronometer));
        telecom.setState(call, Call.STATE_ACTIVE);
        settle();
        assertTrue(shown(screen, R.id.callControls));
        assertTrue(!text(screen, R.id.chronometer).equals(app.getString(R.string.dialing)));

        click(screen, R.id.btnMute);
        assertTrue(telecom.requests.contains("mute true"));
        assertTrue(screen.findViewById(R.id.btnMute).isSelected());
        click(screen, R.id.btnSpeaker);
        // 8 is CallAudioState.ROUTE_SPEAKER.
        assertTrue(telecom.requests.contains("setAudioRoute 8 null"));
        assertTrue(screen.findViewById(R.id.btnSpeaker).isSelected());

        click(screen, R.id.btnKeypad);
        assertTrue(shown(screen, R.id.callOverlay));
        click(screen, R.id.key_5);
        // A key pressed on the in-call keypad is both sent as a DTMF tone for the call and echoed
        // in numberText.
        assertTrue(telecom.requests.contains("playDtmfTone " + TelecomHost.id(call) + " 5"));
        assertEquals("5", text(screen, R.id.numberText));

        click(screen, R.id.btnHold);
        assertEquals(Call.STATE_HOLDING, call.getState());
        // While held, the chronometer shows the hold text, and a second click on btnHold makes the
        // call active again.
        assertEquals(app.getString(R.string.hold), text(screen, R.id.chronometer));
        click(screen, R.id.btnHold);
        assertEquals(Call.STATE_ACTIVE, call.getState());

        click(screen, R.id.btnAddCall);
        Intent add = shadowOf(screen).getNextStartedActivity();
        // Add call opens the dialer's MainActivity, marked with checkAddCall.
        assertEquals("com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity", add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("checkAddCall", false));

        click(screen, R.id.btnEndCall);
        assertTrue(telecom.requests.contains("disconnectCall " + TelecomHost.id(call)));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theRouteChooserListsABluetoothHeadsetByName() throws Exception {
        Call call = telecom.dial("5551234");
        ParentCallActivity screen = screen();
        telecom.setState(call, Call.STATE_ACTIVE);
        // With Bluetooth available, the speaker button opens a route chooser instead of switching
        // straight to the speaker.
        telecom.setBluetooth(true);
        click(screen, R.id.btnSpeaker);
        assertEquals("Headset", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void twoCallsSwapMergeAndSplit() throws Exception {
        Call first = telecom.dial("5551234");
        telecom.setState(first, Call.STATE_ACTIVE);
        Call second = telecom.ring("5550000");
        ParentCallActivity screen = screen();
        // On an incoming call that waits behind an active one, btnLeft holds the first call and
        // answers the second.
        click(screen, R.id.btnLeft);
        assertEquals(Call.STATE_HOLDING, first.getState());
        assertEquals(Call.STATE_ACTIVE, second.getState());
        assertTrue(shown(screen, R.id.btnSwap));
        // The screen opened again from the ongoing notification shows the held line too.
        Intent reopen = shadowOf(shadowOf(notifications).getNotification(4243).contentIntent).getSavedIntent();
        ActivityController<ParentCallActivity> again = Robolectric.buildActivity(ParentCallActivity.class, reopen).setup();
        screens.add(again);
        settle();
        assertTrue(shown(again.get(), R.id.groupHoldDetails));
        assertEquals("Alice", text(again.get(), R.id.swapContactName));

        click(screen, R.id.btnSwap);
        assertEquals(Call.STATE_ACTIVE, first.getState());
        assertEquals(Call.STATE_HOLDING, second.getState());

        click(screen, R.id.btnMerge);
        // After the merge both calls share one parent conference Call, and the screen shows it
        // under the name "Conference Call".
        Call conference = first.getParent();
        assertNotNull(conference);
        assertEquals(conference, second.getParent());
        assertEquals("Conference Call", text(screen, R.id.tv_contactName));

        click(screen, R.id.btnConferenceInfo);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Child 1 of the conference list is the row whose split button the test expects to act on
        // the second call.
        View row = ((android.view.ViewGroup) sheet.findViewById(R.id.lout_conference_call)).getChildAt(1);
        row.findViewById(R.id.image_split_call).performClick();
        settle();
        assertTrue(telecom.requests.contains("splitFromConference " + TelecomHost.id(second)));
        assertNull(second.getParent());
    }

    @Test
    public void aSimWithALabelAndNoIconLoadsTheCallWithoutACrash() throws Exception {
        // The system lets a phone account have a label and no icon.
        app.getSystemService(TelecomManager.class).registerPhoneAccount(PhoneAccount.builder(new PhoneAccountHandle(
                new ComponentName("com.android.phone", "Sim"), "1"), "SIM 1").setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build());
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions that reach the top of any thread are collected instead of ending the run. The
        // previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            telecom.setState(telecom.dial("5551234"), Call.STATE_ACTIVE);
            ParentCallActivity screen = screen();
            telecom.ring("5550000");
            // The second call's account loads on the loader's thread.
            for (int i = 0; i < 50 && screen.pendingNumber == null; i++) settle();
            settle();
            assertEquals("SIM 1", screen.pendingNumber);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // On a phone an exception that no one catches on any thread ends the app.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aWithheldCallWaitingShowsNoOtherCallerAndRemindMeDeclinesItWithNoReminder() throws Exception {
        telecom.setState(telecom.dial("5551234"), Call.STATE_ACTIVE);
        ParentCallActivity screen = screen();
        // ring(null) gives a call with no number, like a withheld caller.
        Call call = telecom.ring(null);
        settle();
        assertTrue(shown(screen, R.id.incomingPanel));
        // The withheld caller has no name or number: Alice's, of the call before, don't stay.
        assertEquals("", text(screen, R.id.tv_contactName));
        click(screen, R.id.btnRemind);
        pickInSheet(1);
        assertTrue(telecom.requests.contains("rejectCall " + TelecomHost.id(call) + " false null"));
        // With no number to remind about, no alarm is scheduled.
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void aWithheldCallAnsweredSwappedAndMergedShowsNoOtherCallerAndNoCrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Call withheld = telecom.ring(null);
            ParentCallActivity screen = screen();
            click(screen, R.id.btnLeft);
            assertEquals(Call.STATE_ACTIVE, withheld.getState());
            // No number, so no contact and no video call sheet.
            click(screen, R.id.btnVideo);
            // getLatestDialog is still null, so pressing btnVideo opened no dialog at all.
            assertNull(ShadowDialog.getLatestDialog());
            telecom.setState(telecom.dial("5551234"), Call.STATE_ACTIVE);
            settle();
            // Dialling a second call puts the withheld one on hold, so the held-call details
            // appear.
            assertTrue(shown(screen, R.id.groupHoldDetails));
            // Back in front, the withheld call shows no name: Alice's, of the call now on hold, doesn't stay.
            click(screen, R.id.btnSwap);
            assertEquals(Call.STATE_ACTIVE, withheld.getState());
            assertEquals("", text(screen, R.id.tv_contactName));
            click(screen, R.id.btnMerge);
            // The conference's list loads each member's name on a thread of its own.
            click(screen, R.id.btnConferenceInfo);
            // Extra settle rounds give the conference rows' name loaders time to run, so any
            // exception they throw is collected before the handler is restored.
            settle();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void ongoingCallNotificationHangsUp() throws Exception {
        Call call = telecom.dial("5551234");
        telecom.setState(call, Call.STATE_ACTIVE);
        settle();
        Notification ongoing = shadowOf(notifications).getNotification(4243);
        assertEquals("Alice", ongoing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The ongoing notification's first action is Hang Up. The HANG_UP_CALL action below must
        // both disconnect the call and remove notification 4243.
        assertEquals("Hang Up", ongoing.actions[0].title.toString());
        notificationAction("HANG_UP_CALL");
        assertTrue(telecom.requests.contains("disconnectCall " + TelecomHost.id(call)));
        assertNull(shadowOf(notifications).getNotification(4243));
    }

    @Test
    public void afterASwapTheOngoingNotificationNamesTheCallInFrontAndHangsItUp() throws Exception {
        PhoneData.addContact("Bob=5550100");
        Call first = telecom.dial("5551234");
        telecom.setState(first, Call.STATE_ACTIVE);
        Call second = telecom.dial("5550100");
        telecom.setState(second, Call.STATE_ACTIVE);
        settle();
        // The swap's two changes, the held call's last.
        telecom.setState(first, Call.STATE_ACTIVE);
        settle();
        telecom.setState(second, Call.STATE_HOLDING);
        settle();
        assertEquals("Alice", shadowOf(notifications).getNotification(4243).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        notificationAction("HANG_UP_CALL");
        assertTrue(telecom.requests.contains("disconnectCall " + TelecomHost.id(first)));
    }

    private void announcer(boolean unknown) {
        // Turns on speaking the caller's name, sets whether unknown numbers are spoken, sets the
        // repeat count to "2" and sets the words spoken before and after the name.
        app.getSharedPreferences("app.VideoStatusPref", 0).edit().putBoolean("speak_name", true)
                .putBoolean("speak_unknown", unknown).putString("speak_count", "2").putString("txt_before", "Hey")
                .putString("txt_after", "calls").commit();
    }

    @Test
    public void announcerSpeaksTheCallerAsSetAndStopsWhenAnswered() throws Exception {
        announcer(false);
        Call call = telecom.ring("5551234");
        settle();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The engine answers when it is ready, as the system's speech service does.
        tts.getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        assertEquals(2, tts.getSpokenTextList().size());
        assertEquals("Hey Alice calls", tts.getLastSpokenText());
        telecom.setState(call, Call.STATE_ACTIVE);
        settle();
        // Answering the call both stops the speech and shuts the engine down.
        assertTrue(tts.isStopped());
        assertTrue(tts.isShutdown());

        // An unknown number is not spoken while that switch is off, nor in silent mode unless allowed.
        telecom.setState(call, Call.STATE_DISCONNECTED);
        telecom.ring("5550000");
        settle();
        // 5550000 is not a contact and speak_unknown is false, so nothing is spoken.
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().isEmpty());
        announcer(true);
        // speak_unknown is now true, yet with the ringer silent nothing is spoken for 5550001.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        telecom.ring("5550001");
        settle();
        assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList().isEmpty());
    }

    @Test
    public void flashBlinksWhileRingingAndStopsWhenAnswered() throws Exception {
        CameraManager cameras = app.getSystemService(CameraManager.class);
        // Camera "0" must exist before the call rings, or there is no torch to switch.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        app.getSharedPreferences("app.VideoStatusPref", 0).edit().putBoolean("flash", true).commit();
        Call call = telecom.ring("5551234");
        shadowOf(Looper.getMainLooper()).idle();
        // The torch changes state every 400 ms while ringing: on at first, off after 400 ms, on
        // again after 800 ms.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(!shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        telecom.setState(call, Call.STATE_ACTIVE);
        // 1200 ms after answering, three full periods, the torch is still off, so the blinking has
        // stopped instead of continuing its cycle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(!shadowOf(cameras).getTorchMode("0"));
    }
}
