/*
 * Shows a call-reminder notification for the number passed in the reminderNumber extra. The number
 * is first saved to shared preferences. It is then looked up in the contacts provider for a
 * display name and photo, falling back to the raw number and a default avatar. On Android O and
 * later a high-importance channel is created once if it does not exist yet. Tapping the
 * notification opens MainActivity with a missed-call action and dismisses it, while the CALL and
 * MESSAGE buttons start NotificationHandlerService with reminder actions. Each reminder is posted
 * under one fixed id, replacing the previous one.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.service.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;

import app.calls4.BitmapUtils;
import app.calls4.CallUtils;

import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

public class ReminderBroadcastReceiver extends BroadcastReceiver {

    /**
     * Set at the start of every onReceive and used for the rest of that call.
     */
    public Context context;
    public String reminderNumber;

    @Override
    public void onReceive(Context context,  Intent intent) {

        reminderNumber = intent.getStringExtra("reminderNumber");
        this.context = context;
        // The CALL and MESSAGE PendingIntents below carry no number, so the number is written
        // under reminderNumber here. commit writes it synchronously, before the notification with
        // those buttons is posted.
        SharedPreferences.Editor editor = context.getSharedPreferences("app.VideoStatusPref",context.MODE_PRIVATE).edit();
        editor.putString("reminderNumber",reminderNumber);
        editor.commit();
        String channelId = this.context.getString(R.string.default_reminder_notification_channel_id);
        NotificationManager notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = CallUtils.lookupContactName(this.context,reminderNumber);
        // Look up the photo column of the contact with this number
        String photoUri = null;
        // Index 2 of this projection is PHOTO_URI, which the cursor read below relies on;
        // reordering the array would read the wrong column.
        String[] projection = new String[] { ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.NUMBER, ContactsContract.PhoneLookup.PHOTO_URI};
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(reminderNumber));
        // Only the first matching contact is used. If no contact matches, photoUri stays null and
        // the default avatar is chosen.
        try(Cursor cursor = this.context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                photoUri = cursor.getString(2);
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
        Bitmap photo = null;
        boolean useDefaultPhoto = true;
        // Any exception while opening or decoding leaves useDefaultPhoto true, so the
        // default drawable is shown.
        if (photoUri!=null) {
            try {
                InputStream input = this.context.getContentResolver().openInputStream(Uri.parse(photoUri));
                photo = BitmapUtils.prepareAvatar(BitmapFactory.decodeStream(input));
                useDefaultPhoto = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (useDefaultPhoto) {
            photo = BitmapFactory.decodeResource(this.context.getResources(),R.drawable.contdefault);
        }
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new NotificationCompat.Builder(this.context, channelId);
            // Setup notification channel, only for Android Oreo and up
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            // The channel is created only when absent, so user changes to it are kept. Once
            // created, its importance and vibration setting can no longer be changed from code.
            if (channel == null) {
                channel = new NotificationChannel(
                        channelId,
                        "Reminder Calls",
                        NotificationManager.IMPORTANCE_HIGH
                );
                channel.setDescription("Reminder Calls");
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
        } else {
            // Channels do not exist before Android O, so no channel id is given there.
            notificationBuilder = new NotificationCompat.Builder(this.context, (String) null);
        }
        // Start UI intent
        Intent openCallLog = new Intent(this.context, MainActivity.class)
                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.MISSED_CALL");
        openCallLog.putExtra("checkAddCall",true);
        openCallLog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Added after setFlags, which replaces every flag set before it.
        openCallLog.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later reminder reuses this PendingIntent
        // and updates its extras rather than adding a second one.
        PendingIntent openCallLogIntent = PendingIntent.getActivity(
                this.context,
                0,
                openCallLog,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Build notification
        notificationBuilder
                .setContentIntent(openCallLogIntent)
                .setSmallIcon(android.R.drawable.ic_menu_call)
                .setAutoCancel(true)
                .setContentTitle("Call Reminder For \u2981 " + (name==null?reminderNumber:name))
                .setContentText(reminderNumber)
                .setLargeIcon(photo);
        // From Android O the channel's importance decides how the notification is shown, so
        // priority is set only for older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationBuilder.setOngoing(false)
        .setCategory(Notification.CATEGORY_CALL);

// Add call back intent
        PendingIntent callBackIntent = PendingIntent.getService(
                this.context,
                0,
                new Intent(this.context, NotificationHandlerService.class)
                        .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.CALLBACK_REMINDER"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
// and message intent
        PendingIntent messageIntent = PendingIntent.getService(
                this.context,
                0,
                new Intent(this.context, NotificationHandlerService.class)
                        .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE_REMINDER"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Icon 0 leaves the actions with labels only. Both service intents share request code 0
        // but differ in action, so they stay separate PendingIntents.
        notificationBuilder.addAction(0, "CALL", callBackIntent);
        notificationBuilder.addAction(0, "MESSAGE", messageIntent);
        Notification reminder = notificationBuilder.build();
        // And now, post it
        notificationManager.notify(4245, reminder);

    }

}
