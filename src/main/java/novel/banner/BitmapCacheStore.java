/*
 * LRU map type used as BitmapCache's store; the constructor does not keep the cache argument.
 */
package novel.banner;

import android.graphics.Bitmap;

import app.util.map.LruMap;

public class BitmapCacheStore extends LruMap<Object, Bitmap> {

    public BitmapCacheStore(BitmapCache cache) {

    }

}
