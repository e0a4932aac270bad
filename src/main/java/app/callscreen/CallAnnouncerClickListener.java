/*
 * Handles a tap on the call-announcer settings row by asking the shared AdManager for an ad. It
 * passes a CallAnnouncerOpener built around this listener, and that opener reaches the activity
 * through the stored SettingsView.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;
import app.dispatch.CallAnnouncerOpener;

/** Shows ads then opens call announcer activity. */
public class CallAnnouncerClickListener implements View.OnClickListener {
    public final SettingsView settings;
    public CallAnnouncerClickListener(SettingsView settings){
        this.settings = settings;
    }

    @Override public void onClick(View v) {
        // A rewarded ad is used whenever at least one rewarded-interstitial id is set. Only when
        // both are empty does it fall back to a plain interstitial shown with the interstitial
        // ids.
        if (AdManager.admobRewardedInterstitialId.isEmpty() && AdManager.fbRewardedInterstitialId.isEmpty()){
            AdManager.getInstance(settings.activity).showInterstitial(
                    new CallAnnouncerOpener(this), AdManager.mainClickCountAd,
                    AdManager.admobInterstitialId, AdManager.fbInterstitialId);
        } else {
            AdManager.getInstance(settings.activity).showRewardedAd(new CallAnnouncerOpener(this),
                    AdManager.mainClickCountAd,
                    AdManager.admobRewardedInterstitialId, AdManager.fbRewardedInterstitialId);
        }
    }
}
