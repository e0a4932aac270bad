package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Delegates clicks to CallHistoryDetailActivity.deleteContact with the clicked view.
 */
public final class CallHistoryClickListener2 implements View.OnClickListener {
    public final CallHistoryDetailActivity activity;

    public CallHistoryClickListener2(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteContact(v);
    }
}
