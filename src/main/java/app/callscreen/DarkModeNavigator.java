/*
 * An ad callback that opens DarkModeActivity, using the host activity reached through its parent
 * listener.
 */
package app.callscreen;

import android.content.Intent;

import app.ads.AdManager;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;

public final class DarkModeNavigator implements AdManager.AdCallback {
    public final DarkModeClickListener parent; // Reference to parent

    public DarkModeNavigator(DarkModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAdFinished() {
        // An explicit intent with no extras; the same activity is both the context and the
        // launcher.
        parent.host.activity.startActivity(new Intent(parent.host.activity,
                DarkModeActivity.class));
    }
}
