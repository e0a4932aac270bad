package com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import imaging.BlurUtils;

/** Loads the player's still image (its videoUrl) off the main thread, blurs it and shows it in the mask view. */
public class BlurredThumbnailLoader implements Runnable {
    public final PurePlayerView view;
    public final Activity activity;

    public BlurredThumbnailLoader(PurePlayerView view, Activity activity, int kind) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Bitmap blurred = BlurUtils.blur(Glide.with(activity).asBitmap().load(view.videoUrl).submit().get());
            activity.runOnUiThread(() -> view.maskView.setImageBitmap(blurred));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
