/*
 * Acts on the outcome of the ad-configuration fetch that the splash screen's authorization step
 * starts, and on success preloads ads before moving the app on. onResponse only shows an
 * unauthorized-device toast, and onFailed goes straight to the next screen. onLoaded first
 * initializes the AdMob and Audience Network SDKs according to their status flags. It then copies
 * the configured unit ids into the shared AdManager, preloads interstitial and rewarded ads, and
 * walks the chosen platform order to load banners, natives and the app-open ad. Finally it
 * shuffles the native pools and advances. All state it touches lives in AdManager statics and the
 * instances returned by getInstance.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.widget.Toast;

import app.ads.AdCallback;
import app.ads.FacebookBannerLoadListener;
import app.ads.AdManager;
import app.ads.AdmobBannerLoadListener;
import app.ads.AppOpenLoadCallback;
import app.ads.EmptyListener;
import app.ads.InterstitialReloadListener;
import app.ads.RewardedInterstitialReloadListener;
import app.ads.NativeAdsLoadListener;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Collections;

import org.json.JSONObject;

public class AdInitCallback implements AdCallback {

    /**
     * Task that triggered the config fetch; its owner activity supplies the toast context and is
     * what showNextScreen navigates away from.
     */
    public final SplashScreenActivity.AuthTask authTask;
    public AdInitCallback(SplashScreenActivity.AuthTask authTask) {
        this.authTask = authTask;

    }

    @Override
    public void onResponse(JSONObject json) {
        // Nothing here advances to the next screen, so the splash stays shown behind the message.
        Toast.makeText(authTask.owner.getApplicationContext(), "Your device is unauthorized so please contact to admin then try again..", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClicked(String url) {

    }

    @Override
    public void onFailed(String error) {
        // A failed config fetch still moves on, so the app continues without any ads being
        // prepared.
        SplashScreenActivity.showNextScreen(authTask.owner);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onLoaded() {
        AdManager adManager = AdManager.getInstance(authTask.owner);
        // Each SDK is initialized only when its status flag is exactly 1; the same flags gate the
        // interstitial and rewarded loads below.
        if (AdManager.admobAdStatus == 1) {
            MobileAds.initialize(AdManager.activity, new EmptyListener());
        }
        if (AdManager.facebookAdStatus == 1) {
            AudienceNetworkAds.initialize(AdManager.activity);
        }
        // howShowAd 0 picks adPlatformSequence and any other value picks alternateAdShow. Names
        // are compared case-insensitively without trimming, so "Admob,Facebookaudiencenetwork"
        // loads AdMob and then Audience Network, while " Admob" or an unknown name matches neither
        // branch.
        String[] methods = (AdManager.howShowAd == 0) ? AdManager.adPlatformSequence.split(",") : AdManager.alternateAdShow.split(",");
        adManager.admobNativeListPlacement = AdManager.admobNativeBannerId;
        adManager.admobNativePlacement = AdManager.admobNativeId;
        adManager.admobBannerPlacement = AdManager.admobBannerId;
        adManager.admobInterstitialPlacement = AdManager.admobInterstitialId;
        adManager.admobRewardedPlacement = AdManager.admobRewardedInterstitialId;
        // The app-open placement is filled from the rewarded-video id field, and the Admob branch
        // below sets it again from the same field.
        adManager.appOpenPlacement = AdManager.admobRewardedVideoId;
        adManager.fbNativeBannerPlacement = AdManager.fbNativeBannerId;
        adManager.fbNativePlacement = AdManager.fbNativeId;
        adManager.fbInterstitialPlacement = AdManager.fbInterstitialId;
        adManager.fbRewardedPlacement = AdManager.fbRewardedInterstitialId;
        AdManager interstitialAdManager = AdManager.getInstance(AdManager.activity);
        String admobInterstitialId = AdManager.admobInterstitialId;
        String fbInterstitialId = AdManager.fbInterstitialId;
        interstitialAdManager.admobInterstitialPlacement = admobInterstitialId;
        interstitialAdManager.fbInterstitialPlacement = fbInterstitialId;
        // The preference defaults to 1 when absent, so only a stored 0 skips interstitial
        // preloading.
        if (AdManager.prefs.getInt("app_adShowStatus", 1) != 0) {
            // An empty placement id skips that network's load.
            if (AdManager.admobAdStatus == 1 && !interstitialAdManager.admobInterstitialPlacement.isEmpty()) {
                interstitialAdManager.loadAdmobInterstitial(interstitialAdManager.admobInterstitialPlacement);
            }
            if (AdManager.facebookAdStatus == 1 && !interstitialAdManager.fbInterstitialPlacement.isEmpty()) {
                String interstitialPlacement = interstitialAdManager.fbInterstitialPlacement;
                // An existing Facebook interstitial object is reused, and loadAd runs only when it
                // holds no loaded ad, so a ready ad is not replaced.
                if (interstitialAdManager.fbInterstitialAd == null) {
                    interstitialAdManager.fbInterstitialAd = new InterstitialAd(AdManager.activity, interstitialPlacement);
                }
                if (!interstitialAdManager.fbInterstitialAd.isAdLoaded()) {
                    InterstitialAd interstitialAd = interstitialAdManager.fbInterstitialAd;
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialReloadListener(interstitialAdManager)).build());
                }
            }
        }
        AdManager rewardedAdManager = AdManager.getInstance(AdManager.activity);
        String admobRewardedId = AdManager.admobRewardedInterstitialId;
        String fbRewardedId = AdManager.fbRewardedInterstitialId;
        rewardedAdManager.admobRewardedPlacement = admobRewardedId;
        rewardedAdManager.fbRewardedPlacement = fbRewardedId;
        // Same gate as the interstitial block: a stored 0 skips rewarded preloading.
        if (AdManager.prefs.getInt("app_adShowStatus", 1) != 0) {
            if (AdManager.admobAdStatus == 1 && !rewardedAdManager.admobRewardedPlacement.isEmpty()) {
                rewardedAdManager.loadAdmobRewarded(rewardedAdManager.admobRewardedPlacement);
            }
            if (AdManager.facebookAdStatus == 1 && !rewardedAdManager.fbRewardedPlacement.isEmpty()) {
                String rewardedPlacement = rewardedAdManager.fbRewardedPlacement;
                // As with the interstitial, the rewarded object is created once and loaded only
                // when it has no ad ready.
                if (rewardedAdManager.fbRewardedInterstitialAd == null) {
                    rewardedAdManager.fbRewardedInterstitialAd = new RewardedInterstitialAd(AdManager.activity, rewardedPlacement);
                }
                if (!rewardedAdManager.fbRewardedInterstitialAd.isAdLoaded()) {
                    RewardedInterstitialAd rewardedInterstitialAd = rewardedAdManager.fbRewardedInterstitialAd;
                    rewardedInterstitialAd.loadAd(rewardedInterstitialAd.buildLoadAdConfig().withAdListener(new RewardedInterstitialReloadListener(rewardedAdManager)).build());
                }
            }
        }
        for (String key : methods) {
            if (key.equalsIgnoreCase("Admob")) {
                // A banner view is built and requested only while admobBannerLoaded is false.
                if (!adManager.admobBannerLoaded) {
                    adManager.admobBannerView = new com.google.android.gms.ads.AdView(AdManager.activity);
                    adManager.admobBannerView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                    adManager.admobBannerView.setAdUnitId(adManager.admobBannerPlacement);
                    adManager.admobBannerView.loadAd(new AdRequest.Builder().build());
                    adManager.admobBannerView.setAdListener(new AdmobBannerLoadListener(adManager));
                }
                adManager.preloadAdmobNativeAd();
                adManager.loadAdmobNative(AdManager.activity);
                String appOpenId = AdManager.admobRewardedVideoId;
                adManager.appOpenPlacement = appOpenId;
                // The app-open ad is requested only when none is held and the id is non-empty.
                if (adManager.admobAppOpenAd == null && !appOpenId.isEmpty()) {
                    AppOpenAd.load(AdManager.activity, adManager.appOpenPlacement, new AdRequest.Builder().build(), new AppOpenLoadCallback(adManager));
                }
                // The AdMob native pool is topped up only while it holds fewer than 15 ads.
                if (AdManager.loadedAdmobNatives.size() < 15) {
                    adManager.preloadNativeList();
                }
            } else if (key.equalsIgnoreCase("Facebookaudiencenetwork")) {
                if (!adManager.fbBannerLoaded) {
                    AdView adView = new AdView(AdManager.activity, AdManager.fbBannerId, AdSize.BANNER_HEIGHT_50);
                    FacebookBannerLoadListener listener = new FacebookBannerLoadListener(adManager);
                    adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());
                }
                adManager.loadFacebookNative();
                adManager.loadFacebookNativeBanner();
                // Each NativeAdsManager requests 5 ads per call, and only while the Facebook pool
                // holds fewer than 15 and a list id is configured.
                if (AdManager.loadedFbNatives.size() < 15 && !AdManager.fbNativeListId.isEmpty()) {
                    NativeAdsManager manager = new NativeAdsManager(AdManager.activity, AdManager.fbNativeListId, 5);
                    manager.setListener(new NativeAdsLoadListener(adManager, manager));
                    manager.loadAds();
                }
            }
        }
        // Shuffling reorders only what the pools hold right now; ads whose asynchronous loads
        // finish later are not reordered here.
        Collections.shuffle(AdManager.loadedFbNatives);
        Collections.shuffle(AdManager.loadedAdmobNatives);
        // Navigation does not wait for any of the loads started above.
        SplashScreenActivity.showNextScreen(authTask.owner);
    }
}
