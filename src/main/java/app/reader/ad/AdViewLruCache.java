/*
 * Keeps a least-recently-used cache of BraveLiaController entries by key. Each put registers an
 * AdViewCacheThemeListener that evicts the whole cache when it is called.
 */
package app.reader.ad;

import android.util.LruCache;

import event.EventBus;
import app.novel.offline.NovelEmptyHolder;
import bravelia.BraveLiaController;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

public class AdViewLruCache extends LruCache<String, BraveLiaController> {
    public AdViewLruCache(int i) {
        super(i);
    }

    /**
     * Unregisters each removed or replaced controller from the event bus before passing the call
     * to LruCache.
     */
    @Override
    public void entryRemoved(boolean remove, String s, BraveLiaController adView, BraveLiaController newAdView) {
        NovelLogger.log("adinside", "ADViewLRUCache entryRemoved key = " + s);
        EventBus.getInstance().unregister(adView);

        super.entryRemoved(remove, s, adView, newAdView);
    }

    public BraveLiaController putItem(String key, BraveLiaController lruAdView) {
        NovelLogger.log("adinside", "ADViewLRUCache putItem key = " + key);
        NovelStatUtils.register(lruAdView, NovelEmptyHolder.class, new AdViewCacheThemeListener(this, key));
        // Returns the controller stored under key before this put, or null.
        return (BraveLiaController)put(key, lruAdView);
    }
}
