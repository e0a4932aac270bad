/*
 * Builds and posts the ongoing notification for a live call, run as a Runnable with a service, the
 * caller's display data and the Telecom call. run reads the service's CallNotificationManager,
 * wraps the call in a TelephonyCall, clears earlier notifications and stores the wrapper in the
 * manager's call field, which later steps read back. If the call is neither disconnecting nor
 * disconnected, it posts a notification. Tapping it opens ParentCallActivity, and its action sends
 * a hang-up intent to NotificationHandlerService. It then asks the manager to schedule its dismiss
 * and missed-call clearing. Otherwise it only clears notifications again.
 */
package app.listeners2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.telecom.Call;

import app.notification.CallNotificationManager;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.NotificationHandlerService;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.R;
import androidx.core.app.NotificationCompat;

import model.CallData;
import telephony.TelephonyCall;

public final class ActiveCallNotificationTask implements Runnable {

    public final CallService service;
    public final CallData contactInfo;
    public final Call call;
    /**
     * True when the launch came from a notification; for a conference call this blanks the number
     * handed to the activity.
     */
    public final boolean fromNotification;

    public ActiveCallNotificationTask(CallService service, CallData contactInfo, Call call, boolean fromNotification) {
        this.service = service;
        this.contactInfo = contactInfo;
        this.call = call;
        this.fromNotification = fromNotification;
    }

    @Override
    public final void run() {
        CallService service = this.service;
        CallData contactInfo = this.contactInfo;
        Call call = this.call;
        boolean fromNotification = this.fromNotification;
        CallNotificationManager manager = service.notificationManager;
        // With no manager on the service, nothing is posted or cancelled.
        if (manager != null) {
            TelephonyCall telephonyCall = new TelephonyCall(call);
            manager.cancelAllNotifications();
            manager.call = telephonyCall;
            Call activeCall = telephonyCall.telecomCall;
            // A null Telecom call, or one that is ending or already ended, takes the else branch,
            // which only cancels notifications.
            if (activeCall != null && activeCall.getState() != Call.STATE_DISCONNECTING && telephonyCall.telecomCall.getState() != Call.STATE_DISCONNECTED) {
                manager.cancelCallNotification();
                manager.call = telephonyCall;
                Intent intent = new Intent(ICallApplication.getAppContext(), ParentCallActivity.class);
                // The extra is always true here, whatever the fromNotification field holds.
                intent.putExtra("fromNotification", true);
                TelephonyCall currentCall = manager.call;
                if (currentCall != null) {
                    try {
                        // A conference call launched from a notification passes a null number. Any
                        // other call passes its handle's scheme-specific part, e.g. the digits of
                        // a tel: URI. Any exception, such as a missing handle, also falls back to
                        // null.
                        if (currentCall.telecomCall.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && fromNotification) {
                            intent.putExtra("incomingNumber", (String) null);
                        } else {
                            intent.putExtra("incomingNumber", manager.call.telecomCall.getDetails().getHandle().getSchemeSpecificPart());
                        }
                    } catch (Exception e) {
                        intent.putExtra("incomingNumber", (String) null);
                        e.printStackTrace();
                    }
                }
                PendingIntent contentIntent = PendingIntent.getActivity(ICallApplication.getAppContext(), 0, intent, 201326592);
                String channelId = manager.context.getString(R.string.default_outgoing_notification_channel_id);
                NotificationManager notificationManager = (NotificationManager) manager.context.getSystemService("notification");
                NotificationCompat.Builder builder;
                // Notification channels exist only from API 26. The channel is created the first
                // time and reused by id after that. Older versions get a builder with a null
                // channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder = new NotificationCompat.Builder(manager.context, channelId);
                    if (notificationManager.getNotificationChannel(channelId) == null) {
                        NotificationChannel channel = new NotificationChannel(channelId, "Active Calls", NotificationManager.IMPORTANCE_DEFAULT);
                        channel.setDescription("Active Calls");
                        notificationManager.createNotificationChannel(channel);
                    }
                } else {
                    builder = new NotificationCompat.Builder(manager.context, (String) null);
                }
                builder.setContentIntent(contentIntent);
                builder.setSmallIcon(R.drawable.notification_call);
                builder.setAutoCancel(false);
                builder.setContentTitle(contactInfo.title);
                builder.setContentText(contactInfo.text);
                builder.setContentInfo(contactInfo.subText);
                // Ongoing plus no auto-cancel keeps the notification shown until code cancels it.
                builder.setOngoing(true);
                builder.setCategory("call");
                builder.addAction(0, "Hang Up",
                        PendingIntent.getService(manager.context, 0,
                        new Intent(manager.context, NotificationHandlerService.class)
                        .setAction("com.branelia.callscreen.ioscallscreen.CallerId.action.HANG_UP_CALL"),
                        PendingIntent.FLAG_MUTABLE));
                Notification notification = builder.build();
                // Sets FLAG_ONGOING_EVENT (2) directly on the built notification.
                notification.flags = Notification.FLAG_ONGOING_EVENT | notification.flags;
                // Posting under the fixed id 4243 replaces any earlier notification with that id
                // instead of stacking a new one.
                notificationManager.notify(4243, notification);
                // Both schedules are handed to the manager only after the notification has been
                // posted.
                manager.scheduleDismiss();
                manager.scheduleClearMissedCalls();
            } else {
                manager.cancelAllNotifications();
            }
        }
    }
}
