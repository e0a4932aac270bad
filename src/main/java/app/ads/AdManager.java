/*
 * Chooses, loads and shows AdMob and Facebook Audience Network ads from a remote JSON config.
 * parseAppSettings and fetchAdConfig copy config values into static fields and SharedPreferences.
 * The show and load entry points later read display status, network order and per-network status
 * back from those preferences. Each entry point builds a queue of network names for its format and
 * tries the head. When a network cannot serve, the tryNext methods drop it and recurse into the
 * next one. Preloaded ads sit in fields guarded by flags and are refilled after each use, and
 * full-screen flows end by calling and clearing the shared static adCallback once.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.RewardedInterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.branelia.callscreen.ioscallscreen.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Meant to be used through getInstance, but the constructor is public and most state is static.
 * Separate instances would still share the activity, preferences, counters, pending callback and
 * config.
 */
public class AdManager {

    /**
     * Static, so both the constructor's this.activity and getInstance overwrite one shared
     * reference. Every load, dialog and show uses whichever activity was passed last.
     */
    public static Activity activity;
    /**
     * Private preferences file named after the package. It holds the settings that
     * parseAppSettings and fetchAdConfig save, and every show and load method reads them back.
     */
    public static SharedPreferences prefs;
    public static AdManager instance;
    /**
     * Pending completion callback of the current interstitial or rewarded flow. Whoever ends a
     * flow calls onAdFinished and then sets it to null, so each stored callback fires at most
     * once; a new show call replaces an unfinished one.
     */
    public static AdCallback adCallback;
    /**
     * A value of 1 makes interstitial and rewarded shows wait behind a two-second progress dialog;
     * any other value shows at once. It is set only from app_dialogBeforeAdShow and is not saved
     * to preferences.
     */
    public static int dialogBeforeAdShow = 0;


    /**
     * Counters start at -1, so the first increment yields 0. That makes the first call pass the
     * frequency check and pick the first alternate entry.
     */
    public static int nativeBannerCounter = -1;
    /**
     * Round-robin position into loadedAdmobNatives. It belongs to the instance while the list is
     * static, and showCachedNativeAd wraps it to 0 once it passes the end.
     */
    public int cachedNativeIndex = 0;
    public static int nativeCounter = -1;
    /**
     * Shared by showInterstitial and showRewardedAd, so both formats count toward the same display
     * frequency.
     */
    public static int interstitialCounter = -1;
    /**
     * Advanced only when an interstitial or rewarded show passes the frequency check. Both formats
     * use it to rotate through the app_alernateAdShow list.
     */
    public static int rewardedCounter = -1;


    public static String privacyPolicyLink = "";
    public static int needInternet = 0;
    public static int updateDialogStatus = 0;
    public static String versionCode = "";
    public static int redirectOtherAppStatus = 0;
    public static String newPackageName = "";
    public static String baseUrl = "";
    public static String authKey = "";

    /**
     * The values from here to splashAd mirror the app settings JSON. parseAppSettings overwrites
     * them with optInt and optString, so a key missing from the response becomes 0 or an empty
     * string rather than the initial value written here.
     */
    public static int adShowStatus = 1;
    public static int howShowAd = 0;
    public static int nativeCount = 3;
    public static String adPlatformSequence = "";
    public static String alternateAdShow = "";
    public static String qurekaLink = "";
    public static String atmeLink = "";
    public static int mainClickCountAd = 2;
    public static int splashAd = 0;

    /**
     * Placement ids from the PLACEMENT object of the ad config. They live only in memory; of the
     * config, only the two network status values are written to preferences.
     */
    public static String admobAppOpenId = "";
    public static String admobInterstitialId = "";
    public static String admobRewardedInterstitialId = "";
    public static String admobBannerId = "";
    public static String admobNativeId = "";
    public static String admobNativeListId = "";
    public static String admobNativeBannerId = "";
    public static String admobRewardedVideoId = "";

    public static String fbInterstitialId = "";
    public static String fbRewardedInterstitialId = "";
    public static String fbBannerId = "";
    public static String fbNativeBannerId = "";
    public static String fbNativeId = "";
    public static String fbNativeListId = "";

    /**
     * A value of 1 enables a network. The show methods re-read both values from preferences before
     * building each queue.
     */
    public static int admobAdStatus = 0;
    public static int facebookAdStatus = 0;

    /**
     * Per-format queues of network names. Index 0 is the network being tried; the tryNext methods
     * remove it and move on, and an emptied queue ends the attempt.
     */
    public ArrayList<String> bannerNetworkQueue = new ArrayList<>();
    public ArrayList<String> nativeNetworkQueue = new ArrayList<>();
    /**
     * Used by both the interstitial and the rewarded flows, so whichever show started last
     * replaces the other's queue.
     */
    public ArrayList<String> interstitialNetworkQueue = new ArrayList<>();

    public AppOpenAd admobAppOpenAd;

    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitialAd;
    /**
     * Preloaded AdMob native for loadNativeAd; it is meaningful only while admobNativeLoaded is
     * true.
     */
    public com.google.android.gms.ads.nativead.NativeAd loadedAdmobNative;
    /**
     * Static pool that preloadNativeList fills in batches of five and showCachedNativeAd reads
     * round-robin. Nothing in this class removes entries.
     */
    public static ArrayList<com.google.android.gms.ads.nativead.NativeAd> loadedAdmobNatives = new ArrayList<>();
    public static ArrayList<NativeAd> loadedFbNatives = new ArrayList<>();
    /**
     * AdMob native that showNativeBannerNetwork renders when it is non-null. This class only reads
     * it.
     */
    public com.google.android.gms.ads.nativead.NativeAd cachedAdmobNativeAd;
    public com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd admobRewardedAd;
    public AdView admobBannerView;
    public boolean admobBannerLoaded, fbBannerLoaded;
    /**
     * Preload flags. Each is set only by a completed load listener, cleared when its preloaded ad
     * is rendered, and checked first so a preload call never overwrites a ready ad.
     */
    public boolean admobNativeLoaded, fbNativeLoaded;

