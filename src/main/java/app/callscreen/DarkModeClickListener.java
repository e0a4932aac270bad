/*
 * A click asks the shared ad manager for an interstitial, passing a DarkModeNavigator whose
 * callback opens the dark mode screen.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;

public class DarkModeClickListener implements View.OnClickListener {
    public final SettingsView host; // Reference to the main view

    public DarkModeClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(host.activity).showInterstitial(new DarkModeNavigator(this),
                AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
    }

}
