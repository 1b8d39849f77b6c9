/*
 * Keeps bitmaps in an LRU map keyed by view or other object, and recycles any bitmap that a new
 * put replaces.
 */
package novel.banner;

import android.graphics.Bitmap;
import android.view.View;

import app.util.map.LruMap;

public class BitmapCache {

    public LruMap<Object, Bitmap> lruCache = new BitmapCacheStore(this);

    /**
     * key must be non-null. autoCleanup registers a detach listener on the view that removes its
     * entry when the view leaves its window.
     */
    public synchronized void cacheBitmap(View key, Bitmap value, boolean autoCleanup) {
        putBitmap(key, value);
        if(autoCleanup)
            key.addOnAttachStateChangeListener(new CacheDetachListener(this));
    }

    public final synchronized void putBitmap(Object key, Bitmap value) {
        Bitmap old = lruCache.put(key, value);
        if (old != null && !old.isRecycled()) old.recycle();
    }

}
