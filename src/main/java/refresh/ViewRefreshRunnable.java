package refresh;

import android.net.Uri;
import android.telecom.Call;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

import java.io.File;

import app.calls.CallHelper;

/**
 * Puts the caller's theme behind the call screen: the clip or image saved for the caller's number
 * in "VideoSave", else the theme chosen for all calls ("videouri" once "alvideo" is set); the
 * theme's still ("bgThemePath") shows while it loads.
 */
public final class ViewRefreshRunnable implements Runnable {
    public final ParentCallActivity activity;

    public ViewRefreshRunnable(ParentCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ParentCallActivity screen = activity;
        String path = null;
        Call call = CallHelper.getCurrentCall(screen.getApplicationContext());
        if (call != null && call.getDetails().getHandle() != null) {
            path = screen.getSharedPreferences("VideoSave", 0).getString(call.getDetails().getHandle().getSchemeSpecificPart(), null);
        }
        if (path == null && screen.callRepository.preferences.getBoolean("alvideo", false)) {
            path = screen.callRepository.preferences.getString("videouri", null);
        }
        String still = screen.callRepository.preferences.getString("bgThemePath", null);
        if (still != null) {
            screen.themeBackground.setImageURI(Uri.fromFile(new File(still)));
        }
        if (path != null) {
            screen.liveWallpaperView.setVideoUrl(path, false);
            screen.liveWallpaperView.preparePlayer(false);
        }
    }
}
