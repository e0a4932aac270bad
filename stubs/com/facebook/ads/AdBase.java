package com.facebook.ads;

/** Stand-in for the load part of Facebook Audience Network's ads: no ad ever loads. */
public abstract class AdBase<L extends AdListener> implements Ad {
    final LoadAdConfig<L> config = new LoadAdConfig<>();

    public LoadAdConfig<L> buildLoadAdConfig() {
        return config;
    }

    public void loadAd(LoadAdConfig<L> loadAdConfig) {
        loadAd();
    }

    public void loadAd() {
        config.noFill(this);
    }

    public boolean isAdLoaded() {
        return false;
    }
}
