/*
 * Receives the two call lists from the history loader and gives all calls and missed calls to
 * their adapters. It then hides the progress layout.
 */
package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

import app.adapter.RecentCallsAdapter;
import app.calls2.CallHistoryLoader;

import java.util.ArrayList;

public final class CallLogLoadListener implements CallHistoryLoader.LoadCallback {
    public final CallLogActivity activity;

    public CallLogLoadListener(CallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList allCalls, ArrayList missedCalls) {
        CallLogActivity callLog = activity;

        RecentCallsAdapter allAdapter = callLog.allCallsAdapter;
        // A null adapter is skipped and its list goes unused, while the progress layout is hidden
        // in every case.
        if (allAdapter != null) {
            allAdapter.setItems(allCalls);
        }

        RecentCallsAdapter missedAdapter = callLog.missedCallsAdapter;
        if (missedAdapter != null) {
            missedAdapter.setItems(missedCalls);
        }

        callLog.progressLayout.setVisibility(View.GONE);
    }
}
