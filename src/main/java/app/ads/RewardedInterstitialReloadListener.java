/*
 * Facebook rewarded interstitial listener that, when the ad closes, starts loading the owner's
 * next rewarded interstitial and then ends the current ad flow. Load and error events only pass
 * through to the base class.
 */
package app.ads;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class RewardedInterstitialReloadListener extends AbstractAdListener {
    public final AdManager owner;

    public RewardedInterstitialReloadListener(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        super.onError(ad, adError);
    }

    @Override
    public void onRewardedInterstitialClosed() {
        super.onRewardedInterstitialClosed();
        this.owner.fbRewardedInterstitialAd.loadAd();
        owner.finishAdFlow();
    }
}
