/*
 * Holds a call-history detail activity as a CallDetailModel.Callback; since it declares no
 * methods, it compiles only if the interface leaves none abstract.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

import app.calls2.CallDetailModel;

public final /* synthetic */ class CallHistoryCallbackAdapter implements CallDetailModel.Callback {
    public final /* synthetic */ CallHistoryDetailActivity activity;

    public /* synthetic */ CallHistoryCallbackAdapter(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }
}
