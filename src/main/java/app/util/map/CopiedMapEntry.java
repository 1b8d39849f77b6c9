/*
 * Mutable serializable map entry that copies the key and value references from another entry at
 * construction and then holds them itself, so later setValue calls on the source entry are not
 * seen here.
 */
package app.util.map;

import java.io.Serializable;
import java.util.Map;

public class CopiedMapEntry<K, V> implements Map.Entry<K, V>, Serializable {
    public final K key;
    public V value;

    public CopiedMapEntry(Map.Entry<? extends K, ? extends V> entry) {
        this.key = entry.getKey();
        this.value = entry.getValue();
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry<?, ?> entry = (Map.Entry) obj;
        // Any Map.Entry with equal key and value matches, whatever its class.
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
        // Null counts as hash 0, so key "a" with a null value hashes to "a".hashCode().
        int hashCode = k == null ? 0 : k.hashCode();
        V v = this.value;
        if (v != null) {
            i = v.hashCode();
        }
        return hashCode ^ i;
    }

    /**
     * Returns the previous value; the key is final and stays fixed.
     */
    public V setValue(V value) {
        V v = this.value;
        this.value = value;
        return v;
    }

    public String toString() {
        return this.key + "=" + this.value;
    }
}
