/*
 * Routes a view's click into CallHistoryDetailActivity's call handler through an activity
 * reference captured once when the listener is built.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Forwards clicks to the call history detail activity's onCallClick.
 */
public final class CallHistoryCallClickListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;
    public CallHistoryCallClickListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view goes through unchanged.
        activity.onCallClick(v);
    }
}
