/*
 * Lets a view trigger CallHistoryDetailActivity's contact-delete step, holding the activity from
 * construction onward and calling it on each click.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Delegates clicks to CallHistoryDetailActivity.deleteContact with the clicked view.
 */
public final class CallHistoryDeleteContactListener implements View.OnClickListener {
    /**
     * Final, so each click reaches the same activity instance.
     */
    public final CallHistoryDetailActivity activity;

    public CallHistoryDeleteContactListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteContact(v);
    }
}
