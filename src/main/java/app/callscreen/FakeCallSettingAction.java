/*
 * Ad callback whose onAdFinished starts FakeCallSettingActivity. It reaches the activity through
 * its parent listener's SettingsView, so it needs no state of its own.
 */
package app.callscreen;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FakeCallSettingActivity;

import app.ads.AdManager;

/** Shows fake-call setup screen after ad finishes. */
public final class FakeCallSettingAction implements AdManager.AdCallback {
    public final FakeCallClickListener parent;
    public FakeCallSettingAction(FakeCallClickListener parent){
        this.parent = parent;
    }

    @Override public final void onAdFinished() {
        parent.settings.activity.startActivity(new Intent(parent.settings.activity, FakeCallSettingActivity.class));
    }
}
