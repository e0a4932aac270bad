package runnables;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.branelia.callscreen.ioscallscreen.iosdialpad.activites.PreviewSetActivity;

import imaging.BlurUtils;

/** Blurs the preview's custom image (its videoUri) off the main thread and shows it as the background. */
public class BlurRunnable implements Runnable {
    public final PreviewSetActivity activity;

    /** The second argument only told merged callbacks apart. */
    public BlurRunnable(PreviewSetActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap image = BitmapFactory.decodeFile(activity.videoUri);
        if (image != null) {
            Bitmap blurred = BlurUtils.blur(image);
            activity.runOnUiThread(() -> activity.themeBackground.setImageBitmap(blurred));
        }
    }
}
