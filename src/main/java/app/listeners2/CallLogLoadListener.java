package app.listeners2;

import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

import app.adapter.RecentCallsAdapter;
import app.calls2.CallHistoryLoader;

import java.util.ArrayList;

/**
 * Fills the all-calls and missed-calls adapters once history loads, then hides the progress
 * layout.
 */
public final class CallLogLoadListener implements CallHistoryLoader.LoadCallback {
    public final CallLogActivity activity;

    public CallLogLoadListener(CallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList allCalls, ArrayList missedCalls) {
        ArrayList a = allCalls;
        ArrayList m = missedCalls;
        CallLogActivity c = activity;

        RecentCallsAdapter allAdapter = c.allCallsAdapter;
        // Either adapter may be null and is then skipped; the progress layout hides either way.
        if (allAdapter != null) {
            allAdapter.setItems(a);
        }

        RecentCallsAdapter missedAdapter = c.missedCallsAdapter;
        if (missedAdapter != null) {
            missedAdapter.setItems(m);
        }

        c.progressLayout.setVisibility(View.GONE);
    }
}
