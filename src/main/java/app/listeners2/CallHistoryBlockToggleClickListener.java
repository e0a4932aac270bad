/*
 * Connects a view's click to CallHistoryDetailActivity's block-toggle handler through an activity
 * reference fixed at construction.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Forwards clicks to the call history detail activity's onBlockToggleClick.
 */
public final class CallHistoryBlockToggleClickListener implements View.OnClickListener {
    /**
     * Final, so every click reaches the activity passed to the constructor.
     */
    public final CallHistoryDetailActivity activity;
    public CallHistoryBlockToggleClickListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBlockToggleClick(v);
    }
}
