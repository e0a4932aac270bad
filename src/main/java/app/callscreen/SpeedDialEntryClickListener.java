/*
 * On a tap, runs AdManager's interstitial flow with the shared main click counter and both network
 * ids. The work after the ad is left to SpeedDialOpenCallback, which receives this listener.
 */
package app.callscreen;

import android.view.View;

import app.ads.AdManager;

import saving.SpeedDialOpenCallback;

public class SpeedDialEntryClickListener implements View.OnClickListener {

    public final SettingsView owner;

    public SpeedDialEntryClickListener(SettingsView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // SpeedDialOpenCallback is given this listener, and nothing is saved directly in this method.
        AdManager.getInstance(owner.activity).showInterstitial(
                new SpeedDialOpenCallback(this),
                AdManager.mainClickCountAd,
                AdManager.admobInterstitialId,
                AdManager.fbInterstitialId
        );
    }

}
