package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Forwards clicks to onShowDetailsCallClick on the captured activity. The listener keeps that
 * activity reachable while it is attached.
 */
public final /* synthetic */ class CallDetailsClickListener implements View.OnClickListener {
    public final /* synthetic */ CallHistoryDetailActivity activity;

    public /* synthetic */ CallDetailsClickListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onShowDetailsCallClick(view);
    }
}
