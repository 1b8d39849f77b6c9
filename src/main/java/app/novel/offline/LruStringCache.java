/*
 * LinkedHashMap in access order that drops its least recently used entry once it holds more than
 * maxEntries items.
 */
package app.novel.offline;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruStringCache<K, V> extends LinkedHashMap<K, V> {
    public int maxEntries = 100;

    public LruStringCache() {
        // The capacity is ceil(100 / 0.75) + 1 = 135, so 100 entries fit without a resize; true
        // selects access order, so get moves an entry to the newest end.
        super((int) Math.ceil(((double) 100) / 0.75d) + 1, 0.75f, true);
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > this.maxEntries;
    }
}
