/*
 * Receives the two lists from CallHistoryLoader and binds them to the call-log screen. The first
 * list goes to the all-calls list and the second to the missed-calls list, and then the progress
 * layout is hidden.
 */
package app.listeners2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

import java.util.ArrayList;

import app.adapter.RecentCallsAdapter;
import app.calls2.CallHistoryLoader;

public final class CallLogListsCallback implements CallHistoryLoader.LoadCallback {
    public final CallLogActivity activity;

    public CallLogListsCallback(CallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ArrayList arrayList, ArrayList arrayList2) {
        CallLogActivity activity = this.activity;
        // Setup happens only while the adapter is still null, so the lists from a later onLoaded
        // are not bound here. The same guard applies to the missed-calls list below.
        if (activity.allCallsAdapter == null) {
            activity.allCallsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            activity.allCallsAdapter = new RecentCallsAdapter(activity, arrayList, false);
            activity.allCallsRecyclerView.setAdapter(activity.allCallsAdapter);
            activity.allCallsRecyclerView.setEmptyView(activity.allCallsEmptyLayout);
        }
        CallLogActivity activity2 = this.activity;
        if (activity2.missedCallsAdapter == null) {
            activity2.missedCallsRecyclerView.setLayoutManager(new LinearLayoutManager(activity2, LinearLayoutManager.VERTICAL, false));
            activity2.missedCallsAdapter = new RecentCallsAdapter(activity2, arrayList2, false);
            activity2.missedCallsRecyclerView.setAdapter(activity2.missedCallsAdapter);
            activity2.missedCallsRecyclerView.setEmptyView(activity2.missedCallsEmptyLayout);
        }
        // Runs on every load, whether or not any adapter was created.
        this.activity.progressLayout.setVisibility(View.GONE);
    }
}
