package imageloader;

import android.net.Uri;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * The image loader of the novel part: shows the default image, then the picture at the address.
 */
public class ImageLoaderProvider {
    private static final Loader LOADER = new Loader();

    public static Loader getLoader() {
        return LOADER;
    }

    public static class Loader {
        public void loadImage(Uri uri, NovelContainerImageView view, int defaultImg) {
            if (view == null) {
                return;
            }
            if (defaultImg != 0) {
                view.setImageResource(defaultImg);
            }
            if (uri != null) {
                view.setImageURI(uri);
            }
        }

        /** Loads the picture at url into the view; the listener may be null. */
        public void getPreFetchBitmap(String url, NovelContainerImageView view, Object listener) {
            if (view != null && url != null) {
                view.setImageURI(Uri.parse(url));
            }
        }
    }
}
