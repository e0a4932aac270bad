/*
 * Dims the block list's back layout to 30% opacity while a finger is down on it. It restores full
 * opacity when the finger lifts or the gesture is cancelled.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

public final class BlockListBackTouchListener implements View.OnTouchListener {
    public final BlockListActivity activity;

    public BlockListBackTouchListener(BlockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        BlockListActivity blockList = activity;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            blockList.backLayout.setAlpha(0.3f);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            blockList.backLayout.setAlpha(1.0f);
        } else {
            return false;
        }

        // Every path returns false, so the touch is never consumed and the view's own click
        // handling still runs.
        return false;
    }
}
