package app.cache;

import android.util.LruCache;

/** A cache that drops the least recently used entries beyond its size. */
public class MemoryCache<K, V> extends LruCache<K, V> {
    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
