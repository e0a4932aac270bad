package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's RewardedInterstitialAd. */
public class RewardedInterstitialAd extends AdBase<RewardedInterstitialAdListener> {
    public RewardedInterstitialAd(Context context, String placementId) {
    }

    /** An ad that never loaded is not shown. */
    public boolean show() {
        return false;
    }
}
