package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Ads loaded ahead and handed out one at a time; subclasses say how more are loaded.
 */
public abstract class AdCache {
    public List<AdItem> cachedAds = new ArrayList<>();

    public abstract void loadAds(AdCallback l);

    /** Replaces the cached ads with the ones just loaded. */
    public synchronized void fill(List<AdItem> ads) {
        cachedAds = ads == null ? new ArrayList<AdItem>() : new ArrayList<>(ads);
    }

    /** Drops every cached ad. */
    public synchronized void release() {
        if (cachedAds != null) {
            cachedAds.clear();
        }
    }
}
