/*
 * Identifies a cached item by a string key, a modification time and a variant number. equals and
 * hashCode compare all three, and updateDiskCacheKey feeds the same three into a digest, so equal
 * keys hash the same way.
 */
package app.cache;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import cachekey.DiskCacheKey;

public class VersionedCacheKey implements DiskCacheKey {

    public final String key;
    public final long modified;
    public final int variant;

    public VersionedCacheKey(String key, long modified, int variant) {
        this.key = key;
        this.modified = modified;
        this.variant = variant;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VersionedCacheKey that = (VersionedCacheKey) o;

        if (modified != that.modified) return false;
        if (variant != that.variant) return false;
        return key != null ? key.equals(that.key) : that.key == null;

    }

    @Override
    public int hashCode() {
        int result = key != null ? key.hashCode() : 0;
        // Folds the 64-bit time into an int by XOR-ing its high and low halves, the way
        // Long.hashCode does.
        result = 31 * result + (int) (modified ^ (modified >>> 32));
        result = 31 * result + variant;
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // A 12-byte buffer holds 8 bytes of modified and then 4 of variant, in ByteBuffer's
        // default big-endian order; the key's UTF-8 bytes follow. key must be non-null here.
        messageDigest.update(ByteBuffer.allocate(Long.SIZE / Byte.SIZE + Integer.SIZE / Byte.SIZE)
                .putLong(modified).putInt(variant).array());
        messageDigest.update(key.getBytes("UTF-8"));
    }
}
