// Stand-in for Glide's Key (relocated as cachekey.DiskCacheKey): adds its identity to a disk-cache digest.
package cachekey;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public interface DiskCacheKey {
    void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException;
}
