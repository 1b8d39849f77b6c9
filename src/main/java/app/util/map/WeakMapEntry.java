/*
 * Hash-chain entry whose key is held only through a weak reference registered with a queue, while
 * the value is held strongly. Each key read goes through WeakEntryMap.unmaskNull, the hash passed
 * in is stored and not recomputed, and next links entries in the same chain.
 */
package app.util.map;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Objects;

public class WeakMapEntry<K, V> extends WeakReference<Object> implements Map.Entry<K, V> {
    public final int hash;
    public V value;
    public WeakMapEntry<K, V> next;

    public WeakMapEntry(Object obj, V v, ReferenceQueue<Object> referenceQueue, int i, WeakMapEntry<K, V> anotherEntry) {
        // After the key is collected, this reference is placed on referenceQueue.
        super(obj, referenceQueue);
        this.value = v;
        this.hash = i;
        this.next = anotherEntry;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> entry = (Map.Entry) obj;
        Object n = WeakEntryMap.unmaskNull(get());
        Object key = entry.getKey();
        // Keys match by identity or equals; once the key is collected, get() returns null before
        // unmasking.
        if (n == key || (n != null && n.equals(key))) {
            V v = this.value;
            Object value = entry.getValue();
            if (v == value || (v != null && v.equals(value))) {
                return true;
            }
        }
        return false;
    }

    public K getKey() {
        return (K) WeakEntryMap.unmaskNull(get());
    }

    public V getValue() {
        return this.value;
    }

    public int hashCode() {
        // Unlike the stored hash field, this is computed from the current key, so it can change
        // after the key is collected.
        return Objects.hashCode(WeakEntryMap.unmaskNull(get())) ^ Objects.hashCode(this.value);
    }

    public V setValue(V v) {
        V v2 = this.value;
        this.value = v;
        return v2;
    }

    public String toString() {
        return WeakEntryMap.unmaskNull(get()) + "=" + this.value;
    }
}
