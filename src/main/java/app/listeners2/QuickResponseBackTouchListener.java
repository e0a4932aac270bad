/*
 * Gives the back area of the quick-response screen press feedback. It dims the activity's
 * backLayout to 30% opacity on touch down and restores full opacity on release or cancel.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

import java.util.Objects;

public final /* synthetic */ class QuickResponseBackTouchListener implements View.OnTouchListener {
    public final /* synthetic */ QuickResponseActivity activity;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        QuickResponseActivity quickResponseActivity = this.activity;
        Objects.requireNonNull(quickResponseActivity);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            quickResponseActivity.backLayout.setAlpha(0.3f);
            // Returning false on every path leaves the event unconsumed, so the view's own click
            // handling still runs.
            return false;
        }
        // Cancel also restores the opacity, so a press dragged away does not leave the area
        // dimmed; move events change nothing.
        if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        quickResponseActivity.backLayout.setAlpha(1.0f);
        return false;
    }

    public /* synthetic */ QuickResponseBackTouchListener(QuickResponseActivity quickResponseActivity) {
        this.activity = quickResponseActivity;
    }
}