    public NativeBannerAd fbNativeBannerAd;
    public NativeAd fbNativeAd;
    public InterstitialAd fbInterstitialAd;
    public RewardedInterstitialAd fbRewardedInterstitialAd;
    public boolean fbNativeBannerLoaded;
    /**
     * Rebuilt on every showInterstitialAd and showRewardedAdNetwork call, even when no dialog is
     * shown.
     */
    public Dialog progressDialog;
    public boolean cachedAdmobNativeLoaded = false;

    /**
     * Placement ids from the latest call to each entry point. Reload and fallback code reads them
     * later, so a new call with other ids redirects all later reloads.
     */
    public String appOpenPlacement, admobNativePlacement, admobBannerPlacement, admobInterstitialPlacement, admobRewardedPlacement, admobNativeListPlacement;
    public String fbNativePlacement, fbNativeBannerPlacement, fbInterstitialPlacement, fbRewardedPlacement;

    /**
     * Sets the static activity and preferences; getInstance is the path that keeps a single shared
     * instance.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Lazy singleton that still replaces the static activity on every call. Later ads therefore
     * attach to the caller's activity even when the instance was built with an older one.
     */
    public static AdManager getInstance(Activity activity) {
        AdManager.activity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Reads app settings from a JSON string, stores part of them, then reports exactly one
     * outcome: redirect, update or loaded. An empty response skips parsing but still runs that
     * decision with the current static values.
     */
    public void parseAppSettings(String response, app.ads.AdCallback callback, int currentVersionCode) {
        if (!response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                privacyPolicyLink = jsonObject.optString("app_privacyPolicyLink");
                adShowStatus = jsonObject.optInt("app_adShowStatus");
                needInternet = jsonObject.optInt("app_needInternet");
                updateDialogStatus = jsonObject.optInt("app_updateAppDialogStatus");
                versionCode = jsonObject.optString("app_versionCode");
                redirectOtherAppStatus = jsonObject.optInt("app_redirectOtherAppStatus");
                newPackageName = jsonObject.optString("app_newPackageName");
                baseUrl = jsonObject.optString("base_url");
                authKey = jsonObject.optString("auth");
                // Read and discarded; the status value is not checked here.
                jsonObject.optInt("status");
                howShowAd = jsonObject.optInt("app_howShowAd");
                nativeCount = jsonObject.optInt("app_NativeCount");
                adPlatformSequence = jsonObject.optString("app_adPlatformSequence");
                alternateAdShow = jsonObject.optString("app_alernateAdShow");
                dialogBeforeAdShow = jsonObject.optInt("app_dialogBeforeAdShow");
                // Throws when the key is missing, which skips saving the settings
                jsonObject.getInt("app_btnShow");
                splashAd = jsonObject.optInt("app_splashAd");
                mainClickCountAd = jsonObject.optInt("app_mainClickCntSwAd");
                jsonObject.optInt("app_innerClickCntSwAd");

                // Saves only a subset. dialogBeforeAdShow, splashAd, mainClickCountAd, baseUrl and
                // authKey stay in memory only. commit writes synchronously, so the saved values
                // are readable by the next show call.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor.putInt("app_adShowStatus", adShowStatus);
                editor.putInt("app_NativeCount", nativeCount);
                editor.putInt("app_needInternet", needInternet);
                editor.putInt("app_updateAppDialogStatus", updateDialogStatus);
                editor.putString("app_versionCode", versionCode);
                editor.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
                editor.putString("app_newPackageName", newPackageName);
                editor.putInt("app_howShowAd", howShowAd);
                editor.putString("app_adPlatformSequence", adPlatformSequence);
                editor.putString("app_alernateAdShow", alternateAdShow);
                editor.commit();
            } catch (Exception e) {
            }
        }

        // Checked even after a parse failure, using whatever the statics hold. A redirect takes
        // priority over both the update prompt and onLoaded.
        if (redirectOtherAppStatus == 1) {
            callback.onClicked(newPackageName);
        } else {
            if (updateDialogStatus == 1) {
                // The update dialog is shown only for the listed version codes
                boolean showUpdate = true;
                // Example: versionCode "12,13" with currentVersionCode 13 finds "13" and shows the
                // update prompt, while 14 matches nothing and falls through to onLoaded. Entries
                // are compared as exact strings, so a space after a comma prevents a match.
                String[] versions = versionCode.split(",");
                try {
                    if (!Arrays.asList(versions).contains("" + currentVersionCode)) {
                        showUpdate = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showUpdate = false;
                }
                if (showUpdate) {
                    String storeUrl = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    // The Play Store URL is passed through onFailed. The return then skips both
                    // onLoaded and the pending adCallback.
                    callback.onFailed(storeUrl);
                    return;
                }
            }
            // Normal path; it also releases any ad flow that was waiting on the settings.
            callback.onLoaded();
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
        }
    }

    /**
     * Parses the ad config. Success requires status 200 and an APP_SETTINGS object; anything
     * thrown below lands in the catch as onResponse(null). A null or empty response reports
     * onFailed(null) instead.
     */
    public void fetchAdConfig(String response, app.ads.AdCallback callback) {
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.optInt("status") == 200) {
                    JSONObject mainObject = jsonObject.optJSONObject("APP_SETTINGS");

                    // Both links are required: getString throws when either key is missing, which
                    // ends in onResponse(null) before any placement ids are read.
                    qurekaLink = mainObject.getString("app_qurekaLink");
                    atmeLink = mainObject.getString("app_atmeLink");

                    // The sections are read with optJSONObject, so a missing PLACEMENT, Admob or
                    // Facebookaudiencenetwork object gives null, and the next call on it throws
                    // into the catch.
                    JSONObject placementObject = jsonObject.optJSONObject("PLACEMENT");
                    JSONObject admobObject = placementObject.optJSONObject("Admob");
                    admobAdStatus = admobObject.optInt("ad_showAdStatus");
                    admobAppOpenId = admobObject.optString("AppOpen");
                    admobBannerId = admobObject.optString("Banner1");
                    admobInterstitialId = admobObject.optString("Interstitial1");
                    admobRewardedInterstitialId = admobObject.optString("RewardInterstitial1");
                    admobNativeId = admobObject.optString("Native1");
                    admobNativeListId = admobObject.optString("NativeList");
                    admobNativeBannerId = admobObject.optString("NativeBanner1");
                    admobRewardedVideoId = admobObject.optString("RewardedVideo1");

                    JSONObject fbObject = placementObject.optJSONObject("Facebookaudiencenetwork");
                    facebookAdStatus = fbObject.optInt("ad_showAdStatus");
                    fbBannerId = fbObject.optString("Banner1");
                    fbNativeBannerId = fbObject.optString("NativeBanner1");
                    fbInterstitialId = fbObject.optString("Interstitial1");
                    fbRewardedInterstitialId = fbObject.optString("RewardInterstitial1");
                    fbNativeId = fbObject.optString("Native1");
                    fbNativeListId = fbObject.optString("NativeList");


                    // Only the two network status flags are persisted. Because the show methods
                    // read them from preferences, a network stays enabled across restarts until a
                    // later config changes it, while the ids must be fetched again.
                    SharedPreferences.Editor editor = prefs.edit();

                    editor.putInt("admob_AdStatus", admobAdStatus);
                    editor.putInt("facebook_AdStatus", facebookAdStatus);
                    editor.commit();
                    // Notify success
                    callback.onLoaded();
                } else {
                    callback.onResponse(null);
                }
            } catch (Exception e) {
                callback.onResponse(null);
            }
            finally {
                // Runs on success, on a non-200 status and on exceptions alike, so a flow waiting
                // for the config is released in every case.
                if (adCallback != null) {
                    adCallback.onAdFinished();
                    adCallback = null;
                }
            }
        } else {
            callback.onFailed(null);
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
        }
    }

    /**
     * Entry point for an interstitial. adDisplayNumber sets the frequency: 0 shows on every call,
     * and N shows when the shared counter is a multiple of N. Example with N = 3: the counter goes
     * 0, 1, 2, 3, so the first and fourth calls try to show and the others finish at once.
     */
    public void showInterstitial(AdCallback callback, int adDisplayNumber, String admobInterstitialId, String fbInterstitialId) {
        this.admobInterstitialPlacement = admobInterstitialId;
        this.fbInterstitialPlacement = fbInterstitialId;
        adCallback = callback;
        // Incremented before the status check, so calls made while ads are off still advance the
        // frequency count.
        interstitialCounter = interstitialCounter + 1;
        if (prefs.getInt("app_adShowStatus", 1) == 0) {
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
            return;
        }

        if (adDisplayNumber == 0 || interstitialCounter % adDisplayNumber == 0) {

            rewardedCounter = rewardedCounter + 1;

            // Read from preferences rather than the statics, so settings saved by an earlier run
            // apply even before parseAppSettings completes.
            int howShowAd = prefs.getInt("app_howShowAd", 0);
            String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
            String alternateAdShow = prefs.getString("app_alernateAdShow", "");
            admobAdStatus = prefs.getInt("admob_AdStatus", 0);
            facebookAdStatus = prefs.getInt("facebook_AdStatus", 0);

            // A fresh queue replaces any queue left over from an earlier flow.
            interstitialNetworkQueue = new ArrayList<>();

            // Mode 0 uses app_adPlatformSequence in order; for example,
            // "Admob,Facebookaudiencenetwork" tries AdMob first.
            if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
                String[] split = adPlatformSequence.split(",");
                for (int k = 0; k < split.length; k++) {
                    interstitialNetworkQueue.add(split[k]);
                }
            } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
                // Mode 1 puts at the head the alternate entry at index rewardedCounter mod its
                // length. The k loop adds it only when that index is at most 10. Example:
                // alternate "Admob,Facebookaudiencenetwork" with rewardedCounter 1 gives the head
                // Facebookaudiencenetwork.
                String[] split = alternateAdShow.split(",");
                for (int k = 0; k <= 10; k++) {
                    if (rewardedCounter % split.length == k) {
                        interstitialNetworkQueue.add(split[k]);
                    }
                }
                // Every sequence entry that differs from the head is then appended as a fallback.
                // With the example above and sequence "Admob,Facebookaudiencenetwork", the queue
                // becomes [Facebookaudiencenetwork, Admob]. An empty sequence splits into one
                // empty string, which the show methods treat as an unknown network and skip.
                String[] tempNetworkOrder = adPlatformSequence.split(",");
                for (int k = 0; k < tempNetworkOrder.length; k++) {
                    if (interstitialNetworkQueue.size() != 0 && !interstitialNetworkQueue.get(0).equals(tempNetworkOrder[k])) {
                        interstitialNetworkQueue.add(tempNetworkOrder[k]);
                    }
                }
            } else {
                // Neither mode applies, so the flow finishes now and the queue stays empty.
                if (adCallback != null) {
                    adCallback.onAdFinished();
                    adCallback = null;
                }
            }

            if (interstitialNetworkQueue.size() != 0) {
                showInterstitialAd(interstitialNetworkQueue.get(0));
            }


        }else{
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
        }
    }

    /**
     * Uses the same frequency gate and queue building as showInterstitial, sharing
     * interstitialCounter, rewardedCounter and interstitialNetworkQueue, but it dispatches to
     * showRewardedAdNetwork.
     */
    public void showRewardedAd(AdCallback callback, int adDisplayNumber, String admobRewardedId, String fbRewardedId) {
        this.admobRewardedPlacement = admobRewardedId;
        this.fbRewardedPlacement = fbRewardedId;

        adCallback = callback;
        interstitialCounter = interstitialCounter + 1;
        if (prefs.getInt("app_adShowStatus", 1) == 0) {
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
            return;
        }

        if (adDisplayNumber == 0 || interstitialCounter % adDisplayNumber == 0) {

            rewardedCounter = rewardedCounter + 1;

            int howShowAd = prefs.getInt("app_howShowAd", 0);
            String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
            String alternateAdShow = prefs.getString("app_alernateAdShow", "");
            admobAdStatus = prefs.getInt("admob_AdStatus", 0);
            facebookAdStatus = prefs.getInt("facebook_AdStatus", 0);

            interstitialNetworkQueue = new ArrayList<>();

            if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
                String[] split = adPlatformSequence.split(",");
                for (int k = 0; k < split.length; k++) {
                    interstitialNetworkQueue.add(split[k]);
                }
            } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
                String[] split = alternateAdShow.split(",");
                for (int k = 0; k <= 10; k++) {
                    if (rewardedCounter % split.length == k) {
                        interstitialNetworkQueue.add(split[k]);
                    }
                }
                String[] tempNetworkOrder = adPlatformSequence.split(",");
                for (int k = 0; k < tempNetworkOrder.length; k++) {
                    if (interstitialNetworkQueue.size() != 0 && !interstitialNetworkQueue.get(0).equals(tempNetworkOrder[k])) {
                        interstitialNetworkQueue.add(tempNetworkOrder[k]);
                    }
                }
            } else {
                if (adCallback != null) {
                    adCallback.onAdFinished();
                    adCallback = null;
                }
            }

            if (interstitialNetworkQueue.size() != 0) {
                showRewardedAdNetwork(interstitialNetworkQueue.get(0));
            }


        } else {
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
        }
    }

    /**
     * Tries one network for a rewarded show. AdMob without a held ad ends the whole flow and
     * starts a reload instead of falling back. Facebook without a loaded ad falls back through
     * tryNextRewardedNetwork.
     */
    public final void showRewardedAdNetwork(String network) {
        // The dialog is built on every call, though it is shown only on the dialogBeforeAdShow
        // path.
        progressDialog = new Dialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        CountDownTimer progressTimer;

        // Network names are case-sensitive here: only "Admob" and "Facebookaudiencenetwork" match.
        // A network whose status is not 1 goes to the final else and is skipped.
        if (network.equals("Admob") && admobAdStatus == 1) {
            if (admobRewardedAd != null) {

                if (dialogBeforeAdShow == 1) {
                    progressDialog.show();
                    CircularProgressIndicator circularProgress = dialogView.findViewById(R.id.circular_progress);
                    circularProgress.setProgress(0, 100);
                    // Two seconds with 10 ms ticks. millisUntilFinished / 10 / 2 maps the time
                    // left onto 0 to 100; for example, 2000 ms gives 100 and 500 ms gives 25, so
                    // the ring empties as the ad approaches.
                    progressTimer = new CountDownTimer(2000, 10) {

                        public void onTick(long millisUntilFinished) {
                            // Update the progress bar
                            circularProgress.setProgress(millisUntilFinished / 10 / 2, 100);
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            admobRewardedAd.show(activity, reward -> {});
                            // Dismissal and show failure both end the flow, drop the used ad and
                            // request its replacement for the next call.
                            admobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    finishAdFlow();
                                    admobRewardedAd = null;
                                    loadAdmobRewarded(admobRewardedPlacement);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    finishAdFlow();
                                    admobRewardedAd = null;
                                    loadAdmobRewarded(admobRewardedPlacement);
                                }
                            });


                        }
                    };
                    progressTimer.start();
                } else {
                    // Shown directly. The reward listener does nothing, so the caller learns of
                    // completion only through onAdFinished.
                    admobRewardedAd.show(activity, reward -> {});
                    admobRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            finishAdFlow();
                            admobRewardedAd = null;
                            loadAdmobRewarded(admobRewardedPlacement);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            finishAdFlow();
                            admobRewardedAd = null;
                            loadAdmobRewarded(admobRewardedPlacement);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });

                }

            } else {

                // No held ad: the flow ends here, and a load starts for the next call.
                finishAdFlow();
                admobRewardedAd = null;
                loadAdmobRewarded(admobRewardedPlacement);
            }
        } else if (network.equals("Facebookaudiencenetwork") && facebookAdStatus == 1) {
            // A missing ad object moves on to the next network.
            if (fbRewardedInterstitialAd == null) {
                tryNextRewardedNetwork();
            } else if (!fbRewardedInterstitialAd.isAdLoaded()) {
                // Starts a load for a later call without waiting for it, so this call falls back
                // at once.
                fbRewardedInterstitialAd.loadAd();
                tryNextRewardedNetwork();
            } else {
                if (dialogBeforeAdShow == 1) {

                    progressDialog.show();
                    CircularProgressIndicator circularProgress = dialogView.findViewById(R.id.circular_progress);
                    circularProgress.setProgress(0, 100);
                    // Ticks are 100 ms here against 10 ms on the AdMob path; the same formula
                    // still maps the time left onto 0 to 100.
                    progressTimer = new CountDownTimer(2000, 100) {

                        public void onTick(long millisUntilFinished) {
                            // Update the progress bar
                            circularProgress.setProgress(millisUntilFinished / 10 / 2, 100);
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            fbRewardedInterstitialAd.show();
                        }
                    };
                    progressTimer.start();

                } else {
                    fbRewardedInterstitialAd.show();
                }
            }
        } else {
            tryNextRewardedNetwork();
        }
    }

    /**
     * Starts an AdMob rewarded interstitial load only when no ad is held and the placement is
     * non-empty. The result arrives asynchronously in the callback below.
     */
    public final void loadAdmobRewarded(String placement) {
        if (admobRewardedAd == null && !placement.isEmpty()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd ad) {
                    // Stores the delivered ad as the held ad for the next show. The override
                    // below clears it.
                    admobRewardedAd = ad;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    admobRewardedAd = null;
                }
            };
            com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd.load(activity, placement, adRequest, loadCallback);
        }

    }

    /**
     * Drops the network just tried and shows the next one. When nothing remains, the pending
     * callback is finished so the caller is not left waiting.
     */
    public final void tryNextRewardedNetwork() {
        if (interstitialNetworkQueue.size() != 0) {
            interstitialNetworkQueue.remove(0);
            if (interstitialNetworkQueue.size() != 0) {
                showRewardedAdNetwork(interstitialNetworkQueue.get(0));
            } else {
                if (adCallback != null) {
                    adCallback.onAdFinished();
                    adCallback = null;
                }
            }

        } else {
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
        }
    }

    /**
     * Entry point for a native ad in container. Unlike the full-screen entry points it takes no
     * callback, and when ads are off it returns before the counter moves, so nativeCounter counts
     * only enabled calls.
     */
    public void loadNativeAd(ViewGroup container, TextView placeholderView, String admobNativeId, String fbNativeId) {

        this.admobNativePlacement = admobNativeId;
        this.fbNativePlacement = fbNativeId;

        if (prefs.getInt("app_adShowStatus", 1) == 0) {
            return;
        }
        nativeCounter = nativeCounter + 1;

        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alternateAdShow = prefs.getString("app_alernateAdShow", "");
        admobAdStatus = prefs.getInt("admob_AdStatus", 0);
        facebookAdStatus = prefs.getInt("facebook_AdStatus", 0);

        nativeNetworkQueue = new ArrayList<>();

        // Same queue rules as showInterstitial, but rotation uses nativeCounter. When neither mode
        // applies, the queue stays empty and nothing loads.
        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] split = adPlatformSequence.split(",");
            for (int k = 0; k < split.length; k++) {
                nativeNetworkQueue.add(split[k]);
            }
        } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
            String[] split = alternateAdShow.split(",");
            for (int k = 0; k <= 10; k++) {
                if (nativeCounter % split.length == k) {
                    nativeNetworkQueue.add(split[k]);
                }
            }
            String[] tempNetworkOrder = adPlatformSequence.split(",");
            for (int k = 0; k < tempNetworkOrder.length; k++) {
                if (nativeNetworkQueue.size() != 0 && !nativeNetworkQueue.get(0).equals(tempNetworkOrder[k])) {
                    nativeNetworkQueue.add(tempNetworkOrder[k]);
                }
            }
        }

        // Unity entries are dropped case-insensitively. k-- rechecks the same index after remove
        // shifts the list left, so adjacent Unity entries are both removed; for example, [Unity,
        // unity, Admob] ends as [Admob].
        for (int k = 0; k < nativeNetworkQueue.size(); k++) {
            if (nativeNetworkQueue.get(k).equalsIgnoreCase("Unity")) {
                nativeNetworkQueue.remove(k);
                k--;
            }
        }

        // Only the head is tried here; fallback happens through tryNextNativeNetwork.
        if (nativeNetworkQueue.size() != 0) {
            showNativeNetwork(nativeNetworkQueue.get(0), container, placeholderView);
        }
    }

    /**
     * Requests five AdMob natives with the NativeList id and appends each arrival to the static
     * pool. Failures are ignored, and an empty id does nothing.
     */
    public void preloadNativeList() {
        if (!admobNativeListId.isEmpty()) {
            OnNativeAdLoadedListener loadListener = new OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    loadedAdmobNatives.add(nativeAd);
                }
            };
            AdListener adListener = new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError err) {
                }
            };
            AdLoader adLoader = new AdLoader.Builder(activity, admobNativeListId)
                    .forNativeAd(loadListener)
                    .withAdListener(adListener)
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            // Requests five ads at once
            adLoader.loadAds(new AdRequest.Builder().build(), 5);
        }
    }

    /**
     * Tries one network for a native. Each branch prefers its own preloaded ad, then the other
     * network's preloaded ad, then a fresh load, and afterwards refills the preload slot.
     */
    public final void showNativeNetwork(String network, ViewGroup container, TextView placeholderView) {
        if (network.equals("Admob") && admobAdStatus == 1) {
            if (admobNativePlacement.isEmpty() || admobAdStatus == 0) {
                // Ad disabled for this network, try next
                tryNextNativeNetwork(container, placeholderView);
            } else {
                if (admobNativeLoaded) {
                    if (placeholderView != null) placeholderView.setVisibility(View.GONE);
                    new NativeAdRenderer(activity).renderAdmobNative(loadedAdmobNative, container);
                } else if (fbNativeLoaded) {
                    if (placeholderView != null) placeholderView.setVisibility(View.GONE);
                    new NativeAdRenderer(activity).renderFacebookNative(fbNativeAd, container);
                    fbNativeLoaded = false;
                    loadFacebookNative();
                    return;
                } else {
                    // Nothing is preloaded, so an ad loads on demand; AdmobNativeLoadListener is
                    // given this manager, the placeholder and the container.
                    new AdLoader.Builder(activity, admobNativePlacement)
                            .forNativeAd(new AdmobNativeLoadListener(this, placeholderView, container))
                            .withNativeAdOptions(new NativeAdOptions.Builder()
                                    .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                            .withAdListener(new EmptyCallback(this))
                            .build().loadAd(new AdRequest.Builder().build());
                }
                // The flag must be cleared before preloading, because preloadAdmobNativeAd returns
                // early while it is true. Otherwise the ad just rendered would stay marked ready
                // and be reused.
                admobNativeLoaded = false;
                preloadAdmobNativeAd();
            }
        } else if (network.equals("Facebookaudiencenetwork") && facebookAdStatus == 1) {
            if (fbNativePlacement.isEmpty() || facebookAdStatus == 0) {
                // Ad disabled for this network, try next
                tryNextNativeNetwork(container, placeholderView);
            } else {
                if (fbNativeLoaded) {
                    if (placeholderView != null) placeholderView.setVisibility(View.GONE);
                    new NativeAdRenderer(activity).renderFacebookNative(fbNativeAd, container);
                } else if (admobNativeLoaded) {
                    if (placeholderView != null) placeholderView.setVisibility(View.GONE);
                    new NativeAdRenderer(activity).renderAdmobNative(loadedAdmobNative, container);
                    admobNativeLoaded = false;
                    preloadAdmobNativeAd();
                    return;
                } else {

                    // A local ad for this request only; the fbNativeAd field that
                    // loadFacebookNative manages is left alone.
                    NativeAd fbNativeAd = new NativeAd(activity, fbNativePlacement);
                    NativeAdListener fbNativeAdListener = new FacebookNativeAdListener(this, fbNativeAd, placeholderView, container);
                    fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                            .withAdListener(fbNativeAdListener).build());

                }
                // Reset and refill as on the AdMob side. loadFacebookNative loads with the static
                // fbNativeId from the config, not with fbNativePlacement.
                fbNativeLoaded = false;
                loadFacebookNative();
            }
        } else {
            // Unknown or unsupported network, try next
            tryNextNativeNetwork(container, placeholderView);
        }
    }

    /**
     * Shows the next ad from the static pool round-robin. Example: with 5 ads and
     * cachedNativeIndex 5, the index wraps to 0, ad 0 is rendered and the index becomes 1. Ads are
     * reused, not consumed.
     */
    public void showCachedNativeAd(ViewGroup container, TextView placeholderView) {
        if (loadedAdmobNatives.size() > 0) {

            if (cachedNativeIndex > loadedAdmobNatives.size() - 1) {
                cachedNativeIndex = 0;
            }
            com.google.android.gms.ads.nativead.NativeAd nativeToShow = loadedAdmobNatives.get(cachedNativeIndex);
            // Rendered through renderAdmobBanner; placeholderView is not touched on this path.
            new NativeAdRenderer(activity).renderAdmobBanner(nativeToShow, container);
            cachedNativeIndex ++;
        } else {

            // With an empty pool, a batch is requested for later calls, and the current call moves
            // down the native queue instead of waiting.
            if (loadedAdmobNatives.size() < 15) {
                preloadNativeList();
            }

            tryNextAdmobNative(container, placeholderView);


        }
    }

    /**
     * Drops the queue head and walks forward, discarding entries until it finds an enabled Admob
     * entry, then retries the pool. Each step removes one entry, so the recursion ends when the
     * queue runs out, with nothing shown.
     */
    public final void tryNextAdmobNative(ViewGroup container, TextView placeholderView) {
        if (nativeNetworkQueue.size() != 0) {
            nativeNetworkQueue.remove(0);
            if (nativeNetworkQueue.size() != 0) {
                String nextNetwork = nativeNetworkQueue.get(0);
                if (nextNetwork.equals("Admob") && admobAdStatus == 1) {
                    showCachedNativeAd(container, placeholderView);
                } else {
                    tryNextAdmobNative(container, placeholderView);
                }
            }
        }
    }

    /**
     * Requests a native with admobBannerPlacement. Returns early when ads are off, Admob is off,
     * the placement is empty or cachedAdmobNativeLoaded is set.
     */
    public final void loadAdmobNative(Activity activity) {
        if (prefs.getInt("app_adShowStatus", 1) == 0) {
            return;
        }
        if (admobAdStatus == 1 && !admobBannerPlacement.isEmpty()) {
            if (cachedAdmobNativeLoaded) {
                return;
            }
            new AdLoader.Builder(activity, admobBannerPlacement)
                    .forNativeAd(new BannerLoadListener(this))
                    .withAdListener(new EmptyAdCallback(this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Refills the AdMob native slot using admobNativePlacement from the latest loadNativeAd. It
     * returns while an ad is ready, so a preloaded ad is never replaced. A failed load leaves the
     * flag false, and the next show then loads on demand.
     */
    public final void preloadAdmobNativeAd() {
        if (admobNativeLoaded) {
            return;
        }

        OnNativeAdLoadedListener loadListener = new OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                loadedAdmobNative = nativeAd;
                admobNativeLoaded = true;
            }
        };
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        };
        // Video ads start muted
        new AdLoader.Builder(activity, admobNativePlacement)
                .forNativeAd(loadListener)
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                .withAdListener(adListener)
                .build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Refills the Facebook native slot with the config's fbNativeId. The field is assigned before
     * loading so the listener can compare identities.
     */
    public final void loadFacebookNative() {
        if (fbNativeLoaded) {
            return;
        }

        NativeAd fbNativeAd = new NativeAd(activity, fbNativeId);
        this.fbNativeAd = fbNativeAd;
        NativeAdListener fbNativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Only the latest request counts: an older NativeAd that finishes after the field
                // was replaced does not set the flag.
                if (AdManager.this.fbNativeAd != null && AdManager.this.fbNativeAd == ad) {
                    fbNativeLoaded = true;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig()
                .withAdListener(fbNativeAdListener).build());

    }

    /**
     * Follows the same pattern for the native banner slot, using fbNativeBannerId from the config.
     */
    public final void loadFacebookNativeBanner() {
        if (fbNativeBannerLoaded) {
            return;
        }
        NativeBannerAd fbNativeBannerAd = new NativeBannerAd(activity, fbNativeBannerId);
        this.fbNativeBannerAd = fbNativeBannerAd;
        NativeAdListener fbNativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                NativeBannerAd currentAd = AdManager.this.fbNativeBannerAd;
                if (currentAd != null && currentAd == ad) {
                    // Media download starts only for the current ad, under the same identity check
                    // as loadFacebookNative.
                    currentAd.downloadMedia();
                    fbNativeBannerLoaded = true;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig()
                .withAdListener(fbNativeAdListener).build());

    }

    /**
     * Moves the native queue forward. Unlike the full-screen versions it has no callback, so an
     * emptied queue ends silently.
     */
    public final void tryNextNativeNetwork(ViewGroup container, TextView placeholderView) {
        if (nativeNetworkQueue.size() != 0) {
            nativeNetworkQueue.remove(0);
            if (nativeNetworkQueue.size() != 0) {
                // Try the next network
                showNativeNetwork(nativeNetworkQueue.get(0), container, placeholderView);
            }
        }
    }

    /**
     * Entry point for a native banner. The AdMob id argument becomes admobBannerPlacement, which
     * both the on-demand load and loadAdmobNative use. The queue rules match loadNativeAd, with
     * nativeBannerCounter used for rotation.
     */
    public void loadNativeBannerAd(ViewGroup container, TextView placeholderView, String admobNativeId, String fbNativeId) {
        this.admobBannerPlacement = admobNativeId;
        this.fbNativeBannerPlacement = fbNativeId;

        if (prefs.getInt("app_adShowStatus", 1) == 0) {
            return;
        }
        nativeBannerCounter = nativeBannerCounter + 1;

        int howShowAd = prefs.getInt("app_howShowAd", 0);
        String adPlatformSequence = prefs.getString("app_adPlatformSequence", "");
        String alternateAdShow = prefs.getString("app_alernateAdShow", "");
        admobAdStatus = prefs.getInt("admob_AdStatus", 0);
        facebookAdStatus = prefs.getInt("facebook_AdStatus", 0);

        bannerNetworkQueue = new ArrayList<>();

        if (howShowAd == 0 && !adPlatformSequence.isEmpty()) {
            String[] split = adPlatformSequence.split(",");
            for (int k = 0; k < split.length; k++) {
                bannerNetworkQueue.add(split[k]);
            }
        } else if (howShowAd == 1 && !alternateAdShow.isEmpty()) {
            String[] split = alternateAdShow.split(",");
            for (int k = 0; k <= 10; k++) {
                if (nativeBannerCounter % split.length == k) {
                    bannerNetworkQueue.add(split[k]);
                }
            }
            String[] tempNetworkOrder = adPlatformSequence.split(",");
            for (int k = 0; k < tempNetworkOrder.length; k++) {
                if (bannerNetworkQueue.size() != 0 && !bannerNetworkQueue.get(0).equals(tempNetworkOrder[k])) {
                    bannerNetworkQueue.add(tempNetworkOrder[k]);
                }
            }
        }

        for (int k = 0; k < bannerNetworkQueue.size(); k++) {
            if (bannerNetworkQueue.get(k).equalsIgnoreCase("Unity")) {
                bannerNetworkQueue.remove(k);
                k--;
            }
        }

        if (bannerNetworkQueue.size() != 0) {
            showNativeBannerNetwork(bannerNetworkQueue.get(0), container, placeholderView);
        }
    }

    /**
     * Banner counterpart of tryNextNativeNetwork; an emptied queue ends without a callback.
     */
    public final void tryNextBannerNetwork(ViewGroup container, TextView placeholderView) {
        if (bannerNetworkQueue.size() != 0) {
            bannerNetworkQueue.remove(0);
            if (bannerNetworkQueue.size() != 0) {
                // Try the next network
                showNativeBannerNetwork(bannerNetworkQueue.get(0), container, placeholderView);
            }
        }
    }

    /**
     * Tries one network for a native banner. AdMob renders cachedAdmobNativeAd if it is set,
     * otherwise loads on demand, then starts another load. Facebook renders its preloaded banner,
     * otherwise loads one for this container, then refills its slot.
     */
    public final void showNativeBannerNetwork(String network, ViewGroup container, TextView placeholderView) {
        if (network.equals("Admob") && admobAdStatus == 1) {
            if (admobBannerPlacement.isEmpty() || admobAdStatus == 0) {
                // Ad disabled for this network, try next
                tryNextBannerNetwork(container, placeholderView);
            } else {
                // Rendered as it is; the field is not cleared here, so the same ad can render on
                // later calls.
                if (cachedAdmobNativeAd != null) {
                    new NativeAdRenderer(activity).renderAdmobBanner(cachedAdmobNativeAd, container);
                } else {
                    new AdLoader.Builder(activity, admobBannerPlacement)
                            .forNativeAd(new NativeBannerRenderListener(this, container))
                            .withAdListener(new EmptyAdCallback(this))
                            .withNativeAdOptions(new NativeAdOptions.Builder().build())
                            .build().loadAd(new AdRequest.Builder().build());
                }

                // Cleared right before the call, so the cachedAdmobNativeLoaded guard in
                // loadAdmobNative never stops this request.
                cachedAdmobNativeLoaded = false;

                loadAdmobNative(activity);
            }
        } else if (network.equals("Facebookaudiencenetwork") && facebookAdStatus == 1) {
            if (fbNativeBannerPlacement.isEmpty() || facebookAdStatus == 0) {
                // Ad disabled for this network, try next
                tryNextBannerNetwork(container, placeholderView);
            } else {
                // The preloaded banner is consumed here, and the flag reset below lets
                // loadFacebookNativeBanner start a replacement.
                if (fbNativeBannerLoaded) {
                    if (placeholderView != null) placeholderView.setVisibility(View.GONE);
                    container.removeAllViews();
                    container.setVisibility(View.VISIBLE);
                    new NativeAdRenderer(activity).renderFacebookBanner(fbNativeBannerAd, container);
                } else {
                    // A local object for this request; NativeBannerAdListener is given this
                    // manager, the container, the placeholder and this ad.
                    NativeBannerAd fbNativeBannerAd = new NativeBannerAd(activity, fbNativeBannerPlacement);
                    NativeAdListener fbNativeAdListener = new NativeBannerAdListener(this, container, placeholderView, fbNativeBannerAd);
                    fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig()
                            .withAdListener(fbNativeAdListener).build());
                }
                // The reset is required before the reload, since loadFacebookNativeBanner returns
                // at once while the flag is true.
                fbNativeBannerLoaded = false;
                loadFacebookNativeBanner();
            }
        } else {
            // Unknown or unsupported network, try next
            tryNextBannerNetwork(container, placeholderView);
        }
    }


    /**
     * Drops the network just tried for an interstitial; when the queue empties, the pending
     * callback is finished.
     */
    public final void tryNextInterstitialNetwork() {
        if (interstitialNetworkQueue.size() != 0) {
            interstitialNetworkQueue.remove(0);
            if (interstitialNetworkQueue.size() != 0) {
                // Try the next network
                showInterstitialAd(interstitialNetworkQueue.get(0));
            } else {
                if (adCallback != null) {
                    adCallback.onAdFinished();
                    adCallback = null;
                }
            }
        } else {
            if (adCallback != null) {
                adCallback.onAdFinished();
                adCallback = null;
            }
        }
    }

    /**
     * Tries one network for an interstitial, in the same shape as showRewardedAdNetwork. AdMob
     * without a held ad finishes the flow and starts a load. Facebook without a loaded ad falls
     * back to the next network.
     */
    public final void showInterstitialAd(String network) {
        progressDialog = new Dialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        CountDownTimer progressTimer;

        if (network.equals("Admob") && admobAdStatus == 1) {
            if (admobInterstitialAd == null) {
                if (adCallback != null) {
                    adCallback.onAdFinished();
                    adCallback = null;
                }
                admobInterstitialAd = null;
                // Primes the next call; this call has already finished.
                loadAdmobInterstitial(admobInterstitialPlacement);

            } else if (admobInterstitialAd != null) {

                if (dialogBeforeAdShow == 1) {
                    progressDialog.show();
                    CircularProgressIndicator circularProgress = dialogView.findViewById(R.id.circular_progress);
                    circularProgress.setProgress(0, 100);
                    // Uses the same two-second progress countdown as the rewarded AdMob path.
                    progressTimer = new CountDownTimer(2000, 10) {

                        public void onTick(long millisUntilFinished) {
                            // Update the progress bar
                            circularProgress.setProgress(millisUntilFinished / 10 / 2, 100);
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            admobInterstitialAd.show(activity);
                            // Dismissal and show failure both finish the flow and reload, so the
                            // caller resumes once the ad closes or fails to show.
                            admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    if (adCallback != null) {
                                        adCallback.onAdFinished();
                                        adCallback = null;
                                    }
                                    admobInterstitialAd = null;
                                    loadAdmobInterstitial(admobInterstitialPlacement);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                    if (adCallback != null) {
                                        adCallback.onAdFinished();
                                        adCallback = null;
                                    }
                                    admobInterstitialAd = null;
                                    loadAdmobInterstitial(admobInterstitialPlacement);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }
                    };
                    progressTimer.start();
                } else {
                    admobInterstitialAd.show(activity);
                    admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            if (adCallback != null) {
                                adCallback.onAdFinished();
                                adCallback = null;
                            }
                            admobInterstitialAd = null;
                            loadAdmobInterstitial(admobInterstitialPlacement);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            if (adCallback != null) {
                                adCallback.onAdFinished();
                                adCallback = null;
                            }
                            admobInterstitialAd = null;
                            loadAdmobInterstitial(admobInterstitialPlacement);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                        }
                    });

                }
            }
        } else if (network.equals("Facebookaudiencenetwork") && facebookAdStatus == 1) {
            if (fbInterstitialAd == null) {
                tryNextInterstitialNetwork();
            } else if (!fbInterstitialAd.isAdLoaded()) {
                // Starts a reload for later and falls back now.
                fbInterstitialAd.loadAd();
                tryNextInterstitialNetwork();
            } else {
                if (dialogBeforeAdShow == 1) {

                    progressDialog.show();
                    CircularProgressIndicator circularProgress = dialogView.findViewById(R.id.circular_progress);
                    circularProgress.setProgress(0, 100);
                    progressTimer = new CountDownTimer(2000, 100) {

                        public void onTick(long millisUntilFinished) {
                            // Update the progress bar
                            circularProgress.setProgress(millisUntilFinished / 10 / 2, 100);
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            fbInterstitialAd.show();
                        }
                    };
                    progressTimer.start();

                } else {
                    fbInterstitialAd.show();
                }
            }
        } else {
            // Unknown or unsupported network, try next
            tryNextInterstitialNetwork();
        }
    }

    /**
     * Starts an AdMob interstitial load when nothing is held and the placement is non-empty.
     * onAdLoaded stores the result for the next showInterstitialAd, and a failure leaves the slot
     * empty.
     */
    public final void loadAdmobInterstitial(String placement) {

        if (admobInterstitialAd == null && !placement.isEmpty()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, placement, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
                            admobInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            admobInterstitialAd = null;
                        }
                    });
        }

    }

    /**
     * The rewarded path ends its flows here; the interstitial path repeats the same two steps
     * inline. Calling and then clearing means each stored callback fires at most once.
     */
    public void finishAdFlow() {
        if (adCallback != null) {
            adCallback.onAdFinished();
            adCallback = null;
        }
    }

    /**
     * Nested callback for ad flows. Inside this class the simple name AdCallback means this
     * interface, while the settings methods take app.ads.AdCallback, spelled out in full.
     */
    public interface AdCallback {
        void onAdFinished();
    }

}
