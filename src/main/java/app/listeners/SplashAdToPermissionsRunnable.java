/*
 * Asks the shared ad manager to show an interstitial from the splash screen, passing a
 * SplashAdListener built on this runnable, the click-count setting and both network ad ids.
 */
package app.listeners;

import app.ads.AdManager;
import splash.SplashAdListener;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SplashScreenActivity;

public class SplashAdToPermissionsRunnable implements Runnable {

    public final SplashScreenActivity activity;

    public SplashAdToPermissionsRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.getInstance(activity).showInterstitial(new SplashAdListener(this), AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
    }
}
