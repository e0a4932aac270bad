/*
 * Builds a fresh SpeedDialAdapter from the activity's helper, items and result launcher, and
 * attaches it to the list. Those fields are read when run() executes, so they must already hold
 * the loaded slots.
 */
package app.loader;

import app.adapter.SpeedDialAdapter;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;

/** Shows the loaded speed-dial slots in the screen's list. */
public final class SpeedDialRefresher implements Runnable {
    public final SpeedDialActivity activity;

    public SpeedDialRefresher(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter = new SpeedDialAdapter(activity, activity.helper, activity.items, activity.resultLauncher);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
