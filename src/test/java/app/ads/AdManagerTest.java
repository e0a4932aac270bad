/*
 * Drives AdManager under Robolectric through its entry points: each show call must release its
 * caller exactly once whether ads are off, no network is queued, nothing has loaded or a click
 * counter is or isn't due; parseAppSettings and fetchAdConfig turn server bodies into saved
 * preferences, static ids and one callback event; and native loads with no ad keep the placeholder
 * showing. setUp resets the statics these cases depend on, so each case starts from a fresh
 * manager.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.RewardedInterstitialAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Robolectric supplies a real Activity, SharedPreferences and a main Looper that the tests drain
 * by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    private Activity activity;
    private AdManager manager;

    @Before
    public void setUp() {
        // These fields are static and outlive a test, so a counter left by one case would change
        // whether a later show call is due; they are cleared before getInstance builds the
        // manager.
        AdManager.instance = null;
        AdManager.adCallback = null;
        AdManager.interstitialCounter = -1;
        AdManager.rewardedCounter = -1;
        AdManager.redirectOtherAppStatus = 0;
        AdManager.updateDialogStatus = 0;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = AdManager.getInstance(activity);
    }

    @Test
    public void everyShowPathReleasesTheCallerOnce() {
        // The same sequence runs once for interstitials and once for rewarded ads; calling setUp
        // again at the top gives the second pass fresh counters.
        for (boolean rewarded : new boolean[]{false, true}) {
            setUp();
            // clear() drops settings left by the first pass, so status 0 is the only saved value.
            AdManager.prefs.edit().clear().putInt("app_adShowStatus", 0).commit();
            assertEquals("ads off", 1, finishes(rewarded, 0));

            AdManager.prefs.edit().putInt("app_adShowStatus", 1).commit();
            // Status 1 turns ads on, yet no app_adPlatformSequence is saved, so there is no
            // network to try and the caller must still be released once.
            assertEquals("no network queued", 1, finishes(rewarded, 0));

            // Both networks on, as AdInitCallback leaves them: Facebook's ads are held but never
            // loaded, and AdMob holds none; the loads these calls start fail.
            AdManager.prefs.edit().putString("app_adPlatformSequence", "Facebookaudiencenetwork,Admob")
                    .putInt("admob_AdStatus", 1).putInt("facebook_AdStatus", 1).commit();
            // Setting the fields directly gives the manager Facebook ads it holds but that never
            // load, each with the package's reload listener for its type.
            manager.fbInterstitialAd = new InterstitialAd(activity, "fb-interstitial");
            manager.fbInterstitialAd.loadAd(manager.fbInterstitialAd.buildLoadAdConfig()
                    .withAdListener(new InterstitialReloadListener(manager)).build());
            manager.fbRewardedInterstitialAd = new RewardedInterstitialAd(activity, "fb-rewarded");
            manager.fbRewardedInterstitialAd.loadAd(manager.fbRewardedInterstitialAd.buildLoadAdConfig()
                    .withAdListener(new RewardedInterstitialReloadListener(manager)).build());
            assertEquals("nothing loaded", 1, finishes(rewarded, 0));
            // Repeated after the failed loads have been delivered, the show call must still
            // release exactly once, not a second time.
            assertEquals("after failed loads", 1, finishes(rewarded, 0));

            // Counter 4 is due every 2 clicks, counter 5 is not.
            assertEquals("due", 1, finishes(rewarded, 2));
            assertEquals("not due", 1, finishes(rewarded, 2));
        }
    }

    /**
     * Feeds parseAppSettings a settings body and a version code, then checks what reached
     * preferences and statics and which single callback event followed.
     */
    @Test
    public void appSettingsAreSavedAndDecideTheNextStep() throws Exception {
        JSONObject body = new JSONObject().put("app_adShowStatus", 1).put("app_howShowAd", 1)
                .put("app_adPlatformSequence", "Admob,Facebookaudiencenetwork").put("app_alernateAdShow", "Admob")
                .put("app_NativeCount", 4).put("app_mainClickCntSwAd", 3).put("app_splashAd", 1)
                .put("base_url", "http://localhost/api").put("auth", "key").put("app_btnShow", 1);
        // With no update or redirect fields, a valid body ends in one onLoaded.
        assertEquals(List.of("loaded"), parse(body.toString(), 20));
        SharedPreferences prefs = AdManager.prefs;
        assertEquals(1, prefs.getInt("app_howShowAd", 0));
        assertEquals("Admob,Facebookaudiencenetwork", prefs.getString("app_adPlatformSequence", ""));
        assertEquals("Admob", prefs.getString("app_alernateAdShow", ""));
        assertEquals(4, prefs.getInt("app_NativeCount", 0));
        // The click count, splash flag, base url and auth key are read back from AdManager's
        // statics rather than from prefs.
        assertEquals(3, AdManager.mainClickCountAd);
        assertEquals(1, AdManager.splashAd);
        assertEquals("http://localhost/api", AdManager.baseUrl);
        assertEquals("key", AdManager.authKey);

        // Without app_btnShow nothing is saved.
        body.remove("app_btnShow");
        assertEquals(List.of("loaded"), parse(body.put("app_howShowAd", 0).toString(), 20));
        // The earlier 1 survives the 0 sent here, which shows nothing from this body was written.
        assertEquals(1, prefs.getInt("app_howShowAd", 0));

        // The splash base hands an empty body when there is no server, and a body that can't be
        // parsed is skipped: both go on.
        assertEquals(List.of("loaded"), parse("", 20));
        assertEquals(List.of("loaded"), parse("{not json", 20));

        // The update dialog is on and the listed versions are "12,13": version 13 is in the list,
        // so onFailed carries the store link for this package, while 14 is not and simply loads.
        body.put("app_btnShow", 1).put("app_updateAppDialogStatus", 1).put("app_versionCode", "12,13");
        assertEquals(List.of("failed:https://play.google.com/store/apps/details?id=" + activity.getPackageName()),
                parse(body.toString(), 13));
        assertEquals(List.of("loaded"), parse(body.toString(), 14));

        body.put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "com.example.next");
        // With redirection on as well, the same version 13 now yields onClicked with the new
        // package name instead of the update link, so the redirect wins.
        assertEquals(List.of("clicked:com.example.next"), parse(body.toString(), 13));
    }

    /**
     * Feeds fetchAdConfig a placement body: each network's ids land in its static fields and its
     * ad_showAdStatus in admob_AdStatus or facebook_AdStatus; a non-200 status or a non-JSON body
     * ends in onResponse(null), a null body in onFailed(null).
     */
    @Test
    public void adConfigFillsThePlacementsOrEndsAsTheCodeSays() throws Exception {
        JSONObject admob = new JSONObject().put("ad_showAdStatus", 1).put("Interstitial1", "a-int")
                .put("RewardInterstitial1", "a-rew").put("Native1", "a-nat").put("NativeBanner1", "a-nb");
        JSONObject fb = new JSONObject().put("ad_showAdStatus", 0).put("Interstitial1", "f-int").put("Native1", "f-nat");
        JSONObject body = new JSONObject().put("status", 200)
                .put("APP_SETTINGS", new JSONObject().put("app_qurekaLink", "q").put("app_atmeLink", "t"))
                .put("PLACEMENT", new JSONObject().put("Admob", admob).put("Facebookaudiencenetwork", fb));
        assertEquals(List.of("loaded"), fetch(body.toString()));
        assertEquals(Arrays.asList("a-int", "a-rew", "a-nat", "a-nb", "f-int", "f-nat"), Arrays.asList(
                AdManager.admobInterstitialId, AdManager.admobRewardedInterstitialId, AdManager.admobNativeId,
                AdManager.admobNativeBannerId, AdManager.fbInterstitialId, AdManager.fbNativeId));
        assertEquals(1, AdManager.prefs.getInt("admob_AdStatus", 0));
        // The default of 1 makes this assert prove that a 0 was written, not merely that the key
        // is absent.
        assertEquals(0, AdManager.prefs.getInt("facebook_AdStatus", 1));

        // Status 401 alone is enough to reject an otherwise valid body.
        assertEquals(List.of("response:null"), fetch(body.put("status", 401).toString()));
        assertEquals(List.of("response:null"), fetch("<html>"));
        assertEquals(List.of("failed:null"), fetch(null));
    }

    /**
     * With both networks on, in either order, and nothing able to load, every native call must
     * leave the container without children and the no-space text visible.
     */
    @Test
    public void nativeLoadsWithoutAnAdLeaveThePlaceholderShowing() {
        AdManager.admobNativeListId = "a-list";
        for (String sequence : new String[]{"Admob,Facebookaudiencenetwork", "Facebookaudiencenetwork,Admob"}) {
            AdManager.prefs.edit().putString("app_adPlatformSequence", sequence)
                    .putInt("admob_AdStatus", 1).putInt("facebook_AdStatus", 1).commit();
            FrameLayout container = new FrameLayout(activity);
            container.setVisibility(View.INVISIBLE);
            TextView noSpace = new TextView(activity);

            manager.loadNativeAd(container, noSpace, "a-nat", "f-nat");
            manager.loadNativeBannerAd(container, noSpace, "a-nb", "f-nb");
            manager.showCachedNativeAd(container, noSpace);
            // Idling runs the work the load calls posted, so their failures are handled before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(View.VISIBLE, noSpace.getVisibility());
            assertEquals(0, container.getChildCount());
        }
    }

    /** How often the caller was released by one show call, once the posted ad work has run. */
    private int finishes(boolean rewarded, int every) {
        // A one-element array lets the lambda count, since captured locals must be effectively
        // final.
        int[] count = {0};
        AdManager.AdCallback callback = () -> count[0]++;
        if (rewarded) {
            manager.showRewardedAd(callback, every, "a-rew", "f-rew");
        } else {
            manager.showInterstitial(callback, every, "a-int", "f-int");
        }
        // The show calls post their ad work; idling drains it so a release queued later is counted
        // too.
        shadowOf(Looper.getMainLooper()).idle();
        return count[0];
    }

    private List<String> parse(String body, int versionCode) {
        Recorder recorder = new Recorder();
        // The manager reports through the Recorder, so the returned list holds its events in call
        // order.
        manager.parseAppSettings(body, recorder, versionCode);
        return recorder.events;
    }

    private List<String> fetch(String body) {
        Recorder recorder = new Recorder();
        manager.fetchAdConfig(body, recorder);
        return recorder.events;
    }

    /**
     * Records each callback method as a tagged string, so one equals check compares the whole
     * sequence; a "complete" or any other extra event would make it fail.
     */
    private static class Recorder implements AdCallback {
        final List<String> events = new ArrayList<>();

        public void onLoaded() {
            events.add("loaded");
        }

        public void onFailed(String error) {
            events.add("failed:" + error);
        }

        public void onClicked(String url) {
            events.add("clicked:" + url);
        }

        public void onResponse(JSONObject json) {
            events.add("response:" + json);
        }

        public void onComplete() {
            events.add("complete");
        }
    }
}
