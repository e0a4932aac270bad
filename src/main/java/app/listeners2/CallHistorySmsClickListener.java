/*
 * Ties a view's clicks to CallHistoryDetailActivity's SMS handler, using the activity captured at
 * construction for every click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Click listener that forwards the clicked view to CallHistoryDetailActivity.onSmsClick.
 */
public final class CallHistorySmsClickListener implements View.OnClickListener {
    /**
     * Final, so all clicks go to the same activity.
     */
    public final CallHistoryDetailActivity activity;

    public CallHistorySmsClickListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onSmsClick(view);
    }
}
