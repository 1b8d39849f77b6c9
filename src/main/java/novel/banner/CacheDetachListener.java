/*
 * Drops a view's bitmap from the shared cache once the view leaves its window, and passes that
 * bitmap to the RecycleHub listener if one is set.
 */
package novel.banner;

import android.graphics.Bitmap;
import android.view.View;

import novel.recycle.RecycleHub;
import novel.recycle.RecycleListener;

public class CacheDetachListener implements View.OnAttachStateChangeListener {
    public final BitmapCache cache;


    @Override
    public void onViewAttachedToWindow(View view) {

    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Views with no entry cause no removal and no callback. Unlike putBitmap, this step does
        // not recycle the bitmap itself but hands it to the listener.
        if (cache.lruCache.find(view) != null) {
            Bitmap old = cache.lruCache.remove(view);
            RecycleListener listener = RecycleHub.listener;
            if (listener != null) {
                listener.onRecycle(old);
            }

        }
    }

    public CacheDetachListener(BitmapCache cache) {
        this.cache = cache;
    }

}
