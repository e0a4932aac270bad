package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Forwards clicks to onEmailClick on the captured activity, passing the clicked view
 * along unchanged.
 */
public final /* synthetic */ class CallHistoryEmailClickListener implements View.OnClickListener {
    public final /* synthetic */ CallHistoryDetailActivity activity;

    public /* synthetic */ CallHistoryEmailClickListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onEmailClick(view);
    }
}
