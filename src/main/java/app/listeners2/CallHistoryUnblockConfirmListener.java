package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Forwards clicks to onBlockClick on the captured activity, which stays referenced while
 * the listener is attached.
 */
public final /* synthetic */ class CallHistoryUnblockConfirmListener implements View.OnClickListener {
    public final /* synthetic */ CallHistoryDetailActivity activity;

    public /* synthetic */ CallHistoryUnblockConfirmListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBlockClick(view);
    }
}
