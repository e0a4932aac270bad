/*
 * A click asks the shared ad manager for an interstitial, handing it a ButtonThemeNavigator whose
 * callback opens the button theme screen.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;

public class ButtonThemeClickListener implements View.OnClickListener {
   public final SettingsView host; // Reference to the main view

    public ButtonThemeClickListener(SettingsView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        AdManager.getInstance(host.activity).showInterstitial(new ButtonThemeNavigator(this),
                AdManager.mainClickCountAd, AdManager.admobInterstitialId, AdManager.fbInterstitialId);
    }

}
