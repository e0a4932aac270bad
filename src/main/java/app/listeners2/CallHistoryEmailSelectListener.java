/*
 * Turns an index picked in a DialogHelper chooser into an email action: the index picks an address
 * from the detail screen's emails, and CallUtils.sendEmail is called with that screen as context
 * and the chosen address.
 */
package app.listeners2;

import app.calls4.CallUtils;
import app.calls4.DialogHelper;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class CallHistoryEmailSelectListener implements DialogHelper.IndexCallback {
    public final CallHistoryDetailActivity activity;

    public CallHistoryEmailSelectListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override
    public final void onIndexSelected(int emailIndex) {
        CallHistoryDetailActivity callHistoryDetailActivity = this.activity;
        CallUtils.sendEmail(callHistoryDetailActivity, callHistoryDetailActivity.emails.get(emailIndex));
    }
}
