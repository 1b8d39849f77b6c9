package runtime;

import imageloader.ImageLoaderProvider;

/**
 * The novel part's runtime: the services it takes from the host.
 */
public class NovelRuntime {
    public static ImageLoaderProvider.Loader getImageLoader() {
        return ImageLoaderProvider.getLoader();
    }
}
