package app.dispatch;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

import app.ads.AdManager;
import app.callscreen.CallAnnouncerClickListener;

/**
 * Opens the call announcer screen once the ad flow is done, after an interstitial or a rewarded ad.
 */
public final class CallAnnouncerOpener implements AdManager.AdCallback {
    public final CallAnnouncerClickListener parent;

    public CallAnnouncerOpener(CallAnnouncerClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdFinished() {
        parent.settings.activity.startActivity(new Intent(parent.settings.activity, CallAnnouncerActivity.class));
    }
}
