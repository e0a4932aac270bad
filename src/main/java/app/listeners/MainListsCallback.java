/*
 * Pushes newly loaded call history into the recents panel: all calls go to one adapter and missed
 * calls to the other.
 */
package app.listeners;

import app.calls2.CallHistoryLoader;
import app.callscreen.RecentView;
import app.data.CallLogGroup;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.MainActivity;

import java.util.ArrayList;

public class MainListsCallback implements CallHistoryLoader.LoadCallback {

    final MainActivity activity;

    public MainListsCallback(MainActivity activity) {
        this.activity = activity;
    }

    // Callback triggered when loaded Lists
    @Override
    public void onLoaded(ArrayList<CallLogGroup> allItems, ArrayList<CallLogGroup> missedItems) {
        RecentView recentsView = activity.recentCallsPanel;
        // Each adapter is updated only if it already exists; a load that ends before the panel
        // creates them is dropped, not queued.
        if(recentsView.recentAllAdapter != null) {
            recentsView.recentAllAdapter.setItems(allItems);
        }
        if(recentsView.recentMissedAdapter != null) {
            recentsView.recentMissedAdapter.setItems(missedItems);
        }
    }

}
