package app.bitmapcache;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapLruCache extends LruCache<Integer, Bitmap>
{

  public BitmapLruCache()
  {
    // LruCache's default sizeOf counts each entry as 1, so at most 10 bitmaps are held.
    super(10);
  }

  public void addBitmap(Bitmap bitmap)
  {
    if(bitmap!=null){
      put(bitmap.hashCode(), bitmap);
    }
  }

  @Override
  public void entryRemoved(boolean evicted, Integer key, final Bitmap oldValue, Bitmap newValue)
  {
    super.entryRemoved(evicted, key, oldValue, newValue);
    // Do not recycle a bitmap that is being put back under the same key.
    if (oldValue != null && oldValue != newValue && !oldValue.isRecycled()){
      // Removed bitmaps are recycled, so callers must not keep using one after it leaves the
      // cache.
      oldValue.recycle();
    }
  }
}
