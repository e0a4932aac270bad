/*
 * Gives touch feedback on the speed dial screen's backLayout, reached through a public field of
 * the activity; one listener serves one screen.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.SpeedDialActivity;

public final class SpeedDialFadeTouchListener implements View.OnTouchListener {
    public final SpeedDialActivity activity;

    public SpeedDialFadeTouchListener(SpeedDialActivity speedDialActivity) {
        this.activity = speedDialActivity;
    }

    // Dims the layout while pressed and restores it on release or cancel.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        SpeedDialActivity activity = this.activity;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backLayout.setAlpha(0.3f);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.backLayout.setAlpha(1.0f);
        } else {
            // Moves and other actions leave the alpha unchanged.
            return false;
        }
        // Returning false on every path leaves the event unconsumed, so the view's click still
        // fires; a tap fades to 0.3 and back to 1.0 around it.
        return false;
    }
}
