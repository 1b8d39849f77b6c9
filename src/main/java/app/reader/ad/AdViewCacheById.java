/*
 * Keeps up to the given number of AdViewProcessor entries by source id and drops the least
 * recently used one first. Each put registers a ReaderAdCacheThemeListener that empties the whole
 * cache when it is called.
 */
package app.reader.ad;

import android.util.LruCache;

import event.EventBus;
import app.novel.offline.NovelEmptyHolder;
import novel.banner.AdViewProcessor;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

public class AdViewCacheById extends LruCache<String, AdViewProcessor> {
    public AdViewCacheById(int i) {
        super(i);
    }

    /**
     * Runs on eviction, on explicit removal and when put replaces a value, so a processor replaced
     * under the same key is also unregistered from the event bus.
     */
    @Override
    public void entryRemoved(boolean remove, String s, AdViewProcessor adView, AdViewProcessor newAdView) {
        NovelLogger.log("adinside", "ADViewLRUCache entryRemoved key = " + s);
        EventBus.getInstance().unregister(adView);

        super.entryRemoved(remove, s, adView, newAdView);
    }

    public AdViewProcessor putItem(String sourceId, AdViewProcessor adView) {
        NovelLogger.log("adinside", "ADViewLRUCache putItem key = " + sourceId);
        NovelStatUtils.register(adView, NovelEmptyHolder.class, new ReaderAdCacheThemeListener(this, sourceId));
        return (AdViewProcessor)put(sourceId, adView);
    }

    public void clearAll() {
        this.evictAll();
    }
}
