/*
 * Switches a two-tab segmented control between the all-calls and missed-calls frames. Position 0
 * fades the all-calls frame in and the missed frame out, and any other position does the reverse.
 * Exactly one fadeIn and one fadeOut run per change.
 */
package app.listeners2;

import android.widget.FrameLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.CallLogActivity;

public final class CallLogTabSelectListener implements SegmentedButtonGroup.OnPositionChangedListener {

    public final CallLogActivity activity;

    public CallLogTabSelectListener(CallLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositionChanged(int position) {
        CallLogActivity activity = this.activity;
        FrameLayout layout;
        if (position == 0) {
            activity.fadeIn(activity.allCallsFrame);
            layout = activity.missedCallsFrame;
        } else {
            activity.fadeIn(activity.missedCallsFrame);
            layout = activity.allCallsFrame;
        }
        activity.fadeOut(layout);
    }
}
