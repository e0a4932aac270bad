package callbacks;

import android.content.Intent;

import app.ads.AdManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

/**
 * After the interstitial behind the permission screen's Start: opens the main screen. code is the
 * one its caller gives (1).
 */
public class PermissionStartCallback implements AdManager.AdCallback {
    public final ColorCallPermissionActivity activity;
    public final int code;

    public PermissionStartCallback(ColorCallPermissionActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onAdFinished() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
