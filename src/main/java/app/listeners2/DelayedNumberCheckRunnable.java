package app.listeners2;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

public final class DelayedNumberCheckRunnable implements Runnable {
    public final ParentCallActivity activity;
    public final StringBuilder builder;
    public final String expected;

    public DelayedNumberCheckRunnable(ParentCallActivity parentCallController, StringBuilder sb, String expected) {
        this.activity = parentCallController;
        this.builder = sb;
        this.expected = expected;
    }

    @Override
    public final void run() {
        ParentCallActivity parentCallController = this.activity;
        StringBuilder sbCallerName = this.builder;
        String expected = this.expected;
        parentCallController.liveWallpaperView.setResizeMode(4);
        parentCallController.liveWallpaperView.setLooping(true);
        // The builder is read when this runs, not when it was created. Only a match uses the
        // listener variant, but expected is the clip played in both branches, looping.
        if (sbCallerName.toString().equals(expected)) {
            parentCallController.liveWallpaperView.playWithListener(expected, parentCallController);
        } else {
            parentCallController.liveWallpaperView.play(expected, false);
        }
    }
}
