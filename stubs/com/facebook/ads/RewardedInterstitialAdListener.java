package com.facebook.ads;

/** Stand-in for Facebook Audience Network's RewardedInterstitialAdListener. */
public interface RewardedInterstitialAdListener extends AdListener {
    void onRewardedInterstitialClosed();
}
