/*
 * Click handler for a settings row that sends the tap through the shared AdManager before the
 * BlockListOpenCallback runs. It shows a rewarded ad when either rewarded id is set, and an
 * interstitial otherwise, passing the same click counter in both cases.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;

import interstitial.BlockListOpenCallback;

public class BlockListEntryClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public BlockListEntryClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Rewarded ads are used when any rewarded id is configured
        if (!AdManager.admobRewardedInterstitialId.isEmpty() || !AdManager.fbRewardedInterstitialId.isEmpty()) {
            AdManager.getInstance(owner.activity).showRewardedAd(
                    new BlockListOpenCallback(this),
                    AdManager.mainClickCountAd,
                    AdManager.admobRewardedInterstitialId,
                    AdManager.fbRewardedInterstitialId
            );
        } else {
            // Reached only when both rewarded ids are empty. The interstitial ids are not checked
            // here.
            AdManager.getInstance(owner.activity).showInterstitial(new BlockListOpenCallback(this),
                    AdManager.mainClickCountAd,
                    AdManager.admobInterstitialId,
                    AdManager.fbInterstitialId
            );
        }
    }

}
