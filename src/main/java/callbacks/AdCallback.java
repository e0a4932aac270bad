package callbacks;

import android.content.Intent;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;

/**
 * After the interstitial behind the permission screen's Start: opens the main screen. code is the
 * one its caller gives (1).
 */
public class AdCallback implements AdManager.AdCallback {
    public final ColorCallPermissionActivity activity;
    public final int code;

    public AdCallback(ColorCallPermissionActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onAdFinished() {
        activity.startActivity(new Intent().setClassName(activity, "com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity"));
        activity.finish();
    }
}
