package novel.recycle;

import android.graphics.Bitmap;

/**
 * Told of a bitmap that a cache has let go, to reuse or release it.
 */
public interface RecycleListener {
    void onRecycle(Bitmap bitmap);
}
