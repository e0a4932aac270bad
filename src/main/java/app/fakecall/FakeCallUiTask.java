package app.fakecall;

import android.net.Uri;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.CallerId.main.FakeCallActivity;

import java.io.File;

/**
 * Puts the theme chosen for all calls behind the fake call: its clip when one is given, over the
 * theme's still ("bgThemePath").
 */
public final class FakeCallUiTask implements Runnable {
    public final FakeCallActivity activity;
    public final String videoUri;

    public FakeCallUiTask(FakeCallActivity activity, String videoUri) {
        this.activity = activity;
        this.videoUri = videoUri;
    }

    @Override
    public void run() {
        String still = activity.preferences.preferences.getString("bgThemePath", null);
        if (still != null) {
            activity.themeBackground.setImageURI(Uri.fromFile(new File(still)));
        }
        if (videoUri != null) {
            activity.livePlayerView.setVisibility(View.VISIBLE);
            activity.livePlayerView.play(videoUri, false);
        } else {
            activity.livePlayerView.setVisibility(View.GONE);
        }
    }
}
