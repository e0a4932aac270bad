/*
 * Handles a tap on the quick-response row by asking the shared AdManager for an ad. It hands the
 * ad a QuickResponseAction built around this listener, and that action later opens the screen
 * through the stored SettingsView.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;

/** Shows ads then opens quick-response activity. */
public class QuickResponseClickListener implements View.OnClickListener {
    public final SettingsView settings;
    public QuickResponseClickListener(SettingsView settings){
        this.settings = settings;
    }

    @Override public void onClick(View v) {
        // The plain interstitial path is taken only when both rewarded ids are empty. Either
        // rewarded id being set switches to showRewardedAd with the same click-count value.
        if (AdManager.admobRewardedInterstitialId.isEmpty() && AdManager.fbRewardedInterstitialId.isEmpty()) {
            AdManager.getInstance(settings.activity).showInterstitial(
                    new QuickResponseAction(this), AdManager.mainClickCountAd,
                    AdManager.admobInterstitialId, AdManager.fbInterstitialId);
        } else {
            AdManager.getInstance(settings.activity).showRewardedAd(new QuickResponseAction(this),
                    AdManager.mainClickCountAd,
                    AdManager.admobRewardedInterstitialId, AdManager.fbRewardedInterstitialId);
        }
    }
}
