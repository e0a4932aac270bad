/*
 * Touch feedback for the add button. It dims the button to 30% opacity while pressed and restores
 * full opacity on release or cancel, so an aborted gesture does not leave it dimmed.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.QuickResponseActivity;

import java.util.Objects;

public final class QuickResponseAddTouchListener implements View.OnTouchListener {
    public final QuickResponseActivity activity;

    public QuickResponseAddTouchListener(QuickResponseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        QuickResponseActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.addButton.setAlpha(0.3f);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.addButton.setAlpha(1.0f);
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs.
        return false;
    }
}
