package app.calls4;

import android.graphics.Bitmap;

public class BitmapCache extends q.e_2 {
    /**
     * bitmapUtils is not stored. Only maxSize reaches the superclass, in the same unit as the
     * kilobyte sizes below.
     */
    public BitmapCache(BitmapUtils bitmapUtils,int maxSize) {
        super(maxSize);
    }

    // entry size in kilobytes, never less than 1
    @Override
    public int e(Object key, Object value) {
        // For example, a 100x100 ARGB_8888 bitmap is 40,000 bytes, so its size here is 39.
        int size = ((Bitmap) value).getByteCount() / 1024;
        return size == 0 ? 1 : size;
    }
}
