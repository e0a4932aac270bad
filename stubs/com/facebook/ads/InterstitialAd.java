package com.facebook.ads;

import android.content.Context;

/** Stand-in for Facebook Audience Network's InterstitialAd. */
public class InterstitialAd extends AdBase<InterstitialAdListener> {
    public InterstitialAd(Context context, String placementId) {
    }

    /** An ad that never loaded is not shown. */
    public boolean show() {
        return false;
    }
}
