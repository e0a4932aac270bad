/*
 * Gives the call log's back layout press feedback. It sets alpha to 0.3 on ACTION_DOWN and back to
 * 1.0 on ACTION_UP or ACTION_CANCEL.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

public final class CallLogTouchListener implements View.OnTouchListener {

    public final CallLogActivity activity;

    public CallLogTouchListener(CallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        CallLogActivity callLog = activity;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            callLog.backLayout.setAlpha(0.3f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            callLog.backLayout.setAlpha(1.0f);
        } else {
            return false;
        }

        // Returning false in every case leaves the touch unconsumed, so click listeners on the
        // view still fire.
        return false;
    }


}
