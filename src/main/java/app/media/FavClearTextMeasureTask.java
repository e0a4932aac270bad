package app.media;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.FavActivity;

/** Kind 6: measures the hidden "clear" text, the clear button's open width and height. */
public final class FavClearTextMeasureTask implements Runnable {
    public final FavActivity activity;
    public final int kind;

    public FavClearTextMeasureTask(FavActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.clearViewX = activity.tempTextView.getWidth();
        activity.clearViewY = activity.tempTextView.getHeight();
    }
}
