/*
 * Static LRU cache of at most 100 strings; reads take the class lock too, because a get on the
 * access-ordered map moves the entry and so changes the map.
 */
package app.novel.offline;

public abstract class StringMemoryCache {
    public static volatile LruStringCache<String, String> mCaches = new LruStringCache<>();

    public static synchronized String getCached(String key) {
        return mCaches.get(key);
    }

    public static synchronized String putCached(String key, String value) {
        return mCaches.put(key, value);
    }
}
