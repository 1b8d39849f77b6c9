/*
 * Mutable key made of two required classes and an optional third, for hash-based lookups. setPair
 * and setAll overwrite the fields in place so an instance can be reused, but changing a key while
 * it sits in a hash map leaves it in the wrong bucket.
 */
package app.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.m_2;

public class MultiClassKey {

    public Class<?> first;
    public Class<?> second;
    @Nullable
    public Class<?> third;

    /**
     * Leaves every field null; equals and hashCode dereference first and second, so call setPair
     * or setAll before use.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(
            @NonNull Class<?> first, @NonNull Class<?> second) {
        setPair(first, second);
    }

    public MultiClassKey(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third) {
        setAll(first, second, third);
    }

    public void setPair(
            @NonNull Class<?> first, @NonNull Class<?> second) {
        setAll(first, second, null);
    }

    public void setAll(
            @NonNull Class<?> first,
            @NonNull Class<?> second,
            @Nullable Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MultiClassKey that = (MultiClassKey) o;

        // first and second are compared directly and must be non-null; the nullable third goes
        // through m_2.d instead.
        if (!first.equals(that.first)) {
            return false;
        }
        if (!second.equals(that.second)) {
            return false;
        }
        return m_2.d(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third adds 0: first hash 1, second hash 2 and no third give (31*1+2)*31 = 1023.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // third is left out, so keys differing only in third print alike.
        return "MultiClassKey{first=" + first + ", second=" + second + "}";
    }
}
