/*
 * Handles a tap on the fake-call settings row by asking the shared AdManager for an ad. It gives
 * the ad a FakeCallSettingAction built around this listener, and the action opens the setup screen
 * through the stored SettingsView.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;

/** Shows ads then opens fake-call setting activity. */
public class FakeCallClickListener implements View.OnClickListener {
    public final SettingsView settings;
    public FakeCallClickListener(SettingsView settings){
        this.settings = settings;
    }

    @Override public void onClick(View v) {
        // Both rewarded ids empty means no rewarded ad is configured, so a plain interstitial is
        // requested instead. Otherwise the rewarded path is taken even if only one network's id is
        // set.
        if (AdManager.admobRewardedInterstitialId.isEmpty() && AdManager.fbRewardedInterstitialId.isEmpty()) {
            AdManager.getInstance(settings.activity).showInterstitial(
                    new FakeCallSettingAction(this), AdManager.mainClickCountAd,
                    AdManager.admobInterstitialId, AdManager.fbInterstitialId);
        } else {
            AdManager.getInstance(settings.activity).showRewardedAd(new FakeCallSettingAction(this),
                    AdManager.mainClickCountAd,
                    AdManager.admobRewardedInterstitialId, AdManager.fbRewardedInterstitialId);
        }
    }
}
