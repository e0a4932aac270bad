/*
 * Applies one app bar scroll offset to the wallpaper header. The expanded view fades out as the
 * bar collapses, and once scrolling passes a tenth of the range the collapsed bar appears and
 * fades in. It reads the scroll range and the collapsing view's measured height on each run, so it
 * needs to run after layout. Any exception is swallowed and leaves the header as it was.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

public final class WallpaperHeaderScrollRunnable implements Runnable {

    final WallpaperActivity activity;
    final AppBarLayout appBarLayout;
    final int offset;

    public WallpaperHeaderScrollRunnable(WallpaperActivity activity, AppBarLayout appBarLayout, int offset) {
        this.activity = activity;
        this.appBarLayout = appBarLayout;
        this.offset = offset;
    }

    public void run() {

        // scrolled is the scroll distance from the fully expanded header, taken as the negated offset.
        int scrolled = -this.offset;
        WallpaperActivity wallpaperActivity = activity;

        try {
            int maxAllowedAppBarHeight = this.appBarLayout.getTotalScrollRange();
            int collapsingHeight = wallpaperActivity.collapsingView.getMeasuredHeight();

            // The trigger is a tenth of the range rounded down, e.g. a range of 400 gives 40.
            int triggerAt = (int) (maxAllowedAppBarHeight * 0.1f);

            // A zero range or an unmeasured collapsing view changes nothing, so neither alpha
            // divides by zero.
            if (maxAllowedAppBarHeight > 0 && collapsingHeight > 0) {
                // The expanded header fades linearly, e.g. range 400 and scrolled 100 give 0.75, clamped
                // to 0..1.
                float expandedAlphaValue = 1.0f - ((1.0f * scrolled) / maxAllowedAppBarHeight);

                if (expandedAlphaValue <= 0.0f) {
                    expandedAlphaValue = 0.0f;
                } else if (expandedAlphaValue >= 1.0f) {
                    expandedAlphaValue = 1.0f;
                }

                wallpaperActivity.expandingView.setAlpha(expandedAlphaValue);

                if (scrolled >= triggerAt) {
                    wallpaperActivity.collapsingView.setVisibility(View.VISIBLE);

                    // The collapsed bar fades in over its own height past the trigger, e.g. height
                    // 120 and scrolled 100 give (100-40)/120 = 0.5.
                    float collapsedAlphaValue = (scrolled - triggerAt) * 1.0f / collapsingHeight;

                    if (collapsedAlphaValue <= 0.0f) {
                        collapsedAlphaValue = 0.0f;
                    } else if (collapsedAlphaValue >= 1.0f) {
                        collapsedAlphaValue = 1.0f;
                    }

                    wallpaperActivity.collapseLayout.setAlpha(collapsedAlphaValue);
                } else {
                    // Below the trigger the collapsed bar is hidden but keeps its layout space,
                    // and collapseLayout keeps the last alpha it was given.
                    wallpaperActivity.collapsingView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
