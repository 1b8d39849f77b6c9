package novel.banner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import image.loader.ImageLoadListener;
import novel.shelf.NovelStatUtils;

/**
 * Shows an image loaded through the pipeline in its container view, grayed when asked.
 */
public final class NovelImageLoadCallback implements ImageLoadListener {
    public final NovelContainerImageView imageView;
    public final boolean useColorFilter;

    public NovelImageLoadCallback(NovelContainerImageView imageView, boolean useColorFilter) {
        this.imageView = imageView;
        this.useColorFilter = useColorFilter;
    }

    @Override
    public void onImageLoaded(String url, Bitmap bitmap) {
        if (imageView == null || bitmap == null) {
            return;
        }
        if (useColorFilter) {
            BitmapDrawable drawable = new BitmapDrawable(imageView.getResources(), bitmap);
            drawable.setColorFilter(NovelStatUtils.createGrayFilter());
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onImageFailed(String url) {
    }
}
