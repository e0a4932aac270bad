/*
 * Sets up process-wide state when the application starts and gives other components a shared way
 * to silence the call announcement. onCreate stores the instance in a static field and sets up the
 * PreferenceHolder singleton once. It registers a screen and media-button receiver and a system
 * settings observer, both holding this application, then applies the saved night mode and seeds
 * default quick responses on first run. shutdownAnnouncer is the stop routine that activities and
 * the notification service call through the application context, so that context must be this
 * class. The callService field is read by NotificationHandlerService to reach the active call
 * service.
 */
package com.branelia.callscreen.ioscallscreen.CallerId.application;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatDelegate;

import app.setup.ScreenEventReceiver;
import app.component.SettingsObserver;

import com.branelia.callscreen.ioscallscreen.AppOpenManager;
import com.branelia.callscreen.ioscallscreen.CallerId.service.CallService;
import com.branelia.callscreen.ioscallscreen.R;

import ui.DisplayUtils;

import app.calls.PreferenceHolder;
import app.calls.VideoStatusPreferences;

import app.data.NamedFlag;

import utils.PrefsCrypto;
import utils.ProUpgradeCallback;
import app.calls4.JsonPrefsStore;

import calls.CallAnnouncer;

import app.listeners2.ApplicationHolder;
import app.listeners2.AppAnnouncerStopCallback;

import java.util.ArrayList;

public class ICallApplication extends Application {

    /**
     * Null until onCreate assigns it, so getAppContext throws a NullPointerException if called
     * before the application is created.
     */
    public static ICallApplication instance;
    public static AppOpenManager appOpenManager;
    /**
     * Read by NotificationHandlerService to reach the call notification manager; nothing here
     * assigns it, and that service handles it being null.
     */
    public CallService callService;
    /**
     * Created lazily by shutdownAnnouncer when still null.
     */
    public CallAnnouncer announcer;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * The context must be this application instance, as every shown caller passes
     * getApplicationContext(); any other context makes the cast throw ClassCastException. When no
     * announcer exists yet, one is built with fresh VideoStatusPreferences before its engine is
     * stopped and shut down, so callers need not check whether one was ever started.
     */
    public static void shutdownAnnouncer(Context context) {
        ICallApplication app = (ICallApplication) context;
        if (app.announcer == null) {
            app.announcer = new CallAnnouncer(app, new VideoStatusPreferences(app));
        }
        app.announcer.engine.stop();
        app.announcer.engine.shutdown();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so that getAppContext, used for the observer registration
        // below, returns a context.
        instance = this;
        getSharedPreferences(getPackageName(), MODE_PRIVATE);

        PreferenceHolder preferenceHolder = PreferenceHolder.getInstance();
        Context context = instance;
        // If the holder was already set up (modified true), its "perfutilkey" preferences and
        // editor are kept; otherwise they are created once and the flag is set.
        if (!preferenceHolder.modified) {
            preferenceHolder.editor = (preferenceHolder.preferences = context.getSharedPreferences("perfutilkey", MODE_PRIVATE)).edit();
            preferenceHolder.modified = true;
        }
        Context applicationContext = getApplicationContext();
        // Acquires and releases the ProUpgradeCallback class lock
        synchronized (ProUpgradeCallback.class) {
            synchronized (ProUpgradeCallback.class) {
                synchronized (ProUpgradeCallback.class) {
                }
            }
        }
        PrefsCrypto keyValueStore = new PrefsCrypto(applicationContext);

        keyValueStore.getInt("language", 0);

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_MEDIA_BUTTON);
        registerReceiver(new ScreenEventReceiver(new AppAnnouncerStopCallback(this)), screenFilter);
        // The observer watches Settings.System and its descendants (the true flag); new Handler()
        // binds to the main looper because onCreate runs on the main thread, so change callbacks
        // arrive there.
        getAppContext().getContentResolver()
                .registerContentObserver(Settings.System.CONTENT_URI, true,
                        new SettingsObserver(this, new Handler(), new ApplicationHolder(this)));
        SharedPreferences videoStatusPreferences = getSharedPreferences("app.VideoStatusPref", MODE_PRIVATE);
        videoStatusPreferences.edit();

        // The default night-mode code depends on the release: 100 (follow system) from Android 10,
        // and 101 (always light) before it. For example, on API 28 with nothing stored, themeVal
        // is 101 and MODE_NIGHT_NO is applied; any stored value other than 100 to 102 leaves the
        // theme untouched.
        int themeDef = 100;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            themeDef = 101;
        }
        int themeVal = videoStatusPreferences.getInt("systemTheme", themeDef);
        if (themeVal == 100) {
            DisplayUtils.applyTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

        } else if (themeVal == 101) {
            DisplayUtils.applyTheme(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeVal == 102) {
            DisplayUtils.applyTheme(AppCompatDelegate.MODE_NIGHT_YES);
        }


        // load must return a non-null list. Quick responses are seeded only when that list is
        // empty: four defaults, each with flag false, are written back under "quickResList", so
        // later launches load them and skip this block.
        JsonPrefsStore quickResponseStore = new JsonPrefsStore(this);
        ArrayList<NamedFlag> quickResponseList = quickResponseStore.load("quickResList", NamedFlag.class);
        if (quickResponseList.isEmpty()) {
            quickResponseList.add(new NamedFlag(getString(R.string.meeting_right_now), false));
            quickResponseList.add(new NamedFlag(getString(R.string.driving_right_now), false));
            quickResponseList.add(new NamedFlag(getString(R.string.busy_right_now), false));
            quickResponseList.add(new NamedFlag(getString(R.string.not_convenient), false));
            quickResponseStore.putList("quickResList", quickResponseList);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
