package app.listeners;

import app.ads.AdManager;
import callbacks.SplashMainCallback;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SplashScreenActivity;

/**
 * Same interstitial request as SplashAdToPermissionsRunnable, but the result is reported through
 * SplashMainCallback with code 2.
 */
public class SplashAdToMainRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashAdToMainRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.getInstance(activity).showInterstitial(new SplashMainCallback(this, 2), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
    }
}
