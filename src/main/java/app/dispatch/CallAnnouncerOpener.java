package app.dispatch;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

import app.ads.AdManager;
import app.callscreen.CallAnnouncerClickListener;

/**
 * Opens the call announcer screen once the ad flow is done. The index tells which ad ran
 * (2 interstitial, 3 rewarded); both lead to the same screen.
 */
public final class CallAnnouncerOpener implements AdManager.AdCallback {
    public final CallAnnouncerClickListener parent;
    public final int index;

    public CallAnnouncerOpener(CallAnnouncerClickListener parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void onAdFinished() {
        parent.settings.activity.startActivity(new Intent(parent.settings.activity, CallAnnouncerActivity.class));
    }
}
