/*
 * Process-wide singleton that wraps a MemoryCache keyed by URL. A null URL makes get return null
 * and makes put and remove do nothing, so null never reaches the cache.
 */
package app.model;

import cached.CacheValue;
import lru.MemoryCache;

public class ImageCache {
  public static final ImageCache instance = new ImageCache();

  public final MemoryCache<String, CacheValue> cache = new MemoryCache<>(10 * 1024 * 1024);

  public CacheValue get(String url) {
    if (url == null) {
      return null;
    }
    return cache.get(url);
  }

  public void put(String url, CacheValue value) {
    if (url == null) {
      return;
    }
    cache.put(url, value);
  }

  public void remove(String url) {
    if (url == null) {
      return;
    }
    cache.remove(url);
  }
}
