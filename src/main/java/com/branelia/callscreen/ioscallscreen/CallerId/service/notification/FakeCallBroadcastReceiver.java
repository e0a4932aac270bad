/*
 * Posts a fake incoming-call notification when the received intent has the isFakeCall extra set,
 * and does nothing otherwise. The caller's name and number come from stored preferences and fill a
 * custom layout. That layout's accept and decline buttons start NotificationHandlerService with
 * fake-call actions, and the notification opens FakeCallActivity full screen. Ringtone, vibration
 * pattern and channel come from NotificationSettings. The notification is ongoing and insistent
 * and is posted under a fixed id, so a new fake call replaces any earlier one still shown.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.service.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.notification.CallerInfo;
import app.notification.NotificationSettings;
import app.calls.VideoStatusPreferences;

import com.branelia.callscreen.ioscallscreen.CallerId.main.FakeCallActivity;
import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.R;

public class FakeCallBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("isFakeCall", false)){
            VideoStatusPreferences prefs = new VideoStatusPreferences(context);
            // Without saved values the caller falls back to the placeholder name and number given
            // as defaults here.
            CallerInfo callerInfo = new CallerInfo(prefs.preferences.getString("PREF_FC_NAME", "XYZ"), prefs.preferences.getString("PREF_FC_NUMBER", "0123456789"));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationSettings settings = new NotificationSettings(context, prefs, callerInfo);
            Intent fullScreen = new Intent(context, FakeCallActivity.class);
            fullScreen.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // Marks the launch as coming from this notification; the same PendingIntent later
            // serves as both the tap action and the full-screen intent.
            fullScreen.putExtra("fromNotification", true);
            PendingIntent fullScreenPendingIntent = PendingIntent.getActivity(context, 0, fullScreen, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            RemoteViews contentView = new RemoteViews(
                    context.getPackageName(),
                    R.layout.notification_view
            );

            try {
                // With a name, the name and the number fill their own rows. Without one, the
                // number moves into the name row and the number row is hidden, so no empty line
                // remains. Any failure while filling the views is only printed, and the
                // notification is still posted.
                if (callerInfo.name != null) {
                    contentView.setTextViewText(R.id.pop_name, callerInfo.name );
                    contentView.setTextViewText(R.id.pop_number, callerInfo.number);
                    contentView.setViewVisibility(R.id.pop_number, View.VISIBLE);
                } else {

                    contentView.setTextViewText(R.id.pop_name, callerInfo.number);
                    contentView.setTextViewText(R.id.pop_number, "");
                    contentView.setViewVisibility(R.id.pop_number, View.GONE);

                }
            } catch (Exception e){
                e.printStackTrace();
            }

            // Both service PendingIntents use request code 0, but their actions differ, so Android
            // keeps them as two separate PendingIntents and FLAG_UPDATE_CURRENT does not merge
            // them.
            PendingIntent acceptIntent = PendingIntent.getService(
                    settings.context,
                    0,
                    new Intent(settings.context, NotificationHandlerService.class)
                            .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.FAKE_ACCEPT_CALL")
                            .putExtra("isFake", true),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );

            PendingIntent declineIntent = PendingIntent.getService(
                    settings.context,
                    0,
                    new Intent(settings.context, NotificationHandlerService.class)
                            .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.FAKE_DECLINE_CALL")
                            .putExtra("isFake", true),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
            );


            contentView.setOnClickPendingIntent(R.id.pop_accept, acceptIntent);
            contentView.setOnClickPendingIntent(R.id.pop_decline, declineIntent);


            // The tap action and the full-screen intent share one PendingIntent, so either path
            // opens FakeCallActivity.
            NotificationCompat.Builder fullScreenBuilder = new NotificationCompat.Builder(settings.context, settings.channelId)
                    .setSmallIcon(R.drawable.notification_call)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setOngoing(true)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setContentIntent(fullScreenPendingIntent)
                    .setFullScreenIntent(fullScreenPendingIntent, true);


            fullScreenBuilder
                    .setSound(settings.ringtone, AudioManager.STREAM_RING)
                    .setVibrate(settings.vibrationPattern)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setCustomContentView(contentView)
                    .setCustomBigContentView(contentView)
                    .setCustomHeadsUpContentView(contentView);
            Notification fullScreenNotification = fullScreenBuilder
                    .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                    .build();
            // FLAG_INSISTENT makes the sound repeat until the notification is cancelled or the
            // shade is opened, as a ringing call would. FLAG_ONGOING_EVENT matches setOngoing, so
            // the user cannot swipe it away.
            fullScreenNotification.flags = fullScreenNotification.flags |
                    Notification.FLAG_ONGOING_EVENT |
                    Notification.FLAG_INSISTENT;
            // And now, post it


            manager.notify(4241, fullScreenNotification);

        }
    }
}
