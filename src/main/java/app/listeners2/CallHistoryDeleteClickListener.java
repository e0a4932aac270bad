/*
 * Forwards a click to CallHistoryDetailActivity.onDeleteClick with the clicked view; the deletion
 * itself is handled by the activity.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class CallHistoryDeleteClickListener implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;

    public CallHistoryDeleteClickListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onDeleteClick(view);
    }
}
