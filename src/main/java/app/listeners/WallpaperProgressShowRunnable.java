/*
 * Shows the wallpaper screen's progress bar when run, so showing it can be posted to a handler as
 * a task.
 */
package app.listeners;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

public class WallpaperProgressShowRunnable implements Runnable {


    final WallpaperActivity activity;
    public WallpaperProgressShowRunnable(WallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
