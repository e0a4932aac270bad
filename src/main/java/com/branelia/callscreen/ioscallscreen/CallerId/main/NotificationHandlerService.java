/*
 * Handles taps on call and reminder notification actions delivered as started-service intents;
 * binding returns no interface. An "isFake" extra routes the two fake-call actions, which cancel
 * the fake notification and delete its channel, and accept also opens FakeCallActivity already
 * answered. Other intents read the current call and missed-call group from the CallService's
 * notification manager and map the action string to a numeric code. That code then answers,
 * rejects or disconnects the call, opens the missed-call tab, calls or messages back, or acts on a
 * stored reminder number. The missed-call actions reset the shared "missed_count" preference, only
 * call-back and message go on to cancelMissedCallNotification, and every path returns
 * START_NOT_STICKY.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.main;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.telecom.Call;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import app.calls.VideoStatusPreferences;

import app.data.CallLogGroup;

import app.notification.CallNotificationManager;

import app.calls4.CallUtils;

import androidx.core.app.NotificationManagerCompat;

import telephony.TelephonyCall;

@SuppressLint("WrongConstant")
public class NotificationHandlerService extends Service {

    /**
     * Refreshed from the notification manager on every non-fake command and null when no call
     * service or manager exists; it is read by answerIncomingCall and the hang-up case.
     */
    public TelephonyCall call;

    /**
     * Shared teardown for the fake call, used by FakeCallActivity. It stops the announcer and
     * cancels notification 4241. On API 26 and later, where channels exist, it deletes the channel
     * whose id is stored under "fake_channel_id", falling back to "fake_channel_id_1111".
     */
    public static void dismissFakeNotification(Context context, VideoStatusPreferences preferences) {

        ICallApplication.shutdownAnnouncer(context.getApplicationContext());
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(4241);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

        String channelId = preferences.preferences.getString("fake_channel_id", "fake_channel_id_1111");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManagerCompat.deleteNotificationChannel(channelId);
        }
    }

    /**
     * Does nothing when there is no current call or telecom call. Otherwise the call is answered
     * with its own video state, so a video call is accepted as video, and ParentCallActivity is
     * opened on a new or cleared task with the caller's number. For a handle of "tel:123" the
     * number extra is "123"; if reading the handle fails, for example because it is null, the
     * extra is null instead.
     */
    public void answerIncomingCall() {
        ICallApplication.shutdownAnnouncer(getApplicationContext());
        if (call != null) {
            Call activeCall = call.telecomCall;
            if (activeCall != null) {
                Call ringingCall = call.telecomCall;
                ringingCall.answer(ringingCall.getDetails().getVideoState());
                Intent inCallIntent = new Intent(this, ParentCallActivity.class);
                inCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                inCallIntent.putExtra("show_relaunch", false);
                inCallIntent.putExtra("fromNotification", true);
                try {
                    inCallIntent.putExtra("incomingNumber", call.telecomCall.getDetails().getHandle().getSchemeSpecificPart());
                } catch (Exception e) {
                    e.printStackTrace();
                    inCallIntent.putExtra("incomingNumber", (String) null);
                }
                startActivity(inCallIntent);
            }
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // The intent and its action must be non-null, since both are dereferenced before any
        // check. Both branches share the "app.VideoStatusPref" preference file and an editor on
        // it.
        final SharedPreferences prefs = getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        String action = intent.getAction();
        Log.e("fdshfgsg", "" + action + "\n" + action.hashCode());

        // Fake actions never touch the real call; an isFake intent with any other action does
        // nothing but still returns.
        if (intent.getBooleanExtra("isFake", false)) {
            // Decline repeats the steps of dismissFakeNotification inline, reading the channel id
            // from this service's prefs.
            if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.FAKE_DECLINE_CALL")) {
                Context context = getApplicationContext();
                ICallApplication.shutdownAnnouncer(context.getApplicationContext());
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(4241);
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                String channelId = prefs.getString("fake_channel_id", "fake_channel_id_1111");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManagerCompat.deleteNotificationChannel(channelId);
                }
            } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.FAKE_ACCEPT_CALL")) {
                Intent fakeCallIntent = new Intent(this, FakeCallActivity.class);
                fakeCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                fakeCallIntent.putExtra("show_outgoing", true);
                fakeCallIntent.putExtra("fromNotification", true);
                startActivity(fakeCallIntent);

                Context context = getApplicationContext();
                ICallApplication.shutdownAnnouncer(context.getApplicationContext());
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(4241);
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
                String channelId = prefs.getString("fake_channel_id", "fake_channel_id_1111");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManagerCompat.deleteNotificationChannel(channelId);

                }

            }
            // With START_NOT_STICKY, if the process is killed the system does not restart the
            // service to redeliver this command.
            return START_NOT_STICKY;
        } else {
            try {
                CallService service = ((ICallApplication) getApplicationContext()).callService;
                // With no call service yet (the app started afresh) the reminder actions still work.
                CallNotificationManager manager = service != null ? service.notificationManager : null;
                // With no manager, both call and collection are null. Answer and hang-up then do
                // nothing, while call-back and message throw inside the try and are only logged.
                call = manager != null ? manager.call : null;
                CallLogGroup collection = manager != null ? manager.missedCall : null;
                // Any action not listed below answers the call
                int actionCode = 0;
                // Action strings map to codes; for example MISSED_CALL gives 3 and HANG_UP_CALL
                // gives 2, and an unmatched action keeps 0.
                if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.CALLBACK")) {
                    actionCode = 4;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.CALLBACK_REMINDER")) {
                    actionCode = 7;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.HANG_UP_CALL")) {
                    actionCode = 2;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.DELETE")) {
                    actionCode = 6;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.DECLINE_CALL")) {
                    actionCode = 1;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE")) {
                    actionCode = 5;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE_REMINDER")) {
                    actionCode = 8;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.MISSED_CALL")) {
                    actionCode = 3;
                }
                switch (actionCode) {
                    case 0:
                        answerIncomingCall();
                        return START_NOT_STICKY;
                    case 1:
                    // Decline and hang-up share one path chosen by call state: a ringing call is
                    // rejected with reject(true, null), and a call in any other state is
                    // disconnected. Exceptions from either are logged, and the command still
                    // returns.
                    case 2:
                        ICallApplication.shutdownAnnouncer(getApplicationContext());
                        if (call != null) {
                            if (call.telecomCall.getState() != Call.STATE_RINGING) {
                                try {

                                    if (call != null) {
                                        call.telecomCall.disconnect();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {

                                    if (call != null) {
                                        call.telecomCall.reject(true,null);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return START_NOT_STICKY;
                    case 3:
                        // Opening the missed-call notification zeroes missed_count and sets
                        // tab_order to 2 before launching MainActivity. commit writes
                        // synchronously, so both values are stored before the activity is started.
                        final int missedCall = 0;
                        editor.putInt("missed_count", missedCall);
                        editor.commit();
                        final int missedCallTabOrder = 2;
                        editor.putInt("tab_order", missedCallTabOrder);
                        editor.commit();
                        Intent mainIntent = new Intent(this, MainActivity.class);
                        mainIntent.putExtra("checkAddCall", true);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mainIntent);
                        return START_NOT_STICKY;
                    case 4:
                        int missedCall1 = 0;
                        editor.putInt("missed_count", missedCall1);
                        editor.commit();
                        // simSlot is a decimal string; if it is non-empty it is stored as
                        // defaultSim, so "1" becomes 1. A non-numeric value throws
                        // NumberFormatException, which is caught below, and no call is placed.
                        String simTag = collection.simSlot;
                        if (!TextUtils.isEmpty(simTag)) {
                            editor.putInt("defaultSim", Integer.valueOf(simTag));
                            editor.commit();
                        }
                        // The number is trimmed before dialing, so " 123 " is dialed as "123".
                        final String number = collection.number.trim();
                        CallUtils.placeCall(this, number);
                        // This case uses break, not return: call-back and message are the only
                        // cases that continue to cancelMissedCallNotification below.
                        break;
                    case 5:
                        int missedCall3 = 0;
                        editor.putInt("missed_count", missedCall3);
                        editor.commit();
                        String smsNumber = collection.number.trim();
                        sendSms(this, smsNumber);
                        break;
                    case 6:
                        // Dismissing the missed-call notification only resets the counter.
                        int missedCall2 = 0;
                        editor.putInt("missed_count", missedCall2);
                        editor.commit();
                        return START_NOT_STICKY;
                    case 7:
                        // Reminder call-back reads reminderNumber from the preference file;
                        // notification 4245 is cancelled whether or not a number is stored.
                        final String reminderNumber = prefs.getString("reminderNumber", null);
                        if (reminderNumber != null) {
                            // The listener is handed to CallUtils as the alternative path; when
                            // run, it opens MainActivity carrying placeCall and the reminder
                            // number.
                            CallUtils.callNumberOrElse(this, reminderNumber, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent mainIntent = new Intent(NotificationHandlerService.this, MainActivity.class);
                                    mainIntent.putExtra("checkAddCall", true);
                                    mainIntent.putExtra("placeCall", true);
                                    mainIntent.putExtra("reminderNumber", reminderNumber);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    NotificationHandlerService.this.startActivity(mainIntent);
                                }
                            });
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(4245);

                        } else {
                            // Without a stored number, the main screen just opens with
                            // checkAddCall, as for a missed call.
                            Intent intentMain = new Intent(this, MainActivity.class);
                            intentMain.putExtra("checkAddCall", true);
                            intentMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentMain);
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(4245);
                        }

                        return START_NOT_STICKY;
                    case 8:
                        String messageNumber = prefs.getString("reminderNumber", null);
                        // With no number stored the SMS screen opens with no recipient.
                        if (messageNumber == null) messageNumber = "";
                        // sendSms serves both this reminder message action and the missed-call
                        // message action.
                        sendSms(this, messageNumber);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(4245);
                        return START_NOT_STICKY;
                    default:
                        return START_NOT_STICKY;
                }
                // Reached only by the call-back and message cases, because every other case has
                // already returned.
                manager.cancelMissedCallNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also reached when an exception is caught in the block above.
            return START_NOT_STICKY;
        }
    }

    /**
     * Opens the SMS app's compose screen for smsNumber through ACTION_SENDTO on an sms: URI.
     * FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task of its own, and
     * CLEAR_TASK clears the target task first. A failure, such as no app handling SENDTO, is only
     * logged.
     */
    public void sendSms(Context context, String smsNumber) {
        try {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", smsNumber, null));
            smsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(smsIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

}
