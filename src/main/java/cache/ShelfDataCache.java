package cache;

/**
 * In-memory cache of the shelf's data, kept by NovelStatUtils.shelfDataCache.
 */
public class ShelfDataCache {
}
