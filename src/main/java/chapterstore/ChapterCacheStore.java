package chapterstore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import readerdata.ChapterCache;

/**
 * The chapters kept for reading aloud, by chapter id.
 */
public final class ChapterCacheStore {
    private static final Map<String, ChapterCache> CACHES = new ConcurrentHashMap<>();

    private ChapterCacheStore() {
    }

    public static ChapterCache get(String chapterId) {
        return chapterId == null ? null : CACHES.get(chapterId);
    }

    public static void put(ChapterCache cache) {
        if (cache != null && cache.chapterId != null) {
            CACHES.put(cache.chapterId, cache);
        }
    }
}
