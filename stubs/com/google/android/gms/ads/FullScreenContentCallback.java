package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' FullScreenContentCallback: every callback does nothing. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
