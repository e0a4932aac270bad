package app.loader;

import app.adapter.SpeedDialAdapter;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;

/** Kind 6: shows the loaded speed-dial slots in the screen's list. */
public final class SpeedDialRefresher implements Runnable {
    public final SpeedDialActivity activity;
    public final int kind;

    public SpeedDialRefresher(SpeedDialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.adapter = new SpeedDialAdapter(activity, activity.helper, activity.items, activity.resultLauncher);
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
