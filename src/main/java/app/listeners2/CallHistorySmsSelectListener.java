/*
 * Turns a row picked in a DialogHelper index dialog into an SMS to the matching entry of the
 * activity's phoneNumbers list.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.calls4.CallUtils;
import app.calls4.DialogHelper;

public final /* synthetic */ class CallHistorySmsSelectListener implements DialogHelper.IndexCallback {
    public final /* synthetic */ CallHistoryDetailActivity activity;

    public /* synthetic */ CallHistorySmsSelectListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override
    public final void onIndexSelected(int index) {
        // phoneNumbers is read when the row is picked, not when the listener is built, so the list
        // must still line up with the dialog's rows at that moment.
        CallHistoryDetailActivity callHistoryDetailActivity = this.activity;
        // This sends an SMS. An index outside phoneNumbers throws instead
        // of sending.
        CallUtils.sendSms(callHistoryDetailActivity, callHistoryDetailActivity.phoneNumbers.get(index));
    }
}
