package lru;

import android.util.LruCache;

/**
 * An in-memory least-recently-used cache with the given capacity.
 */
public class MemoryCache<K, V> extends LruCache<K, V> {

    public MemoryCache(int maxSize) {
        super(maxSize);
    }
}
