/*
 * Dims the back layout to 30% opacity while a touch is held and restores full opacity when the
 * touch lifts or is cancelled. Every path returns false, so the touch still reaches the view's own
 * click handling.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallHistoryDetailActivity;

public class LayoutAlphaTouchListener implements View.OnTouchListener {


    final CallHistoryDetailActivity activity;

    public LayoutAlphaTouchListener(CallHistoryDetailActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        float alpha;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            activity.backLayout.setAlpha(0.3f);
            return false;
        } else if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
            return false;
        } else {

            alpha = 1.0f;
        }
        activity.backLayout.setAlpha(alpha);
        return false;
    }


}
