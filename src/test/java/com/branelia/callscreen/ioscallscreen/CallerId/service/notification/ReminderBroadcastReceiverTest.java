/*
 * Tests a call reminder from the alarm through to the user's response, under Robolectric. Each
 * test feeds ReminderBroadcastReceiver an intent carrying a number, then reads the notification
 * posted with id 4245 from the shadow NotificationManager. The setup fills PhoneData's contacts so
 * that one number matches a contact with a photo and the other matches none. The action helper
 * then starts NotificationHandlerService with a reminder action, and the tests check the activity
 * it started and that the reminder was removed.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.PhoneData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A real call's "remind me": at the alarm the reminder shows the contact; Call and Message act on it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderBroadcastReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    @Before
    public void contacts() throws IOException {
        // Granted before any reminder is raised, so every test runs with contacts, calling and
        // phone-state access already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        // The phone's contacts: 5551234 is Alice, with a photo.
        File photo = new File(app.getCacheDir(), "alice.png");
        try (FileOutputStream png = new FileOutputStream(photo)) {
            // A 4x4 PNG, so a width of 4 on the notification's icon can only come from this file.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Must run before addContact, because it creates the in-memory database that addContact
        // writes into; each test starts from an empty one.
        PhoneData.register();
        PhoneData.addContact("Alice=5551234;photo=" + photo);
    }

    private void remind(String number) {
        // Calls onReceive directly rather than through a broadcast, with the number under the
        // "reminderNumber" extra.
        new ReminderBroadcastReceiver().onReceive(app, new Intent(app, ReminderBroadcastReceiver.class).putExtra("reminderNumber", number));
    }

    private void action(String action) {
        // For example, "MESSAGE_REMINDER" becomes
        // "com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE_REMINDER".
        Intent intent = new Intent(app, NotificationHandlerService.class).setAction("com.branelia.callscreen.ioscallscreen.CallerId.action." + action);
        Robolectric.buildService(NotificationHandlerService.class, intent).create().startCommand(0, 1);
        // Runs whatever the service posted to the main thread, so its started activity and
        // cancelled notification are visible to the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderShowsTheContactAndMessageOpensTheSmsComposer() {
        remind("5551234");
        Notification reminder = shadowOf(notifications).getNotification(4245);
        assertEquals("Call Reminder For \u2981 Alice", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The contact's photo, not the placeholder: the placeholder is larger than the 4x4 photo.
        assertNotNull(reminder.getLargeIcon());
        // Loading the icon back and reading a width of 4 proves it was decoded from the contact's
        // photo file.
        assertEquals(4, reminder.extras.<android.graphics.drawable.Icon>getParcelable(Notification.EXTRA_LARGE_ICON)
                .loadDrawable(app).getIntrinsicWidth());

        action("MESSAGE_REMINDER");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:5551234", sms.getData().toString());
        // Acting on the reminder also removes its notification.
        assertNull(shadowOf(notifications).getNotification(4245));
    }

    @Test
    public void callCallsTheNumberBackWithNoCallUp() {
        // 5550000 matches no contact, so the title falls back to the bare number.
        remind("5550000");
        assertEquals("Call Reminder For \u2981 5550000",
                shadowOf(notifications).getNotification(4245).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        action("CALLBACK_REMINDER");
        assertNull(shadowOf(notifications).getNotification(4245));
        // With no SIM to call from, the dialer places the call.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals("com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity", dial.getComponent().getClassName());
        assertEquals("5550000", dial.getStringExtra("reminderNumber"));
        assertEquals(true, dial.getBooleanExtra("placeCall", false));
    }
}
