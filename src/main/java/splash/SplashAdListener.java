/*
 * Runs when the splash's ad flow has finished: it takes the splash activity from the runnable that
 * built this listener, opens ColorCallPermissionActivity and closes the splash.
 */
package splash;

import android.content.Intent;

import app.ads.AdManager;
import app.listeners.SplashAdToPermissionsRunnable;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SplashScreenActivity;

/**
 * After the splash's interstitial, when something is still missing: opens the permission screen.
 */
public class SplashAdListener implements AdManager.AdCallback {
    public final SplashAdToPermissionsRunnable runnable;

    public SplashAdListener(SplashAdToPermissionsRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAdFinished() {
        SplashScreenActivity activity = runnable.activity;
        activity.startActivity(new Intent(activity, ColorCallPermissionActivity.class));
        // Finishing the splash takes it off the back stack, so Back from the permission screen
        // does not return to it.
        activity.finish();
    }
}
