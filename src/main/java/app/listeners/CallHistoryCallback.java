package app.listeners;

import app.calls2.EmailListModel;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

/**
 * Holds the call history detail screen and adds no members beyond EmailListModel.Callback.
 */
public class CallHistoryCallback implements EmailListModel.Callback {

    public final CallHistoryDetailActivity activity;

    public CallHistoryCallback(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }


}
