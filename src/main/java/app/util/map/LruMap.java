package app.util.map;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map kept in access order that drops its least recently used entry once it holds more than
 * maxSize entries.
 */
public class LruMap<K, V> extends LinkedHashMap<K, V> {
    public static final int DEFAULT_MAX_SIZE = 16;

    public final int maxSize;

    public LruMap() {
        this(DEFAULT_MAX_SIZE);
    }

    public LruMap(int maxSize) {
        super(maxSize, 0.75f, true);
        this.maxSize = maxSize;
    }

    /** The value stored for key, or null. */
    public V find(Object key) {
        return get(key);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > maxSize;
    }
}
