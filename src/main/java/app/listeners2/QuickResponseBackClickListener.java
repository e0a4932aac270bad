/*
 * Connects the back control of the quick-response screen to its activity, storing the reference
 * once at construction.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

/**
 * Delegates clicks to QuickResponseActivity.onBackClick with the clicked view.
 */
public final class QuickResponseBackClickListener implements View.OnClickListener {
    /**
     * Never reassigned, and holding it keeps the activity reachable while the view keeps this
     * listener.
     */
    public final QuickResponseActivity activity;

    public QuickResponseBackClickListener(QuickResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackClick(v);
    }
}
