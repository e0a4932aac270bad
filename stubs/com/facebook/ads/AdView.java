package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Facebook Audience Network's banner AdView: a banner load gets no fill. */
public class AdView extends FrameLayout implements Ad {
    private final LoadAdConfig<AdListener> config = new LoadAdConfig<>();

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return config;
    }

    public void loadAd(LoadAdConfig<AdListener> loadAdConfig) {
        config.noFill(this);
    }
}
