/*
 * Holds one shared BitmapLruCache, created when the class loads, for process-wide use.
 */
package app.bitmapcache;

public abstract class BitmapCacheHolder
{
  public static final BitmapLruCache cache = new BitmapLruCache();
}
