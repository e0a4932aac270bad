/*
 * Holds one DarkModeActivity, set when the listener is built, and calls its onBackClicked with the
 * clicked view on each click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.DarkModeActivity;

/**
 * Forwards clicks to the dark mode activity's back handler.
 */
public final class DarkModeBackClickListener implements View.OnClickListener {
    /**
     * Final, so the listener stays bound to the activity it was built with.
     */
    public final DarkModeActivity activity;
    public DarkModeBackClickListener(DarkModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackClicked(v);
    }
}
