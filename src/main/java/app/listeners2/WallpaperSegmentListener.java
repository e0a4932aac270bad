/*
 * Switches the wallpaper screen between its video and photo layouts as the segmented control
 * moves, fading one in and the other out through the activity's own fadeIn and fadeOut.
 */
package app.listeners2;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.WallpaperActivity;

public final class WallpaperSegmentListener implements SegmentedButtonGroup.OnPositionChangedListener {
    public final WallpaperActivity activity;

    public WallpaperSegmentListener(WallpaperActivity wallpaperActivity) {
        this.activity = wallpaperActivity;
    }

    @Override
    public final void onPositionChanged(int position) {
        WallpaperActivity activity = this.activity;
        // Position 0 shows the video layout; any other position, e.g. 1, shows the photo layout,
        // so a third segment would also map to photos.
        if (position == 0) {
            activity.fadeIn(activity.videoLayout);
            activity.fadeOut(activity.photoLayout);
            return;
        }
        activity.fadeIn(activity.photoLayout);
        activity.fadeOut(activity.videoLayout);
    }
}
