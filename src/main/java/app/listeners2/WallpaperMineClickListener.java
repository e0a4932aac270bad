/*
 * Routes a click to the wallpaper screen's showMineLayout with the clicked view. The activity is
 * fixed at construction, so each listener serves one screen instance.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

/**
 * Delegates clicks to WallpaperActivity.showMineLayout with the clicked view.
 */
public final class WallpaperMineClickListener implements View.OnClickListener {
    public final WallpaperActivity activity;

    public WallpaperMineClickListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMineLayout(v);
    }
}
