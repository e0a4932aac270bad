/*
 * Gives the announcer screen's saveText a pressed look by changing its opacity, whatever view the
 * listener is attached to; other events such as moves leave it alone.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallAnnouncerActivity;

public final class CallAnnouncerTouchAlphaListener implements View.OnTouchListener {
    public final CallAnnouncerActivity activity;

    public CallAnnouncerTouchAlphaListener(CallAnnouncerActivity callAnnouncerActivity) {
        this.activity = callAnnouncerActivity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CallAnnouncerActivity activity = this.activity;
        TextView textView;
        float alpha;
        // dim while pressed (ACTION_DOWN), restore on ACTION_UP or ACTION_CANCEL
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            textView = activity.saveText;
            // 0.3 dims the text to 30 percent opacity until release or cancel restores 1.0.
            alpha = 0.3F;
        } else {
            if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                return false;
            }
            textView = activity.saveText;
            alpha = 1.0F;
        }
        textView.setAlpha(alpha);
        // Returning false leaves the event unconsumed, so the view's normal click handling still
        // runs.
        return false;
    }
}
