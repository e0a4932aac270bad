package app.calls4;

import android.graphics.Bitmap;

import app.cache.MemoryCache;

/** Holds the photo cache that the favourites list shares, an eighth of the heap in kilobytes. */
public class BitmapUtils {
    public static final BitmapUtils instance = new BitmapUtils();
    public final MemoryCache<String, Bitmap> memoryCache = new BitmapCache(this, (int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
}
