package com.branelia.callscreen.ioscallscreen.CallerId.service.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;

/** A real call's "remind me": at the alarm the reminder shows the contact; Call and Message act on it. */
@RunWith(RobolectricTestRunner.class)
public class ReminderBroadcastReceiverTest {
    private static final Uri PHOTO = Uri.parse("content://com.android.contacts/contacts/1/photo");
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);

    /** The phone's contacts: 5551234 is Alice, with a photo. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getLastPathSegment().equals("5551234")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    row[i] = projection[i].equals("display_name") ? "Alice" : projection[i].equals("number") ? "5551234"
                            : projection[i].equals("photo_uri") ? PHOTO.toString() : projection[i].equals("_id") ? 1 : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void contacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(PHOTO, new ByteArrayInputStream(png.toByteArray()));
    }

    private void remind(String number) {
        new ReminderBroadcastReceiver().onReceive(app, new Intent(app, ReminderBroadcastReceiver.class).putExtra("reminderNumber", number));
    }

    private void action(String action) {
        Intent intent = new Intent(app, NotificationHandlerService.class).setAction("com.branelia.callscreen.ioscallscreen.CallerId.action." + action);
        Robolectric.buildService(NotificationHandlerService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reminderShowsTheContactAndMessageOpensTheSmsComposer() {
        remind("5551234");
        Notification reminder = shadowOf(notifications).getNotification(4245);
        assertEquals("Call Reminder For \u2981 Alice", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The contact's photo, not the placeholder: the placeholder is larger than the 4x4 photo.
        assertNotNull(reminder.getLargeIcon());
        assertEquals(4, reminder.extras.<android.graphics.drawable.Icon>getParcelable(Notification.EXTRA_LARGE_ICON)
                .loadDrawable(app).getIntrinsicWidth());

        action("MESSAGE_REMINDER");
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("sms:5551234", sms.getData().toString());
        assertNull(shadowOf(notifications).getNotification(4245));
    }

    @Test
    public void callCallsTheNumberBackWithNoCallUp() {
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
