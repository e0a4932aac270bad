/*
 * Builds the preview intent from the tapped row's views at the moment the ad ends, not at the
 * moment the row was bound.
 */
package com.branelia.callscreen.ioscallscreen.iosdialpad.activites;

import android.content.Intent;

import app.ads.AdManager;

/**
 * Runs after the interstitial and opens the tapped contact's theme in IndividualPreviewActivity,
 * whose result comes back under request code 30.
 */
public final class WallpaperClickCallback implements AdManager.AdCallback {
    public final WallpaperActivity.VideoAdapter adapter;
    public final WallpaperActivity.VideoAdapter.VideoViewHolder holder;

    public WallpaperClickCallback(WallpaperActivity.VideoAdapter adapter, WallpaperActivity.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onAdFinished() {
        // The shown number is also the key under which the adapter's preferences keep that
        // contact's video path.
        String number = holder.numberText.getText().toString();
        Intent intent = new Intent(adapter.activity, IndividualPreviewActivity.class);
        // When no video is saved for the number, VideoPath goes out as null.
        intent.putExtra("VideoPath", adapter.shared.getString(number, null));
        intent.putExtra("ContNumber", number);
        intent.putExtra("ContName", holder.nameText.getText().toString());
        adapter.activity.startActivityForResult(intent, 30);
    }
}
