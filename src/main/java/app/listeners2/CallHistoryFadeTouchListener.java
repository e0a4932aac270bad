/*
 * Gives touch feedback on the call history detail screen's editContactText, reached through a
 * public field of the activity; one listener is bound to one screen.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public final class CallHistoryFadeTouchListener implements View.OnTouchListener {
    public final CallHistoryDetailActivity activity;

    public CallHistoryFadeTouchListener(CallHistoryDetailActivity callHistoryDetailActivity) {
        this.activity = callHistoryDetailActivity;
    }

    // Dims the text while pressed and restores it on release or cancel.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CallHistoryDetailActivity activity = this.activity;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.editContactText.setAlpha(0.3f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.editContactText.setAlpha(1.0f);
        } else {
            // Moves and other actions keep the current alpha.
            return false;
        }
        // Returning false on every path leaves the event unconsumed, so the text's click still
        // runs; a tap drops alpha to 0.3, then back to 1.0 with its click.
        return false;
    }
}
