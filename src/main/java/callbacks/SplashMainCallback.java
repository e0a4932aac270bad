package callbacks;

import android.content.Intent;

import app.ads.AdManager;
import app.listeners.SplashAdToMainRunnable;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SplashScreenActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/**
 * After the splash's interstitial, when all is granted: opens the main screen. code is the one its
 * caller gives (2).
 */
public class SplashMainCallback implements AdManager.AdCallback {
    public final SplashAdToMainRunnable runnable;
    public final int code;

    public SplashMainCallback(SplashAdToMainRunnable runnable, int code) {
        this.runnable = runnable;
        this.code = code;
    }

    @Override
    public void onAdFinished() {
        SplashScreenActivity activity = runnable.activity;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
