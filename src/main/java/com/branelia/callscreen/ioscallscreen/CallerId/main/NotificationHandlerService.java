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

    public TelephonyCall call;

    public static void dismissFakeNotification(Context context, VideoStatusPreferences preferenceHolder) {

        ICallApplication.shutdownCallService(context.getApplicationContext());
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(4241);
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);

        String channelId = preferenceHolder.preferences.getString("fake_channel_id", "fake_channel_id_1111");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.deleteNotificationChannel(channelId);
        }
    }

    public void answerIncomingCall() {
        ICallApplication.shutdownCallService(getApplicationContext());
        if (call != null) {
            Call ca = call.telecomCall;
            if (ca != null) {
                Call ring = call.telecomCall;
                ring.answer(ring.getDetails().getVideoState());
                Intent incallIntent = new Intent(this, ParentCallActivity.class);
                incallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                incallIntent.putExtra("show_relaunch", false);
                incallIntent.putExtra("fromNotification", true);
                try {
                    incallIntent.putExtra("incomingNumber", call.telecomCall.getDetails().getHandle().getSchemeSpecificPart());
                } catch (Exception e) {
                    e.printStackTrace();
                    incallIntent.putExtra("incomingNumber", (String) null);
                }
                startActivity(incallIntent);
            }
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final SharedPreferences prefs1 = getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor1 = prefs1.edit();

        String action = intent.getAction();
        Log.e("fdshfgsg", "" + action + "\n" + action.hashCode());

        if (intent.getBooleanExtra("isFake", false)) {
            if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.FAKE_DECLINE_CALL")) {
                Context context = getApplicationContext();
                ICallApplication.shutdownCallService(context.getApplicationContext());
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(4241);
                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
                String channelId = prefs1.getString("fake_channel_id", "fake_channel_id_1111");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotificationManager.deleteNotificationChannel(channelId);
                }
            } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.FAKE_ACCEPT_CALL")) {
                Intent incallIntent1 = new Intent(this, FakeCallActivity.class);
                incallIntent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                incallIntent1.putExtra("show_outgoing", true);
                incallIntent1.putExtra("fromNotification", true);
                startActivity(incallIntent1);

                Context context = getApplicationContext();
                ICallApplication.shutdownCallService(context.getApplicationContext());
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(4241);
                NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
                String channelId = prefs1.getString("fake_channel_id", "fake_channel_id_1111");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mNotificationManager.deleteNotificationChannel(channelId);

                }

            }
            return 2;
        } else {
            try {
                CallService service = ((ICallApplication) getApplicationContext()).callService;
                // With no call service yet (the app started afresh) the reminder actions still work.
                CallNotificationManager manager = service != null ? service.notificationManager : null;
                call = manager != null ? manager.call : null;
                CallLogGroup collection = manager != null ? manager.missedCall : null;
                // Any action not listed below answers the call
                int actionInt = 0;
                if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.CALLBACK")) {
                    actionInt = 4;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.CALLBACK_REMINDER")) {
                    actionInt = 7;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.HANG_UP_CALL")) {
                    actionInt = 2;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.DELETE")) {
                    actionInt = 6;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.DECLINE_CALL")) {
                    actionInt = 1;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE")) {
                    actionInt = 5;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.MESSAGE_REMINDER")) {
                    actionInt = 8;
                } else if (action.equals("com.branelia.callscreen.ioscallscreen.CallerId.action.MISSED_CALL")) {
                    actionInt = 3;
                }
                switch (actionInt) {
                    case 0:
                        answerIncomingCall();
                        return 2;
                    case 1:
                    case 2:
                        ICallApplication.shutdownCallService(getApplicationContext());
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
                        return 2;
                    case 3:
                        final int missedCall = 0;
                        mEditor1.putInt("missed_count", missedCall);
                        mEditor1.commit();
                        final int missedCallTabOrder = 2;
                        mEditor1.putInt("tab_order", missedCallTabOrder);
                        mEditor1.commit();
                        Intent intentMC = new Intent(this, MainActivity.class);
                        intentMC.putExtra("checkAddCall", true);
                        intentMC.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        intentMC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentMC);
                        return 2;
                    case 4:
                        int missedCall1 = 0;
                        mEditor1.putInt("missed_count", missedCall1);
                        mEditor1.commit();
                        String defaultSimCb = collection.simSlot;
                        if (!TextUtils.isEmpty(defaultSimCb)) {
                            mEditor1.putInt("defaultSim", Integer.valueOf(defaultSimCb));
                            mEditor1.commit();
                        }
                        final String number = collection.number.trim();
                        CallUtils.placeCall(this, number);
                        break;
                    case 5:
                        int missedCall3 = 0;
                        mEditor1.putInt("missed_count", missedCall3);
                        mEditor1.commit();
                        String mNumber = collection.number.trim();
                        sendSms(this, mNumber);
                        break;
                    case 6:
                        int missedCall2 = 0;
                        mEditor1.putInt("missed_count", missedCall2);
                        mEditor1.commit();
                        return 2;
                    case 7:
                        final String reminderNumber = prefs1.getString("reminderNumber", null);
                        if (reminderNumber != null) {
                            CallUtils.callNumberOrElse(this, reminderNumber, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intentMC = new Intent(NotificationHandlerService.this, MainActivity.class);
                                    intentMC.putExtra("checkAddCall", true);
                                    intentMC.putExtra("placeCall", true);
                                    intentMC.putExtra("reminderNumber", reminderNumber);
                                    intentMC.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intentMC.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    NotificationHandlerService.this.startActivity(intentMC);
                                }
                            });
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(4245);

                        } else {
                            Intent intentMain = new Intent(this, MainActivity.class);
                            intentMain.putExtra("checkAddCall", true);
                            intentMain.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intentMain);
                            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancel(4245);
                        }

                        return 2;
                    case 8:
                        String reminderNumber1 = prefs1.getString("reminderNumber", null);
                        // With no number stored the SMS screen opens with no recipient.
                        if (reminderNumber1 == null) reminderNumber1 = "";
                        sendSms(this, reminderNumber1);
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(4245);
                        return 2;
                    default:
                        return 2;
                }
                manager.cancelMissedCallNotification();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 2;
        }
    }

    public void sendSms(Context context, String mNumber) {
        try {
            Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("sms", mNumber, null));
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
