/*
 * Routes a click to the wallpaper screen's imagebtn handler with the clicked view. The listener
 * keeps only the activity given at construction and does no work itself.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

/**
 * Delegates clicks to WallpaperActivity.imagebtn with the clicked view.
 */
public final class WallpaperPickImageClickListener implements View.OnClickListener {
    public final WallpaperActivity activity;

    public WallpaperPickImageClickListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imagebtn(v);
    }
}
