package image;

import android.graphics.Bitmap;

/**
 * Told on the main thread whether an image loaded.
 */
public interface ImageCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();
}
