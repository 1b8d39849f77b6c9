package app.ad;

import android.util.LruCache;
import android.view.View;

import io.PageInfo;

/**
 * The ad views of the scrolling reader, by the page they fill; the most recent few are kept.
 */
public final class AdViewCache {
    private static final AdViewCache INSTANCE = new AdViewCache();

    public final LruCache<PageInfo, View> views = new LruCache<>(5);

    public static AdViewCache getInstance() {
        return INSTANCE;
    }
}
