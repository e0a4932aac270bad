/*
 * Switches RecentView between its all and missed frames when the segmented tab changes. Position 0
 * fades the all frame in and the missed frame out, and any other position does the reverse.
 */
package app.listeners2;

import android.widget.FrameLayout;

import app.callscreen.RecentView;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;

public final class RecentTabSelectListener implements SegmentedButtonGroup.OnPositionChangedListener {

    public final RecentView panel;

    public RecentTabSelectListener(RecentView panel) {
        this.panel = panel;
    }

    @Override
    public final void onPositionChanged(int position) {
        RecentView panel = this.panel;
        FrameLayout target;
        if (position == 0) {
            panel.fadeIn(panel.allFrame);
            target = panel.missedFrame;
        } else {
            panel.fadeIn(panel.missedFrame);
            target = panel.allFrame;
        }
        panel.fadeOut(target);
    }
}
