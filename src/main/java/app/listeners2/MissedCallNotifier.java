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

/**
 * Posts or updates the missed-call notification after the call history loads. The first entry of
 * missedCalls is treated as the latest missed call.
 */
public final class MissedCallNotifier implements CallHistoryLoader.LoadCallback {
    public final CallService callService;

    public MissedCallNotifier(CallService callService){
        this.callService = callService;
    }

    @Override
    public final void onLoaded(ArrayList calls, ArrayList missedCalls) {
        CallService service = this.callService;
        // An empty list or a null notification manager means nothing is posted and the counter
        // stays unchanged.
        if (missedCalls.size() != 0) {
            CallNotificationManager call = service.notificationManager;
            if (call != null) {
                CallLogGroup ringer = (CallLogGroup) missedCalls.get(0);
                call.missedCall = ringer;
                call.cancelCallNotification();
                // The counter is raised and saved before building. For example, a stored 2 becomes
                // 3 and the text reads "3 Missed calls".
                int count = call.preferences.preferences.getInt("missed_count", 0) + 1;

                VideoStatusPreferences prefs = call.preferences;
                prefs.editor.putInt("missed_count", count);
                prefs.editor.commit();
                String channelId = call.context.getString(R.string.default_missedcall_notification_channel_id);

                NotificationManager notificationManager = (NotificationManager) call.context.getSystemService("notification");

                NotificationCompat.Builder mBuilder;
                if (Build.VERSION.SDK_INT >= 26) {
                    mBuilder = new NotificationCompat.Builder(call.context, channelId);
                    // The channel is created only the first time; later posts reuse it.
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        NotificationChannel channel = new NotificationChannel(channelId, "Missed Calls", 4);
                        channel.setDescription("Missed Calls");
                        channel.enableVibration(false);
                        notificationManager.createNotificationChannel(channel);
                    }
                } else {
                    mBuilder = new NotificationCompat.Builder(call.context, (String) null);
                }

                // tapping the notification opens the main screen
                Intent openIntent = new Intent(call.context, MainActivity.class)
                        .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.MISSED_CALL");
                openIntent.addFlags(65536);
                openIntent.addFlags(335544320);
                openIntent.putExtra("checkAddCall", true);
                mBuilder.setContentIntent(PendingIntent.getActivity(call.context, 0, openIntent, 201326592));

                mBuilder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
                mBuilder.setAutoCancel(true);
                mBuilder.setNumber(count);
                mBuilder.setVisibility(1);

                // More than one missed call shows only the total and no actions. A single one
                // shows the link or number and gets CALL BACK and MESSAGE.
                if (count > 1) {
                    mBuilder.setContentTitle("Missed Calls");
                    mBuilder.setContentText(count + " Missed calls");
                } else {
                    mBuilder.setContentTitle("Missed Call");
                    // If number is null, no text is set, even when a name exists.
                    String number = ringer.number;
                    if (number != null) {
                        String temp = ringer.getName();
                        if (temp == null) {
                            mBuilder.setContentText(number);
                        } else {
                            mBuilder.setContentText(temp);
                        }
                    }
                }
                if (Build.VERSION.SDK_INT < 26) {
                    mBuilder.setPriority(1);
                }
                mBuilder.setOngoing(false);
                mBuilder.setCategory("call");

                // All three use request code 0. They stay distinct PendingIntents because their
                // actions differ.
                PendingIntent callBack = PendingIntent.getService(call.context, 0,
                        new Intent(call.context, NotificationHandlerService.class)
                                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.CALLBACK"),
                        201326592);
                PendingIntent msg = PendingIntent.getService(call.context, 0,
                        new Intent(call.context, NotificationHandlerService.class)
                                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE"),
                        201326592);
                PendingIntent delete = PendingIntent.getService(call.context, 0,
                        new Intent(call.context, NotificationHandlerService.class)
                                .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.DELETE"),
                        201326592);
                if (count <= 1) {
                    mBuilder.addAction(0, "CALL BACK", callBack);
                    mBuilder.addAction(0, "MESSAGE", msg);
                }
                mBuilder.setDeleteIntent(delete);
                // The fixed id makes each post replace the previous missed-call notification
                // instead of stacking.
                notificationManager.notify(4244, mBuilder.build());
                // MissedCallRefreshTask runs 500 ms after the notification is posted.
                new Handler().postDelayed(new PendingActionRunnable(call), 500L);
            }
        }
    }
}
