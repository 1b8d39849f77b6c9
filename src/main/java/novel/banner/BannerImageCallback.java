/*
 * Receives a bitmap from BitmapLoader for one ImageView and stores a copy in AdImageLoader's
 * shared cache, with cleanup when the view detaches. It then shows the copy, grayed when the flag
 * captured at request time is set. An out-of-memory error while copying or drawing is logged, and
 * the view is left without the new image.
 */
package novel.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import novel.image.BitmapLoadListener;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

public final class BannerImageCallback implements BitmapLoadListener {
    public final ImageView imageView;
    public final boolean useColorFilter;

    public BannerImageCallback(ImageView imageView, boolean useColorFilter) {
        this.imageView = imageView;
        this.useColorFilter = useColorFilter;
    }

    @Override
    public void onBitmapLoaded(Bitmap loadedImage) {
        try {
            ImageView imageView = this.imageView;
            if (imageView != null && loadedImage != null) {
                // The copy is what gets cached and shown; putBitmap recycles any earlier bitmap
                // stored for the same view.
                Bitmap loadedImage2 = Bitmap.createBitmap(loadedImage);
                AdImageLoader.bitmapCache.cacheBitmap(imageView, loadedImage2, true);
                if (useColorFilter) {
                    BitmapDrawable drawable = new BitmapDrawable(loadedImage2);
                    drawable.setColorFilter(NovelStatUtils.createGrayFilter());
                    imageView.setImageDrawable(drawable);
                } else {
                    imageView.setImageBitmap(loadedImage2);
                }
            }
        } catch (OutOfMemoryError e) {
            NovelLogger.error(e.getMessage());
        }
    }

    /**
     * A failed load only logs, so the view keeps whatever it showed before.
     */
    @Override
    public void onLoadFailed() {
        NovelLogger.debug("ReaderAdViewUtils", "onFailureImpl");
    }
}
