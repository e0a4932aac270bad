/*
 * Starts the call screen's live wallpaper video when run. It sets resize mode 4 and looping, then
 * plays the expected source.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

public final class DelayedNumberCheckRunnable implements Runnable {
    public final ParentCallActivity activity;
    public final StringBuilder builder;
    public final String expected;

    public DelayedNumberCheckRunnable(ParentCallActivity activity, StringBuilder builder, String expected) {
        this.activity = activity;
        this.builder = builder;
        this.expected = expected;
    }

    @Override
    public final void run() {
        ParentCallActivity activity = this.activity;
        StringBuilder builder = this.builder;
        String expected = this.expected;
        activity.liveWallpaperView.setResizeMode(4);
        activity.liveWallpaperView.setLooping(true);
        // If the builder's current text still equals expected, playback goes through
        // playWithListener with the activity as listener. Otherwise it plays with false and no
        // listener.
        if (builder.toString().equals(expected)) {
            activity.liveWallpaperView.playWithListener(expected, activity);
        } else {
            activity.liveWallpaperView.play(expected, false);
        }
    }
}
