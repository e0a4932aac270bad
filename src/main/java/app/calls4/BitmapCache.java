/*
 * Keeps Bitmap values in a MemoryCache under String keys, with each entry weighed through sizeOf.
 */
package app.calls4;

import android.graphics.Bitmap;

import app.cache.MemoryCache;

public class BitmapCache extends MemoryCache<String, Bitmap> {
    public BitmapCache(BitmapUtils bitmapUtils,int maxSize) {
        super(maxSize);
    }

    // entry size in kilobytes, never less than 1
    @Override
    protected int sizeOf(String key, Bitmap value) {
        int size = value.getByteCount() / 1024;
        // A 600-byte bitmap gives 600 / 1024 = 0 by integer division, so it counts as 1.
        return size == 0 ? 1 : size;
    }
}
