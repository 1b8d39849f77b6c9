/*
 * Serializable map entry whose key and value are fixed at construction; equals and hashCode follow
 * the same rules as CopiedMapEntry, so equal pairs from either class compare equal.
 */
package app.util.map;

import java.io.Serializable;
import java.util.Map;

public class ImmutableMapEntry<K, V> implements Map.Entry<K, V>, Serializable {
    public final K key;
    public final V value;

    public ImmutableMapEntry(K k, V v) {
        this.key = k;
        this.value = v;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> entry = (Map.Entry) obj;
        if (EqualityUtils.equal(this.key, entry.getKey()) && EqualityUtils.equal(this.value, entry.getValue())) {
            return true;
        }
        return false;
    }

    public K getKey() {
        return this.key;
    }

    public V getValue() {
        return this.value;
    }

    public int hashCode() {
        K k = this.key;
        int i = 0;
        // XOR of both hashes with null as 0, so a key and a value with the same hash give 0.
        int hashCode = k == null ? 0 : k.hashCode();
        V v = this.value;
        if (v != null) {
            i = v.hashCode();
        }
        return hashCode ^ i;
    }

    /**
     * Always throws, since the value field is final.
     */
    public V setValue(V v) {
        throw new UnsupportedOperationException();
    }

    public String toString() {
        return this.key + "=" + this.value;
    }
}
