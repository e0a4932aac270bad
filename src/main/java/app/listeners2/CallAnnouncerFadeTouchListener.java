/*
 * Gives touch feedback on the call announcer screen's backLayout, which it reaches through a
 * public field of the activity; one listener is bound to one screen.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

public final class CallAnnouncerFadeTouchListener implements View.OnTouchListener {
    public final CallAnnouncerActivity activity;

    public CallAnnouncerFadeTouchListener(CallAnnouncerActivity callAnnouncerActivity) {
        this.activity = callAnnouncerActivity;
    }

    // Dims the layout while pressed and restores it on release or cancel.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        CallAnnouncerActivity activity = this.activity;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backLayout.setAlpha(0.3f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.backLayout.setAlpha(1.0f);
        } else {
            // Moves and other actions leave the alpha as it is.
            return false;
        }
        // Every path returns false, so the touch is not consumed and the view's own click handling
        // still runs; a tap fades to 0.3 and back to 1.0 while its click fires.
        return false;
    }
}
