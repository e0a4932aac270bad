/*
 * Handles every call the system routes to the app and registers one shared Call.Callback on each
 * call. Additions and removals are posted on LiveEventBus under update_call_list, and state
 * changes under update_call_state. A call that arrives ringing gets the incoming notification, the
 * call screen, torch blinking and the name announcement, and leaving the ringing state stops the
 * torch and the announcer. The unanswered set links a call's ringing start to its disconnect,
 * which decides the missed-call notification. The post-call screen opens when the last call ends.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.service;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.DisconnectCause;
import android.telecom.InCallService;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashSet;
import java.util.Set;

import app.calls.VideoStatusPreferences;
import app.calls2.CallHistoryLoader;
import app.calls4.CallUtils;
import app.listeners2.MissedCallNotifier;
import app.notification.CallNotificationManager;
import app.notification.CallerInfo;
import calls.CallAnnouncer;
import loaders.CallDetailsLoader;
import model.CallData;
import model.CallStateEvent;
import telephony.TelephonyCall;

/**
 * The phone's in-call service: Telecom hands it every call. It shows the incoming-call
 * notification and the call screen, tells the screen of each change through LiveEventBus, keeps
 * the ongoing-call notification, and after an unanswered call posts the missed-call notification.
 */
public class CallService extends InCallService {
    /** The state of the call that changed last. */
    public static int callState;
    /**
     * Created in onCreate; every notification step below assumes onCreate has already run.
     */
    public CallNotificationManager notificationManager;
    /**
     * Handler on the main looper: the torch blinks and the delayed missed-call load run on the
     * main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Calls that rang and were not answered (yet). */
    private final Set<Call> unanswered = new HashSet<>();
    /**
     * One callback is shared by all calls; any conference change posts the call under
     * update_call_to_conference.
     */
    private final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            onCallStateChanged(call, state);
        }

        @Override
        public void onChildrenChanged(Call call, java.util.List<Call> children) {
            LiveEventBus.get("update_call_to_conference", Call.class).post(call);
        }

        @Override
        public void onConferenceableCallsChanged(Call call, java.util.List<Call> conferenceableCalls) {
            LiveEventBus.get("update_call_to_conference", Call.class).post(call);
        }

        @Override
        public void onParentChanged(Call call, Call parent) {
            LiveEventBus.get("update_call_to_conference", Call.class).post(call);
        }
    };
    public CameraManager cameraManager;
    public String cameraId;
    public boolean flashStarted;
    /**
     * Stays true while no blinking runs. startTorch sets it false, stopTorch sets it true, and the
     * blinker checks it before each toggle.
     */
    public boolean torchStopped = true;
    private final Runnable torchBlinker = new Runnable() {
        @Override
        public void run() {
            if (torchStopped) return;
            try {
                // Each run flips the torch, so with the 400 ms delay it is on for 400 ms, then off
                // for 400 ms. A failed toggle leaves flashStarted unchanged but still reschedules.
                cameraManager.setTorchMode(cameraId, !flashStarted);
                flashStarted = !flashStarted;
            } catch (Exception e) {
                e.printStackTrace();
            }
            handler.postDelayed(this, 400);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        ((ICallApplication) getApplicationContext()).callService = this;
        notificationManager = new CallNotificationManager(getApplicationContext());
    }

    /** Stays on the application when unbound: the missed-call actions use its notification manager. */
    @Override
    public void onDestroy() {
        stopTorch();
        super.onDestroy();
    }

    @Override
    public void onCallAdded(Call call) {
        super.onCallAdded(call);
        call.registerCallback(callback);
        // callState follows whichever call was added most recently or changed state last, across
        // all calls.
        callState = call.getState();
        if (call.getState() == Call.STATE_RINGING) {
            // Only calls that arrive ringing are tracked, so an outgoing call never leads to a
            // missed-call notification.
            unanswered.add(call);
            String number = numberOf(call);
            // With no number, no contact lookup is made and name stays null, which the announcer
            // treats as an unknown caller.
            String name = number == null ? null : CallUtils.lookupContactName(getApplicationContext(), number);
            notificationManager.showCallNotification(new CallerInfo(name, number, new TelephonyCall(call)));
            openCallScreen();
            startTorch();
            announce(name, number);
        } else {
            openCallScreen();
            showOngoingNotification(call);
        }
        LiveEventBus.get("update_call_list", Call.class).post(call);
    }

    @Override
    public void onCallRemoved(Call call) {
        super.onCallRemoved(call);
        call.unregisterCallback(callback);
        LiveEventBus.get("update_call_list", Call.class).post(call);
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        super.onCallAudioStateChanged(audioState);
        LiveEventBus.get("CallAudioState", CallAudioState.class).post(audioState);
    }

    public void onCallStateChanged(Call call, int state) {
        callState = state;
        LiveEventBus.get("update_call_state", CallStateEvent.class).post(new CallStateEvent(call, state));
        // Any state but ringing ends the torch blinking and the announcement; the torch stop does
        // nothing when no blink is running.
        if (state != Call.STATE_RINGING) {
            stopTorch();
            stopAnnouncer();
        }
        if (state == Call.STATE_ACTIVE) {
            // Answering removes the call from unanswered, so its later disconnect is not counted
            // as missed.
            unanswered.remove(call);
            notificationManager.cancelCallNotification();
        }
        if (state == Call.STATE_DISCONNECTED) {
            call.unregisterCallback(callback);
            notificationManager.cancelAllNotifications();
            String number = numberOf(call);
            // remove returns true only for a call still in unanswered, that is, one that rang and
            // never became active; with the cause MISSED, that call is a missed call.
            if (unanswered.remove(call) && call.getDetails().getDisconnectCause().getCode() == DisconnectCause.MISSED) {
                // The call log gets the missed call (not a declined one) a moment after the disconnect.
                handler.postDelayed(() -> new CallHistoryLoader(this, false, true).load(new MissedCallNotifier(this)), 1000);
            }
            // The post-call screen comes after the last call (the ended call is still listed).
            boolean lastCall = getCalls().size() <= 1;
            // The setting defaults to on; when numberOf gave no number, the post-call screen is
            // skipped.
            if (new VideoStatusPreferences(this).preferences.getBoolean("PostCallScreen", true) && number != null && lastCall) {
                // PostCallActivity is named, not referenced, so the service builds without the
                // post-call screen's ad code.
                Intent intent = new Intent().setComponent(new ComponentName(this, "com.branelia.callscreen.ioscallscreen.CallerId.main.PostCallActivity"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("number", number);
                startActivity(intent);
            }
        } else if (state != Call.STATE_RINGING) {
            // Dialing, holding and the other states that are neither ringing nor disconnected
            // refresh the ongoing notification on a new thread.
            showOngoingNotification(call);
        }
    }

    private void showOngoingNotification(Call call) {
        new Thread(new CallDetailsLoader(null, call, false, new CallData(), this)).start();
    }

    private void openCallScreen() {
        Intent intent = new Intent(this, ParentCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isNew", true);
        startActivity(intent);
    }

    private static String numberOf(Call call) {
        try {
            // For a tel:123 handle this gives 123; missing details or a missing handle throws, and
            // the result is null.
            return call.getDetails().getHandle().getSchemeSpecificPart();
        } catch (Exception e) {
            return null;
        }
    }

    /** Blinks the torch while the call rings, when the flash setting is on. */
    private void startTorch() {
        // Returns early when the flash setting is off or a blink is already running, so a second
        // ringing call does not start another blinker.
        if (!new VideoStatusPreferences(this).preferences.getBoolean("flash", false) || !torchStopped) return;
        try {
            cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
            // Uses the first camera listed; an empty list throws, the exception is caught, and the
            // torch stays off.
            cameraId = cameraManager.getCameraIdList()[0];
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        torchStopped = false;
        handler.post(torchBlinker);
    }

    public void stopTorch() {
        if (torchStopped) return;
        torchStopped = true;
        handler.removeCallbacks(torchBlinker);
        try {
            // Turns the torch off explicitly, because the last toggle may have left it on.
            cameraManager.setTorchMode(cameraId, false);
            flashStarted = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Speaks the caller's name with a fresh announcer (the last one may have been shut down). */
    private void announce(String name, String number) {
        ICallApplication app = (ICallApplication) getApplicationContext();
        // The announcer is kept on the application so that stopAnnouncer can shut it down later.
        app.announcer = new CallAnnouncer(app, new VideoStatusPreferences(app));
        app.announcer.announce(name, number);
    }

    private void stopAnnouncer() {
        ICallApplication app = (ICallApplication) getApplicationContext();
        if (app.announcer != null) {
            // Shuts down only when an announcer exists, since no call may have created one yet.
            ICallApplication.shutdownAnnouncer(app);
        }
    }
}
