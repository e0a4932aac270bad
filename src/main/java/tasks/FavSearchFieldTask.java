/*
 * Copies the search text field's laid-out width and height into FavActivity's searchViewX and
 * searchViewY; run before that field is laid out, both would be zero.
 */
package tasks;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

/** Measures the search field's full width and height. */
public final class FavSearchFieldTask implements Runnable {
    public final FavActivity activity;
    public final int kind;

    public FavSearchFieldTask(FavActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.searchViewX = activity.searchEditText.getWidth();
        activity.searchViewY = activity.searchEditText.getHeight();
    }
}
