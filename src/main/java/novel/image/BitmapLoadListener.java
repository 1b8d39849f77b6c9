package novel.image;

import android.graphics.Bitmap;

/**
 * Told when a bitmap load finishes or fails.
 */
public interface BitmapLoadListener {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
