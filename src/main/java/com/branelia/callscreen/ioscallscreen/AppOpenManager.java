package com.branelia.callscreen.ioscallscreen;

import android.app.Application;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads.AdManager;

/**
 * The app-open ad that the splash shows as it hands over: the one AdManager has loaded, if any.
 * The listener hears when it is closed, or that there was none to show.
 */
public class AppOpenManager {
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }

    public void showAd(SplashListener listener) {
        AdManager adManager = AdManager.activity == null ? null : AdManager.getInstance(AdManager.activity);
        AppOpenAd ad = adManager == null ? null : adManager.admobAppOpenAd;
        if (ad == null) {
            listener.onSplashSkipped();
            return;
        }
        // An app-open ad is shown once.
        adManager.admobAppOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onSplashFinished();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onSplashSkipped();
            }
        });
        ad.show(AdManager.activity);
    }

    public interface SplashListener {
        void onSplashFinished();

        void onSplashSkipped();
    }
}
