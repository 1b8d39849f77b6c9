/*
 * Holds one DiskCacheKey per package name, built from the installed version code, so anything
 * cached under it changes key when the version changes. getCacheKey builds the key lazily on first
 * use. clearCacheKeys drops them all, so the next call builds a new one.
 */
package app.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cachekey.DiskCacheKey;

public final class PackageCacheKeys {
    public static final ConcurrentHashMap<String, DiskCacheKey> cacheKeysByPackage = new ConcurrentHashMap<>();

    public static DiskCacheKey getCacheKey(Context context) {
        String packageName = context.getPackageName();
        DiskCacheKey cacheKey = cacheKeysByPackage.get(packageName);
        if (cacheKey == null) {
            cacheKey = createCacheKey(context);
            // Two threads may both build a key; putIfAbsent keeps whichever was stored first, and
            // the other thread returns that one, so every caller shares one key.
            DiskCacheKey existing = cacheKeysByPackage.putIfAbsent(packageName, cacheKey);
            if (existing != null) {
                cacheKey = existing;
            }
        }
        return cacheKey;
    }

    public static DiskCacheKey createCacheKey(Context context) {
        String key;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // without package info a random key is used, so nothing cached under it is reused
        if (info != null) {
            // For example, versionCode 42 gives the key "42".
            key = String.valueOf(info.versionCode);
        } else {
            key = UUID.randomUUID().toString();
        }

        return new StringCacheKey(key);
    }

    public static void clearCacheKeys() {
        cacheKeysByPackage.clear();
    }
}
