// Stand-in for the image pipeline library's load callback (repackaged image loader, not served by a registry).
package image.loader;

import android.graphics.Bitmap;

/**
 * Told on the main thread when an image request finishes or fails.
 */
public interface ImageLoadListener {
    void onImageLoaded(String url, Bitmap bitmap);

    void onImageFailed(String url);
}
