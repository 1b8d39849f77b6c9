/*
 * When called with any event, evicts every entry of the AdViewLruCache it was built with, not only
 * its own key, and then logs that key.
 */
package app.reader.ad;

import app.handler.TypedHandler;
import novel.ui.NovelLogger;

public class AdViewCacheThemeListener implements TypedHandler {
    public final String key;
    public final AdViewLruCache cache;

    public AdViewCacheThemeListener(AdViewLruCache cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void handle(Object event) {
        this.cache.evictAll();
        NovelLogger.log("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + this.key);
    }
}
