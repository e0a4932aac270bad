package refresh;

import android.content.Context;
import android.telecom.Call;
import android.telephony.PhoneNumberUtils;

import com.bumptech.glide.Glide;

import com.branelia.callscreen.ioscallscreen.CallerId.main.ParentCallActivity;

import java.util.Map;

import app.calls.CallHelper;

/**
 * Puts the caller's theme behind the call screen: the clip or image saved for the caller's number
 * in "VideoSave" (keyed as the contact list wrote it, so matched as phone numbers), else the theme
 * chosen for all calls ("videouri" once "alvideo" is set); the theme's still ("bgThemePath", a file
 * or the catalogue's address) shows while it loads.
 */
public final class CallThemeLoader implements Runnable {
    public final ParentCallActivity activity;

    public CallThemeLoader(ParentCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ParentCallActivity screen = activity;
        String path = null;
        Call call = CallHelper.getCurrentCall(screen.getApplicationContext());
        if (call != null && call.getDetails().getHandle() != null) {
            String number = call.getDetails().getHandle().getSchemeSpecificPart();
            for (Map.Entry<String, ?> saved : screen.getSharedPreferences("VideoSave", Context.MODE_PRIVATE).getAll().entrySet()) {
                if (PhoneNumberUtils.compare(saved.getKey(), number)) {
                    path = (String) saved.getValue();
                }
            }
        }
        if (path == null && screen.preferences.preferences.getBoolean("alvideo", false)) {
            path = screen.preferences.preferences.getString("videouri", null);
        }
        String still = screen.preferences.preferences.getString("bgThemePath", null);
        if (still != null) {
            Glide.with(screen).load(still).into(screen.themeBackground);
        }
        if (path != null) {
            screen.liveWallpaperView.play(path, false);
        }
    }
}
