/*
 * A single shared cache key that adds nothing to a digest, so every use of it hashes the same.
 */
package app.cache;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import cachekey.DiskCacheKey;

public final class NoOpCacheKey implements DiskCacheKey {

    public static final NoOpCacheKey INSTANCE = new NoOpCacheKey();

    public static NoOpCacheKey getInstance() {
        return INSTANCE;
    }


    /**
     * No bytes are added, so the digest is unchanged.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // do nothing
    }
}
