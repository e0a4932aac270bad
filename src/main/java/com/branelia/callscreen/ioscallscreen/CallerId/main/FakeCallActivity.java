/*
 * Shows a simulated call screen built from preferences: a stored contact name, number and photo,
 * the first active SIM's icon, and either a slide-to-answer control or custom accept and decline
 * images. onCreate picks the starting state from the "show_outgoing" extra; when it is true the
 * screen goes straight to the answered layout through answerCall, and otherwise it shows the
 * ringing view. answerCall, the volume keys and onDestroy all stop the call announcer through
 * ICallApplication, and answering or destroying also clears the fake-call notification. The live
 * wallpaper player is released in onPause and reloaded in onResume, and the screen receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.SubscriptionInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;
import com.branelia.callscreen.ioscallscreen.R;
import com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import base.BaseActivity;

import java.util.List;

import app.calls4.CallUtils;

import app.incall.IncomingCallView;

import app.callui.PresenterHost;

import app.setup.ScreenEventReceiver;

import app.calls.VideoStatusPreferences;

import app.listeners2.FakeCallVideoLoader;
import app.listeners2.FakeCallAnnouncerStopCallback;

public class FakeCallActivity extends BaseActivity {

    /**
     * Wraps the preference file read for the fake contact and button settings; it is also passed
     * to IncomingCallView and to the notification dismissal.
     */
    public VideoStatusPreferences preferences;
    /**
     * Copied from the "show_outgoing" intent extra in onCreate; true makes the activity open
     * already answered.
     */
    public boolean showOutgoing = false;
    public IncomingCallView incomingView;

    public PresenterHost answerController;
    public Chronometer chronometer;
    public CircleImageView userImage;
    public TextView contactNameView, contactNumberView;
    /**
     * Kept so that onDestroy can unregister the same instance; it stays null if onCreate never
     * reached the registration.
     */
    public ScreenEventReceiver screenReceiver;
    public ImageView themeBackground, phoneAccountImage;
    public PurePlayerView livePlayerView;

    /**
     * Switches from ringing to the answered state: the incoming view is hidden and the answer
     * layout shown. The chronometer base is reset to the current elapsed time so it counts from
     * 00:00, and stop followed by start restarts ticking from that base. The announcer is then
     * silenced, and the fake notification and its channel are removed.
     */
    public void answerCall() {
        incomingView.root.setVisibility(View.GONE);
        answerController.layout.setVisibility(View.VISIBLE);
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.stop();
        chronometer.start();
        ICallApplication.shutdownAnnouncer(getApplicationContext());
        NotificationHandlerService.dismissFakeNotification(this, preferences);
    }

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    @Override
    @SuppressLint({"SourceLockedOrientationActivity", "WrongConstant"})
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_parent_call);
        // Orientation is fixed to portrait on every release except API 26, where no orientation is
        // requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // XOR toggles the two layout flags rather than setting them: with neither set, both become
        // set, but a flag that was already set is cleared.
        getWindow().getDecorView().setSystemUiVisibility(
                getWindow().getDecorView().getSystemUiVisibility()
                        ^ View.SYSTEM_UI_FLAG_LAYOUT_STABLE ^ View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setShowWhenLocked and setTurnScreenOn exist from API 27; any exception they throw is
        // only logged, and setup continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                setShowWhenLocked(true);
                setTurnScreenOn(true);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        // These window flags are added on every release, so devices below API 27 also show over
        // the lock screen, turn the screen on and keep it on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        livePlayerView = findViewById(R.id.live_wallpaper);
        themeBackground = findViewById(R.id.themeBG);
        phoneAccountImage = findViewById(R.id.image_phone_account);
        userImage = findViewById(R.id.user_img);
        contactNameView = findViewById(R.id.tv_contactName);
        contactNumberView = findViewById(R.id.tv_contactNumber);
        chronometer = findViewById(R.id.chronometer);

        preferences = new VideoStatusPreferences(this);

        // Both must exist before the show_outgoing branch below, which switches between their
        // layouts.
        incomingView = new IncomingCallView(this, preferences);
        answerController = new PresenterHost(this);
        showOutgoing = getIntent().getBooleanExtra("show_outgoing", false);

        // Register for screen on/off and media button events
        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        screenReceiver = new ScreenEventReceiver(new FakeCallAnnouncerStopCallback(this));
        registerReceiver(screenReceiver, screenFilter);
        // Without stored values, the fake caller is shown as "XYZ" with the number "0123456789".
        String contactName = preferences.preferences.getString("PREF_FC_NAME", "XYZ");
        String contactNumber = preferences.preferences.getString("PREF_FC_NUMBER", "0123456789");
        contactNameView.setText(contactName);
        contactNumberView.setText(contactNumber);
        // Only the first active subscription's icon is used; a null or empty list leaves the
        // account image as the layout set it.
        List<SubscriptionInfo> activeSubscriptionInfoList = CallUtils.getActiveSubscriptions(this);
        if (activeSubscriptionInfoList != null && activeSubscriptionInfoList.size() > 0) {
            phoneAccountImage.setImageBitmap(activeSubscriptionInfoList.get(0).createIconBitmap(this));

        }
        // The photo falls back to the contdefault drawable both when no path is stored and when
        // decodeFile returns null, as for a missing or unreadable file.
        String imagePath = preferences.preferences.getString("PREF_FC_IMAGE", null);
        Bitmap photo = null;
        if (imagePath != null) {
            photo = BitmapFactory.decodeFile(imagePath);
            if (photo != null) {
                userImage.setImageBitmap(photo);
            } else {
                userImage.setImageResource(R.drawable.contdefault);
            }
        } else {
            userImage.setImageResource(R.drawable.contdefault);

        }
        // When opened with show_outgoing true, as NotificationHandlerService does for the fake
        // accept action, the screen skips ringing entirely.
        if (showOutgoing) {
            answerCall();
        } else {
            // In the ringing state, the chronometer shows the ringing text instead of a time until
            // answerCall restarts it.
            chronometer.setText(getResources().getString(R.string.ringing));
            IncomingCallView callView = incomingView;
            callView.slideToAnswer.resetSlider();
            VideoStatusPreferences callPreferences = callView.preferences;
            // Both values are URI strings for the button images, and only the accept value decides
            // between the slider and the custom buttons.
            String acceptImage = callPreferences.preferences.getString("CallGreen", "default");
            String declineImage = callView.preferences.preferences.getString("CallRed", "default");
            // "default" means the built-in slide-to-answer control instead of custom button images
            if (acceptImage.contains("default")) {
                callView.customButtons.setVisibility(View.GONE);
                callView.slideToAnswer.setVisibility(View.VISIBLE);
                callView.slideHint.setVisibility(View.VISIBLE);
                callView.slideToAnswer.resetSlider();
                callView.slideToAnswer.setAnimDuration(1L);
                callView.slideToAnswer.setVisibility(View.VISIBLE);
            } else {
                callView.customButtons.setVisibility(View.VISIBLE);
                callView.slideToAnswer.setVisibility(View.GONE);
                callView.slideHint.setVisibility(View.GONE);
            }
            try {
                RequestBuilder<Drawable> declineRequest;
                ImageView declineTarget;
                // With AnswerLeft true (the default), the accept image goes on the left button and
                // decline on the right; false swaps them. Glide is asked to load both values even
                // when they are "default"; any exception is only logged, and the ringing view is
                // still shown below.
                if (callView.preferences.preferences.getBoolean("AnswerLeft", true)) {
                    Glide.with(callView.context).load(Uri.parse(acceptImage)).into(callView.leftButton);
                    declineRequest = Glide.with(callView.context).load(Uri.parse(declineImage));
                    declineTarget = callView.rightButton;
                } else {
                    Glide.with(callView.context).load(Uri.parse(acceptImage)).into(callView.rightButton);
                    declineRequest = Glide.with(callView.context).load(Uri.parse(declineImage));
                    declineTarget = callView.leftButton;
                }
                declineRequest.into(declineTarget);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
            // This mirrors answerCall: the incoming view is visible and the answer layout hidden.
            callView.root.setVisibility(View.VISIBLE);
            answerController.layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // The player is released each time the activity pauses and is rebuilt through the
            // loader posted in onResume.
            if (livePlayerView != null) {
                livePlayerView.releasePlayer(true);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown repeats the answer-time cleanup, so the announcer and fake notification are
        // also cleared when the screen closes without being answered.
        ICallApplication.shutdownAnnouncer(getApplicationContext());
        NotificationHandlerService.dismissFakeNotification(this, preferences);
        // The receiver is null when onCreate stopped before registering it, and unregisterReceiver
        // would throw IllegalArgumentException for a receiver that was never registered.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Volume keys silence the announcer on both press and release, and the event still goes on
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ICallApplication.shutdownAnnouncer(getApplicationContext());
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            ICallApplication.shutdownAnnouncer(getApplicationContext());
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (livePlayerView != null) {
                // Posting defers the loader to the view's message queue, so it runs on the UI
                // thread after the current resume work has finished.
                livePlayerView.post(new FakeCallVideoLoader(this));
            }
        } catch (Exception exc) {
            exc.printStackTrace();

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
