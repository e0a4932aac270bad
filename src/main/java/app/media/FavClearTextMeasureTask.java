package app.media;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

/** Measures the hidden "clear" text, the clear button's open width and height. */
public final class FavClearTextMeasureTask implements Runnable {
    public final FavActivity activity;

    public FavClearTextMeasureTask(FavActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clearViewX = activity.tempTextView.getWidth();
        activity.clearViewY = activity.tempTextView.getHeight();
    }
}
