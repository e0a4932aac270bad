/*
 * Shows the in-call screen over the lock screen and keeps its caller header, status chronometer
 * and proximity wake lock in step with telecom calls. onCreate sets window flags, binds the views
 * and builds the controller and audio router. It then subscribes to event-bus topics: call-list
 * and conference changes run loadCallInfo on a worker thread, state events post a CallUiRunnable
 * to the UI thread, and audio-state events feed the router and switch the wake lock.
 * updateContactInfo drives updateCallDisplay, which either refreshes through updateUi or starts a
 * CallAccountLoader. Pause, stop and destroy release the wake lock, and destroy also unregisters
 * the screen receiver.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.main;

import audio.CallAudioRouter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;

import app.calls.CallHelper;
import app.calls.VideoStatusPreferences;
import app.calls4.CallUtils;
import app.incall.CallController;
import app.listeners2.CallScreenAnnouncerStopCallback;
import app.listeners2.CallAccountLoader;
import app.media.CallInfoLoader;
import app.media.CallUiRunnable;
import app.media.CallHeaderRefresher;

import com.google.android.material.textview.MaterialTextView;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.setup.ScreenEventReceiver;

import de.hdodenhof.circleimageview.CircleImageView;

import refresh.CallThemeLoader;

import loaders.CallDetailsLoader;

import model.CallData;
import model.CallStateEvent;

public class ParentCallActivity extends AppCompatActivity {
    public TextView contactNameView;
    public TextView contactNumberView;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shows either a running call timer or a status word such as connecting; updateCallDisplay
     * stops it before switching between the two.
     */
    public Chronometer durationChronometer;
    /**
     * Made visible by updateContactInfo when the hold details apply; when hidden, the swap label
     * is cleared along with it.
     */
    public Group holdDetailsGroup;
    /**
     * Registered in onCreate and unregistered in onDestroy; it receives screen on/off and
     * media-button broadcasts.
     */
    public ScreenEventReceiver screenReceiver;
    /**
     * Created lazily by acquireWakeLock and set back to null by releaseWakeLock, so the acquire
     * after each release builds a new lock.
     */
    public PowerManager.WakeLock wakeLock;
    /**
     * Label in the hold details, filled by updateContactInfo with a contact name, the raw number
     * or "Conference Call", and cleared when the group is hidden.
     */
    public MaterialTextView swapContactNameView;
    public Drawable background;
    /**
     * Hidden on every non-primary update in updateCallDisplay; the audio router also holds a
     * reference to it.
     */
    public ImageView conferenceInfoButton;
    public CallController callController;
    public CircleImageView userImage;
    public VideoStatusPreferences preferences;
    public CallAudioRouter audioRouter;
    public String pendingNumber;

    /**
     * Read by updateCallDisplay for non-primary calls: true means the header only needs a refresh
     * through updateUi, while false starts a CallAccountLoader and lets the withheld-caller header
     * apply.
     */
    public boolean callLoaded = false;
    public ImageView phoneAccountImage;

    /**
     * Video wallpaper behind the call screen; its player is released in onPause, and onResume
     * posts the theme loader back onto it.
     */
    public PurePlayerView liveWallpaperView;
    public ImageView themeBackground;
    /**
     * Updates the chronometer for the state of the given call and refreshes the call screen.
     *
     * @param call      The call to show.
     * @param isPrimary If {@code true} the screen is refreshed right away.
     */
    @SuppressLint("SetTextI18n")
    public void updateCallDisplay(Call call, boolean isPrimary) {
        // A null call or an unbound chronometer skips the status update but still reaches the
        // isPrimary branch below.
        if (call != null && durationChronometer != null) {
            // Stopped first so that a timer still running from an earlier active state cannot
            // overwrite the status text set below; only STATE_ACTIVE starts it again.
            durationChronometer.stop();
            // States with no case here, such as disconnected, leave the chronometer stopped with
            // whatever text it last showed.
            switch (call.getState()) {
                case Call.STATE_ACTIVE: {
                    // Converts the wall-clock connect time into the elapsedRealtime base the
                    // chronometer counts from. Example: a call connected 90 s ago, with
                    // elapsedRealtime at 1,000,000 ms, gives a base of 910,000, so the display
                    // starts at 01:30.
                    long connectTime = call.getDetails() == null ? 0 : SystemClock.elapsedRealtime() - (System.currentTimeMillis() - call.getDetails().getConnectTimeMillis());
                    durationChronometer.setBase(connectTime);
                    durationChronometer.start();
                    break;
                }
                case Call.STATE_CONNECTING: {
                    durationChronometer.setText(getResources().getString(R.string.connecting));
                    break;
                }
                case Call.STATE_DISCONNECTING: {
                    durationChronometer.setText(getResources().getString(R.string.disconnecting));
                    break;
                }
                case Call.STATE_DIALING: {
                    durationChronometer.setText(getResources().getString(R.string.dialing));
                    break;
                }
                case Call.STATE_HOLDING: {
                    durationChronometer.setText(getResources().getString(R.string.hold));
                    break;
                }
                case Call.STATE_RINGING: {
                    durationChronometer.setText(getResources().getString(R.string.ringing));
                    break;
                }
            }
        }
        // A primary call refreshes the whole header through the UI thread; any exception thrown
        // there is only logged.
        if (isPrimary) {
            try {
                updateUi();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The conference info button is only left visible for primary updates.
            conferenceInfoButton.setVisibility(View.GONE);
            // A withheld caller has no number either: as a number's call does here, it takes the header, showing none.
            if (call.getDetails().getHandle() == null && !call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && !callLoaded) {
                showWithheldCaller();
            }
            // A conference has no handle, so no number.
            if (call.getDetails().getHandle() == null) return;
            // For a tel: handle, the scheme-specific part is the dialled number itself.
            final String number = call.getDetails().getHandle().getSchemeSpecificPart();
            if (number == null) return;
            if (callLoaded) {
                updateUi();
            } else {
                // Every such update starts its own thread, which gets both the number and the
                // call.
                new Thread(new CallAccountLoader(this, number, call)).start();
            }
        }
    }

    /** A withheld caller's header: no name, number or photo, none of another call's either. */
    public void showWithheldCaller() {
        contactNameView.setText("");
        contactNumberView.setText("");
        // Falls back to the bundled default contact picture.
        userImage.setImageResource(R.drawable.contdefault);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_call);

        // The portrait lock is skipped only on API 26; every other version is pinned to portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Set first: each call replaces all the flags, so the layout flags below keep it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // XOR toggles the two layout flags; starting from the value just set, both get turned on
        // alongside HIDE_NAVIGATION, so the layout extends under the system bars.
        int flg = getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LAYOUT_STABLE ^ View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(flg);
        // Lets the window draw its own background behind the status and navigation bars.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // On API 27 and later the activity methods are called too; the matching window flags below
        // are added on every version regardless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Together these show the window over the keyguard, wake the display and keep it on while
        // this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        liveWallpaperView = findViewById(R.id.live_wallpaper);
        themeBackground = findViewById(R.id.themeBG);
        userImage = findViewById(R.id.user_img);
        phoneAccountImage = findViewById(R.id.image_phone_account);
        conferenceInfoButton = findViewById(R.id.btnConferenceInfo);
        swapContactNameView = findViewById(R.id.swapContactName);
        holdDetailsGroup = findViewById(R.id.groupHoldDetails);
        contactNameView = findViewById(R.id.tv_contactName);
        contactNumberView = findViewById(R.id.tv_contactNumber);
        durationChronometer = findViewById(R.id.chronometer);
        // Created before the controller because the controller is built with them.
        preferences = new VideoStatusPreferences(this);
        callController = new CallController(this, preferences);
        audioRouter = new CallAudioRouter(this, swapContactNameView, conferenceInfoButton);
        boolean isFromStatusNotification = getIntent().getBooleanExtra("fromNotification", false);
        boolean isNew = getIntent().getBooleanExtra("isNew", false);
        // Call info is loaded at creation only when opened from the notification or as a new call.
        // Otherwise the event bus observers below trigger the load.
        if (isFromStatusNotification || isNew){
            loadCallInfo();
        }
        // Media-button broadcasts come through the same receiver as screen on and off.
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenStateFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        screenReceiver = new ScreenEventReceiver(new CallScreenAnnouncerStopCallback(this));
        registerReceiver(screenReceiver, screenStateFilter);
        // The observers are added once, bound to this activity's lifecycle: they are removed on
        // destroy and only deliver while started.
        LiveEventBus.get("update_call_list", Call.class).observe(this, new Observer<Call>() {
            @Override
            public void onChanged(Call call) {
                loadCallInfo();
            }
        });

        LiveEventBus.get("update_call_state", CallStateEvent.class).observe(this, new Observer<CallStateEvent>() {
            @Override
            public void onChanged(CallStateEvent state) {
                // The call list is read when each event arrives and is handed, together with the
                // event, to the runnable, which runs on the UI thread.
                ParentCallActivity.this.runOnUiThread(new CallUiRunnable(ParentCallActivity.this, state, CallHelper.getCalls(getApplicationContext()), 2));
            }
        });
        LiveEventBus.get("update_call_to_conference", Call.class).observe(this, new Observer<Call>() {

            @Override
            public void onChanged(Call call) {
                loadCallInfo();
            }
        });
        LiveEventBus.get("CallAudioState", CallAudioState.class).observe(this, new Observer<CallAudioState>() {
            @Override
            public void onChanged(CallAudioState callAudioState) {
                // The router sees every audio-state change before the wake lock is switched.
                audioRouter.onAudioStateChanged(callAudioState);
                // The proximity wake lock is only held while audio goes to the earpiece
                if (callAudioState.getRoute() == CallAudioState.ROUTE_EARPIECE) {
                    acquireWakeLock();
                } else {
                    releaseWakeLock();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The proximity lock is dropped whenever the screen is paused; the audio observer takes it
        // again on the next earpiece-route event.
        releaseWakeLock();
        try {
            if (liveWallpaperView != null) {
                // The player is released on every pause; onResume posts CallThemeLoader onto this
                // same view afterwards.
                liveWallpaperView.releasePlayer(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Can be called any number of times: a null lock is skipped, an unheld lock is not released,
     * and the field is cleared in both of the other cases.
     */
    public void releaseWakeLock() {
        try {
            if (wakeLock != null) {
                if (wakeLock.isHeld()) {
                    wakeLock.release();
                }
                wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCallInfo() {
        // Every call starts a new thread, so back-to-back event-bus updates can run several
        // loaders at the same time.
        new Thread(new CallInfoLoader(this, 4)).start();
    }
    @SuppressLint("SetTextI18n")
    public void updateUi() {
        // Posts the header refresh to the UI thread, so updateCallDisplay can call this from any
        // thread.
        this.runOnUiThread(new CallHeaderRefresher(this));
    }

    @SuppressLint("SetTextI18n")
    public final void updateContactInfo(boolean showHoldDetailsGroup, Call call, boolean isPrimary) {
        if (showHoldDetailsGroup) {
            holdDetailsGroup.setVisibility(View.VISIBLE);
        } else {
            holdDetailsGroup.setVisibility(View.GONE);
            swapContactNameView.setText("");
            updateCallDisplay(call, isPrimary);
        }
        if (showHoldDetailsGroup && call != null) {
            // A conference gets the fixed label only when primary; a non-primary conference falls
            // through to the handle check.
            if (call.getDetails().hasProperty(Call.Details.PROPERTY_CONFERENCE) && isPrimary) {
                swapContactNameView.setText("Conference Call");
            } else {
                // A withheld or private number has no handle, so no number.
                if (call.getDetails().getHandle() == null) return;
                final String number = call.getDetails().getHandle().getSchemeSpecificPart();
                if (number == null) return;
                // The contact lookup runs on the calling thread; with no match, the raw number is
                // shown, so 5551234 stays 5551234.
                String contactName = CallUtils.lookupContactName(this, number);
                if (contactName != null) {
                    swapContactNameView.setText(contactName);
                } else {
                    swapContactNameView.setText(number);
                }
            }
        }
    }

    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        try {
            PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (wakeLock == null && powerManager != null) {
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "color:Salut_ddd");
            }
            // The isHeld check stops repeated earpiece events from acquiring the lock a second
            // time.
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCallDetails(CallService service, Call call, boolean isInterrupt) {
        // Each load gets a fresh CallData and its own thread, along with the service and the
        // interrupt flag.
        new Thread(new CallDetailsLoader(this, call, isInterrupt, new CallData(), service)).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWakeLock();
        // The receiver is registered in every onCreate, so here it is unregistered once for each
        // activity.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Either volume key, on both press and release, calls shutdownAnnouncer. The event still
        // goes on to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            final Context applicationContext = getApplicationContext();
            ICallApplication.shutdownAnnouncer(applicationContext);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            final Context applicationContext = getApplicationContext();
            ICallApplication.shutdownAnnouncer(applicationContext);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (liveWallpaperView != null) {
                // View.post runs the theme loader on the UI thread once the view is attached.
                liveWallpaperView.post(new CallThemeLoader(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground drops the proximity lock as well.
        releaseWakeLock();
    }
}
