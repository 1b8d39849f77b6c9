package runtime;

import imageloader.ImageLoaderProvider;

/**
 * The novel part's runtime: the services it takes from the host.
 */
public class NovelRuntime {
    public static ImageLoaderProvider.Loader getImageLoader() {
        return ImageLoaderProvider.getLoader();
    }

    public static final NovelRuntime instance = new NovelRuntime();

    /** The config the host gave the novel part; null until it gives one. */
    public Object config;

    public static NovelRuntime getInstance() {
        return instance;
    }

    /** The signed-in user's name as the novel part stored it; null when signed out. */
    public String getAccountName() {
        return app.novel.offline.NovelUtility.getUserName(AppContext.getAppContext());
    }

    /** Drops the config the host gave. */
    public void clearState() {
        config = null;
    }
}
