/*
 * Receives the result of a call-history load and, when there are missed calls, posts or updates
 * one missed-call notification. A running count is kept in the preferences held by
 * CallNotificationManager, and that count sets the wording and the actions. The notification
 * channel is created on first use. Tapping the notification opens MainActivity, while its buttons
 * and dismissal go to NotificationHandlerService, and a delayed runnable follows each post.
 */
package app.listeners2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.NotificationCompat;

import app.calls.VideoStatusPreferences;
import app.calls2.CallHistoryLoader;
import app.data.CallLogGroup;
import app.notification.CallNotificationManager;
import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import java.util.ArrayList;

public final class MissedCallNotifier implements CallHistoryLoader.LoadCallback {
    public final CallService callService;

    public MissedCallNotifier(CallService callService){
        this.callService = callService;
    }

    @Override
    public final void onLoaded(ArrayList calls, ArrayList missedCalls) {
        CallService service = this.callService;
        // Nothing happens when the missed list is empty or the service has no notification
        // manager; only the first missed entry is used, and it is stored as missedCall.
        if (missedCalls.size() != 0) {
            CallNotificationManager manager = service.notificationManager;
            if (manager != null) {
                CallLogGroup ringer = (CallLogGroup) missedCalls.get(0);
                manager.missedCall = ringer;
                manager.cancelCallNotification();
                // The count is the stored value plus one and is committed before the notification
                // is built, e.g. a stored 2 gives 3 and the plural title.
                int count = manager.preferences.preferences.getInt("missed_count", 0) + 1;

                VideoStatusPreferences prefs = manager.preferences;
                prefs.editor.putInt("missed_count", count);
                prefs.editor.commit();
                String channelId = manager.context.getString(R.string.default_missedcall_notification_channel_id);

                NotificationManager notificationManager = (NotificationManager) manager.context.getSystemService("notification");

                NotificationCompat.Builder builder;
                // From Android O a channel is required; it is created only if missing, with high
                // importance and no vibration. Older versions get a builder with no channel and
                // set high priority further down.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new NotificationCompat.Builder(manager.context, channelId);
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        NotificationChannel channel = new NotificationChannel(channelId, "Missed Calls", NotificationManager.IMPORTANCE_HIGH);
                        channel.setDescription("Missed Calls");
                        channel.enableVibration(false);
                        notificationManager.createNotificationChannel(channel);
                    }
                } else {
                    builder = new NotificationCompat.Builder(manager.context, (String) null);
                }

                // tapping the notification opens the main screen
                Intent openIntent = new Intent(manager.context, MainActivity.class)
                        .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.MISSED_CALL");
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                openIntent.addFlags(335544320);
                // The same checkAddCall extra is set by OpenAddCallClickListener when it starts
                // MainActivity.
                openIntent.putExtra("checkAddCall", true);
                builder.setContentIntent(PendingIntent.getActivity(manager.context, 0, openIntent, 201326592));

                // Auto-cancel removes the notification on tap, setNumber shows the running count,
                // and public visibility lets it show in full on the lock screen.
                builder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
                builder.setAutoCancel(true);
                builder.setNumber(count);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

                if (count > 1) {
                    builder.setContentTitle("Missed Calls");
                    builder.setContentText(count + " Missed calls");
                } else {
                    builder.setContentTitle("Missed Call");
                    // If number is null, no text is set, even when a name exists.
                    String number = ringer.number;
                    if (number != null) {
                        String link = ringer.getName();
                        if (link == null) {
                            builder.setContentText(number);
                        } else {
                            builder.setContentText(link);
                        }
                    }
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                }
                builder.setOngoing(false);
                builder.setCategory("call");

                // The three service intents share request code 0 but differ in action, so each one
                // yields its own PendingIntent.
                PendingIntent callBack = PendingIntent.getService(manager.context, 0,
                        new Intent(manager.context, NotificationHandlerService.class)
                                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.CALLBACK"),
                        201326592);
                PendingIntent msg = PendingIntent.getService(manager.context, 0,
                        new Intent(manager.context, NotificationHandlerService.class)
                                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE"),
                        201326592);
                PendingIntent delete = PendingIntent.getService(manager.context, 0,
                        new Intent(manager.context, NotificationHandlerService.class)
                                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.DELETE"),
                        201326592);
                // Call-back and message buttons appear only when the count is at most 1; the
                // combined notification for several calls has neither.
                if (count <= 1) {
                    builder.addAction(0, "CALL BACK", callBack);
                    builder.addAction(0, "MESSAGE", msg);
                }
                builder.setDeleteIntent(delete);
                // The fixed id makes each post replace the previous missed-call notification
                // instead of adding a new one.
                notificationManager.notify(4244, builder.build());
                // ClearMissedCallsRunnable runs 500 ms after the notification is posted.
                new Handler().postDelayed(new ClearMissedCallsRunnable(manager), 500L);
            }
        }
    }
}
