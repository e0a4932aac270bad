/*
 * Empty callbacks, so subclasses override only the events they use.
 */
package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AbstractAdListener: every callback does nothing. */
public abstract class AbstractAdListener implements InterstitialAdListener, RewardedInterstitialAdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onRewardedInterstitialClosed() {
    }
}
