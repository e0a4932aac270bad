/*
 * An ad callback that starts ButtonThemeActivity from the host activity, reached through the
 * parent listener, its only state.
 */
package app.callscreen;

import android.content.Intent;

import app.ads.AdManager;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.ButtonThemeActivity;

public final class ButtonThemeNavigator implements AdManager.AdCallback {
    public final ButtonThemeClickListener parent; // Reference to parent

    public ButtonThemeNavigator(ButtonThemeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onAdFinished() {
        // The same activity serves as launcher and intent context; the explicit intent carries no
        // extras.
        parent.host.activity.startActivity(new Intent(parent.host.activity,
                ButtonThemeActivity.class));
    }
}
