/*
 * Passes a click to the call history detail screen's onAddContactClick with the clicked view; the
 * screen is fixed at construction and no other state is kept.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class CallHistoryAddContactClickListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;

    public CallHistoryAddContactClickListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onAddContactClick(view);
    }
}
