package runnables;

import com.branelia.callscreen.ioscallscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

/** Builds the preview's player again after onPause released it, with the clip it had. */
public class ResumeRunnable implements Runnable {
    public final PreviewSetActivity activity;

    /** The second argument only told merged callbacks apart. */
    public ResumeRunnable(PreviewSetActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PurePlayerView view = activity.videoView;
        if (view.player == null && view.videoUrl != null) {
            view.preparePlayer(true);
        }
    }
}
