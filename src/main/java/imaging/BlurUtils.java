package imaging;

import android.graphics.Bitmap;

/** Blurs a theme image: scaled down to a sixteenth and back up with filtering. */
public class BlurUtils {
    public static Bitmap blur(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 16), Math.max(1, height / 16), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
