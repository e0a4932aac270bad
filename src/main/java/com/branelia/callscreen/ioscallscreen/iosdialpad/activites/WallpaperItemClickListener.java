package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import app.ads.AdManager;

import android.view.View;

/**
 * Click handler for one wallpaper item. The click work is not done here. It is packed into a
 * WallpaperClickCallback and handed to the interstitial call.
 */
public class WallpaperItemClickListener implements View.OnClickListener {

    /**
     * Its activity is the context passed to AdManager.getInstance.
     */
    public final WallpaperActivity.VideoAdapter adapter;
    public final WallpaperActivity.VideoAdapter.VideoViewHolder holder;

    /**
     * Constructor for WallpaperItemClickListener.
     *
     * @param adapter The VideoAdapter instance.
     * @param holder   The VideoViewHolder instance.
     */
    public WallpaperItemClickListener(WallpaperActivity.VideoAdapter adapter, WallpaperActivity.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    /**
     * Handles the click event for wallpaper items.
     *
     * @param view The clicked view.
     */
    @Override
    public void onClick(View view) {
        // Show an interstitial ad before handling the wallpaper click.
        AdManager.getInstance(adapter.activity).showInterstitial(
                new WallpaperClickCallback(adapter, holder),  // Callback for the ad
                AdManager.mainClickCountAd,                 // Ad count interval
                AdManager.admobInterstitialId,              // Admob ad ID
                AdManager.fbInterstitialId                  // Facebook ad ID
        );
    }
}
