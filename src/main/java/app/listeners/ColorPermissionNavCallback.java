/*
 * Leaves the splash screen for the color call permission screen once the splash ends, whether it
 * finished or was skipped. Both paths start the same screen and then finish the splash, so back
 * does not return to it.
 */
package app.listeners;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.AppOpenManager;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ColorCallPermissionActivity;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SplashScreenActivity;

public class ColorPermissionNavCallback implements AppOpenManager.SplashListener{


    final SplashScreenActivity activity;
    public ColorPermissionNavCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSplashFinished() {
        activity.startActivity(new Intent(activity, ColorCallPermissionActivity.class));
        activity.finish();
    }

    @Override
    public void onSplashSkipped() {
        activity.startActivity(new Intent(activity, ColorCallPermissionActivity.class));
        activity.finish();
    }
}
