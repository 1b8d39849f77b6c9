package app.cache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import cachekey.DiskCacheKey;

/** A cache key made from one string. */
public final class StringCacheKey implements DiskCacheKey {
    public final String key;

    public StringCacheKey(String key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringCacheKey && key.equals(((StringCacheKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        messageDigest.update(key.getBytes("UTF-8"));
    }

    @Override
    public String toString() {
        return "StringCacheKey{key='" + key + "'}";
    }
}
