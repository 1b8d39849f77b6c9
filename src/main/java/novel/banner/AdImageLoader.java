/*
 * Loads ad images into views by one of two paths. loadImage fetches a bitmap through BitmapLoader
 * and hands it to BannerImageCallback, which caches it in the shared bitmapCache and applies a
 * gray filter when night mode was on. loadImageView either lets a NovelContainerImageView load the
 * URL itself or builds a cropped request on the ImagePipeline singleton with a
 * NovelImageLoadCallback. A null view or empty URL is ignored, and exceptions are logged instead
 * of thrown.
 */
package novel.banner;

import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.reader.menu.AppState;
import image.loader.DisplayConfig;
import image.loader.ImagePipeline;
import image.option.RequestOptions;
import image.option.ScaleType;
import image.target.ImageRequest;
import runtime.AppContext;
import novel.image.BitmapLoader;
import novel.ui.NovelLogger;

public abstract class AdImageLoader {
    /**
     * Shared by every BannerImageCallback, which stores each loaded bitmap here keyed by its
     * ImageView.
     */
    public static BitmapCache bitmapCache = new BitmapCache();

    public static void loadImage(ImageView iv, String url) {
        try {
            // The gray filter is chosen by the reader's night mode, read before the argument
            // checks.
            boolean nightMode = AppState.isNightMode();
            if (iv == null || TextUtils.isEmpty(url)) {
                return;
            }
            BitmapLoader.getInstance().load(AppContext.getAppContext(), url, new BannerImageCallback(iv, nightMode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadImageView(NovelContainerImageView iv, String url, boolean useNativeDefaultImage) {
        if (iv == null || TextUtils.isEmpty(url)) {
            return;
        }
        // When true, the view resolves and shows the URL by itself, and this class applies no
        // night-mode filter.
        if (useNativeDefaultImage) {
            try {
                if (!TextUtils.isEmpty(url)) {
                    iv.setImageURI(url);
                }
            } catch (Exception e) {
                NovelLogger.logException(e);
                NovelLogger.error(e.getMessage());
            }
        } else {
            try {
                boolean nightMode = AppState.isNightMode();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ImagePipeline imagePipeline = ImagePipeline.getInstance();
                NovelImageLoadCallback imageLoadCallback = new NovelImageLoadCallback(iv, nightMode);
                // The pipeline is prepared before its config supplies the request options and
                // display config used for the load.
                imagePipeline.prepare();
                RequestOptions options = imagePipeline.config.createOptions();
                DisplayConfig config = imagePipeline.config.displayConfig;
                imagePipeline.load(url, new ImageRequest(url, options, ScaleType.CROP), config, imageLoadCallback, null);
            } catch (Exception e) {
                NovelLogger.logException(e);
                NovelLogger.error(e.getMessage());
            }
        }
    }
}
