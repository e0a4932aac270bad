package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.BlockListActivity;

public final class BlockListAddTouchListener implements View.OnTouchListener {

    public final BlockListActivity activity;

    public BlockListAddTouchListener(BlockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Move events leave the alpha as the last down event set it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Dim text when finger presses the button
            this.activity.addText.setAlpha(0.3F);
        } else if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            // Ignore other motion events
            return false;
        } else {
            // Restore full opacity when press ends or cancels
            this.activity.addText.setAlpha(1.0F);
        }
        // Always false, so the touch is never consumed and the button's click listener still gets
        // the gesture.
        return false;
    }
}
