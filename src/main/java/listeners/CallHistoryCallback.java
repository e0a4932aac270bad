/*
 * Receives the two lists from CallHistoryLoader and sets up both recent-call lists of the
 * activity's RecentView the same way. Each gets a layout manager, then a new RecentCallsAdapter
 * kept on the view, then its empty view.
 */
package listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import java.util.ArrayList;

import app.adapter.RecentCallsAdapter;
import app.calls2.CallHistoryLoader;
import app.callscreen.RecentView;
import app.data.CallLogGroup;

/** First load of the recents tab: builds the All and Missed lists. */
public final class CallHistoryCallback implements CallHistoryLoader.LoadCallback {
    public final MainActivity activity;

    public CallHistoryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<CallLogGroup> allItems, ArrayList<CallLogGroup> missedItems) {
        RecentView recents = activity.recentCallsPanel;
        recents.allRecycler.setLayoutManager(new LinearLayoutManager(activity));
        recents.recentAllAdapter = new RecentCallsAdapter(activity, allItems, true);
        // setEmptyView comes after setAdapter. AutofitRecyclerView only toggles visibility once
        // both are set, so this call applies the right state for the current count at once.
        recents.allRecycler.setAdapter(recents.recentAllAdapter);
        recents.allRecycler.setEmptyView(recents.allEmptyLayout);
        recents.missedRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is stored on RecentView as well, so other code can reach it later through
        // recentMissedAdapter.
        recents.recentMissedAdapter = new RecentCallsAdapter(activity, missedItems, true);
        recents.missedRecycler.setAdapter(recents.recentMissedAdapter);
        recents.missedRecycler.setEmptyView(recents.missedEmptyLayout);
    }
}
