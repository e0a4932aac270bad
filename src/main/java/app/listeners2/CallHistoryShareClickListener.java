/*
 * Lets a view start vCard sharing on CallHistoryDetailActivity, through an activity reference
 * fixed when the listener is created.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Forwards clicks to the call history detail activity's shareContactVcard.
 */
public final class CallHistoryShareClickListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;
    public CallHistoryShareClickListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is handed over unchanged.
        activity.shareContactVcard(v);
    }
}
