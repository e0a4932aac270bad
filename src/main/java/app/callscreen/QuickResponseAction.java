/*
 * Ad callback whose onAdFinished starts QuickResponseActivity. It reaches the activity through the
 * SettingsView of the QuickResponseClickListener that created it.
 */
package app.callscreen;

import android.content.Intent;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

import app.ads.AdManager;

/** Shows quick-response screen after ad finishes. */
public final class QuickResponseAction implements AdManager.AdCallback {
    public final QuickResponseClickListener parent;
    public QuickResponseAction(QuickResponseClickListener parent){
        this.parent = parent;
    }

    @Override public final void onAdFinished() {
        parent.settings.activity.startActivity(new Intent(parent.settings.activity, QuickResponseActivity.class));
    }
}
