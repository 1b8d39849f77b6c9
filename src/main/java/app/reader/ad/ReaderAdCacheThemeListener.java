/*
 * When called with any event, clears every entry of the AdViewCacheById it holds, whatever its own
 * key, and logs that key.
 */
package app.reader.ad;

import app.handler.TypedHandler;
import novel.ui.NovelLogger;

public class ReaderAdCacheThemeListener implements TypedHandler {
    public final String key;
    public final AdViewCacheById cache;

    public ReaderAdCacheThemeListener(AdViewCacheById cache, String key) {
        this.cache = cache;
        this.key = key;
    }

    @Override
    public void handle(Object event) {
        this.cache.clearAll();
        NovelLogger.log("adinside", "ADViewLRUCache ReaderThemeChangeEvent key=" + this.key);
    }
}
