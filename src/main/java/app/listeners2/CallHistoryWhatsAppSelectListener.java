/*
 * Handles a pick from an index-list dialog on the call history detail screen: the chosen index
 * selects an entry of activity.phoneNumbers, which is passed to CallUtils.openWhatsAppChat.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.calls4.CallUtils;
import app.calls4.DialogHelper;

public final class CallHistoryWhatsAppSelectListener implements DialogHelper.IndexCallback {
    public final CallHistoryDetailActivity activity;

    public CallHistoryWhatsAppSelectListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    @Override // app.calls4.DialogHelper.IndexCallback
    public final void onIndexSelected(int index) {
        CallHistoryDetailActivity activity = this.activity;
        // index must be a valid position in phoneNumbers.
        CallUtils.openWhatsAppChat(activity, activity.phoneNumbers.get(index));
    }
}
