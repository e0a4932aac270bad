/*
 * Picks which ad to show before the wallpaper action. Both paths pass a new WallpaperAction
 * callback and the same click-count setting.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;

public class WallpaperEntryClickListener implements View.OnClickListener {
    public final SettingsView host; // Reference to the main view

    public WallpaperEntryClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The plain interstitial ids are used only when both rewarded ids are empty; if either
        // rewarded id is set, the rewarded path runs.
        if (AdManager.admobRewardedInterstitialId.isEmpty() && AdManager.fbRewardedInterstitialId.isEmpty()) {
            AdManager.getInstance(host.activity).showInterstitial(new WallpaperAction(this), AdManager.mainClickCountAd,
                    AdManager.admobInterstitialId, AdManager.fbInterstitialId);
        } else {
            AdManager.getInstance(host.activity).showRewardedAd(new WallpaperAction(this), AdManager.mainClickCountAd,
                    AdManager.admobRewardedInterstitialId, AdManager.fbRewardedInterstitialId);
        }


    }

}
