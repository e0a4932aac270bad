package app.listeners;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.AppOpenManager;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SplashScreenActivity;

/**
 * Finishing and skipping the splash both open MainActivity; finish() removes the splash, so Back
 * from the main screen does not show it again.
 */
public class MainNavCallback implements AppOpenManager.SplashListener {


    final SplashScreenActivity activity;

    public MainNavCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashFinished() {
        activity.startActivity(new Intent().setClassName(activity, "com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity"));
        activity.finish();
    }

    @Override
    public void onSplashSkipped() {
        activity.startActivity(new Intent().setClassName(activity, "com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity"));
        activity.finish();
    }


}
