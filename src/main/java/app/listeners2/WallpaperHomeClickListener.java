/*
 * Turns a click into a call on the wallpaper screen's home handler. The listener keeps only the
 * activity it was built with and has no state of its own.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

public final class WallpaperHomeClickListener implements View.OnClickListener {

    public final WallpaperActivity activity;

    public WallpaperHomeClickListener(WallpaperActivity activity) {
        this.activity = activity;
    }

    /**
     * Only forwards to WallpaperActivity.onHomeButtonClicked, where the click behaviour lives.
     */
    @Override
    public void onClick(View view) {
        this.activity.onHomeButtonClicked(view);
    }
}
