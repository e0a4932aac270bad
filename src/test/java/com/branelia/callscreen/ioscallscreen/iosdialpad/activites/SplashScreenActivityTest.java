/*
 * Tests application startup and the splash screen's routing. The first test reruns
 * ICallApplication.onCreate with a stored theme setting and checks the seeded quick replies, the
 * night mode and a screen-off receiver. It then runs the splash twice: while another package is
 * the default dialer the splash opens ColorCallPermissionActivity, and once this app is the
 * default it opens MainActivity. The second test shows the splash opening nothing and showing a
 * toast when the Play Store package is missing or the build tags mark the device as rooted.
 * installPlayStore stands for the Play Store by adding a package named com.android.vending to the
 * shadow package manager.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telecom.TelecomManager;

import androidx.appcompat.app.AppCompatDelegate;

import app.calls4.JsonPrefsStore;
import app.data.NamedFlag;

import com.branelia.callscreen.ioscallscreen.CallerId.application.ICallApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * The cast requires the application Robolectric creates to be an ICallApplication.
     */
    private final ICallApplication app = (ICallApplication) RuntimeEnvironment.getApplication();

    @Test
    public void applicationStartsAndSplashGoesToPermissionsThenMain() throws Exception {
        // AppCompat keeps every screen's delegate in one static set for the process, so that a night
        // mode change recreates them; screens of earlier tests in this process are long gone.
        java.lang.reflect.Field screens = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // sActivityDelegates is a private static field, so it is reached through reflection.
        screens.setAccessible(true);
        ((java.util.Collection<?>) screens.get(null)).clear();
        // Seeded once: a second start keeps the four replies.
        app.getSharedPreferences("app.VideoStatusPref", Context.MODE_PRIVATE).edit().putInt("systemTheme", 102).commit();
        app.onCreate();
        // The quick replies are read back as a JSON list of NamedFlag; exactly four are expected.
        assertEquals(4, new JsonPrefsStore(app).load("quickResList", NamedFlag.class).size());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Screen off reaches the announcer through the registered receiver and stops it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app.announcer.engine).isShutdown());

        installPlayStore();
        TelecomManager telecom = (TelecomManager) app.getSystemService(Context.TELECOM_SERVICE);
        shadowOf(telecom).setDefaultDialerPackage("com.android.dialer");
        // Every permission the splash checks is granted, so only the default dialer decides where
        // it goes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG, Manifest.permission.SET_ALARM);
        // While com.android.dialer is the default dialer, the splash sends the user to the
        // permission screen.
        assertEquals(ColorCallPermissionActivity.class.getName(), nextScreen());

        shadowOf(telecom).setDefaultDialerPackage(app.getPackageName());
        // With this app as the default dialer, the splash goes straight to the main screen.
        assertEquals(MAIN_ACTIVITY, nextScreen());
    }

    @Test
    public void splashStopsWithoutPlayStoreOrOnRootedDevice() {
        // No Play Store package is installed yet, so the splash stops with a toast and starts
        // nothing.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("google play store not install"));
        assertNull(shadowOf(splash).getNextStartedActivity());

        installPlayStore();
        // Build tags containing test-keys make the splash treat the device as rooted.
        ShadowBuild.setTags("test-keys");
        splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Your device is rooted"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Compared as a class name string against the started intent's component.
     */
    private static final String MAIN_ACTIVITY = "com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity";

    /** Runs the splash as it starts (no ad is loaded, so none shows) and returns the screen it opens. */
    private String nextScreen() {
        // AsyncTask work runs inline on the calling thread, so the splash's background step
        // finishes during setup.
        ShadowPausedAsyncTask.overrideExecutor((Executor) Runnable::run);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Two seconds of main-looper time let the delayed move to the next screen run before the
        // splash is checked for finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    private void installPlayStore() {
        // A minimal package entry whose ApplicationInfo carries the same package name.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(app.getPackageManager()).installPackage(store);
    }
}
