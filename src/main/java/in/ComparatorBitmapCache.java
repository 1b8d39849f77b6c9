/*
 * Wraps another bitmap cache, passing reads, key listing and removals straight to it. On put, it
 * first scans the stored keys and drops the first one that the comparator treats as equal to the
 * new key, then stores the new bitmap. This keeps keys that compare equal from piling up as
 * separate entries. The scan and the removal run while holding the delegate's lock.
 */
package in;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

public class ComparatorBitmapCache  implements hn.ImageCache {
    public final hn.ImageCache delegate;
    public final Comparator<String> comparator;

    public ComparatorBitmapCache(hn.ImageCache hnCache, Comparator<String> comparator) {
        this.delegate = hnCache;
        this.comparator = comparator;
    }

    @Override
    public Bitmap get(String url) {
        return this.delegate.get(url);
    }

    @Override
    public Collection<String> keys() {
        return this.delegate.keys();
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {
        synchronized (this.delegate) {
            String keyToRemove = null;
            Iterator<String> keys = this.delegate.keys().iterator();
            while (true) {
                if (keys.hasNext()) {
                    String k = keys.next();
                    // Only the first match is removed. For example, if two stored keys both
                    // compare equal to the new key, one of them stays in the cache.
                    if (this.comparator.compare(key, k) == 0) {
                        keyToRemove = k;
                        break;
                    }
                } else {
                    break;
                }
            }
            if (keyToRemove != null) {
                this.delegate.remove(keyToRemove);
            }
        }
        return this.delegate.put(key, bitmap);
    }

    @Override
    public Bitmap remove(String str) {
        return this.delegate.remove(str);
    }
}
