/*
 * Reads the nine stored speed dial slots into the activity's list, then posts a refresh to the UI
 * thread. Only the refresh is posted to the UI thread, so this runnable itself can run on a
 * background thread.
 */
package app.listeners2;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;

import app.data.NameValue;
import app.loader.SpeedDialRefresher;

public final class SpeedDialLoader implements Runnable {
    public final SpeedDialActivity activity;

    public SpeedDialLoader(SpeedDialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SpeedDialActivity speedDial = activity;

        // Slots are appended in order 1 to 9, so list position n holds slot n+1; for example,
        // position 0 is speedDial_1. Whatever getObject returns for an empty slot is appended too,
        // which keeps every position fixed.
        speedDial.items.add(speedDial.helper.getObject("speedDial_1", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_2", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_3", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_4", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_5", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_6", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_7", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_8", NameValue.class));
        speedDial.items.add(speedDial.helper.getObject("speedDial_9", NameValue.class));

        // The refresh is posted only after all nine reads. Items are appended rather than
        // replaced, so running this again would add nine more.
        speedDial.runOnUiThread(new SpeedDialRefresher(speedDial));
    }
}
