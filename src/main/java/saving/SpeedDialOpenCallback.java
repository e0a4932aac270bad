/*
 * Acts as the ad flow's finish callback for a speed dial entry click: when onAdFinished fires, it
 * starts SpeedDialActivity from the activity reached through the listener's owner.
 */
package saving;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;

import app.ads.AdManager;
import app.callscreen.SpeedDialEntryClickListener;

/** Opens the speed dial screen once the ad flow is done. */
public final class SpeedDialOpenCallback implements AdManager.AdCallback {
    public final SpeedDialEntryClickListener parent;

    public SpeedDialOpenCallback(SpeedDialEntryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFinished() {
        parent.owner.activity.startActivity(new Intent(parent.owner.activity, SpeedDialActivity.class));
    }
}
