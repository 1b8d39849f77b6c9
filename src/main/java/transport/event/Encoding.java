/*
 * A value type naming a byte encoding, compared and hashed only by its name.
 */
package transport.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Bytes的编码
 */
public final class Encoding {
    public final String name;

    public Encoding(@NonNull String name) {
        // Null is rejected at runtime as well, since @NonNull is only an annotation and the
        // compiler does not enforce it.
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        Encoding encoding = (Encoding) o;
        return name.equals(encoding.name);
    }

    /**
     * Returns a Encoding  with the given name encoding string.
     */
    public static Encoding of(@NonNull String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-by-1000003 then xor step as EventImpl, so equal names give equal
        // hashes, as equals requires.
        int h = 1;
        h *= 1000003;
        h ^= name.hashCode();
        return h;
    }

    @NonNull
    @Override
    public String toString() {
        return "Encoding{" + "name=\"" + name + "\"}";
    }
}
