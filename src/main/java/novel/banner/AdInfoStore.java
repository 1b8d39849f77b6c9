/*
 * Holds ad responses keyed by id in a lazily created singleton, along with the id of the current
 * page. BannerUpdateTask fills entries by source id; lookups return null for unknown keys.
 */
package novel.banner;

import java.util.concurrent.ConcurrentHashMap;

import app.chapter.AdItem;
import app.chapter.AdResponse;
import novel.ui.NovelLogger;

public class AdInfoStore {
    public static AdInfoStore adStore;

    /**
     * Checks the field again inside the class lock before creating the instance, so two first
     * callers do not both construct one.
     */
    public static AdInfoStore getInstance() {
        if (adStore == null) {
            synchronized (AdInfoStore.class) {
                if (adStore == null)
                    adStore = new AdInfoStore();
            }
        }
        return adStore;
    }

    /**
     * Returns the response's first ad item only when its style is largeVideo or
     * largeVideoDownload. A missing response, a response with no item, or any other style gives
     * null.
     */
    public AdItem getLargeVideo(String key) {
        AdResponse response = entries == null ? null : entries.get(key);
        if (response == null) return null;

        AdItem item = response.findFirstAdItem();
        if (item != null && ("largeVideo".equals(item.style) || "largeVideoDownload".equals(item.style)))
            return response.findFirstAdItem();

        return null;
    }

    public AdResponse getAdInfo(String chapterId) {
        return entries == null ? null : entries.get(chapterId);
    }

    /**
     * ConcurrentHashMap throws NullPointerException on a null key or value, so stored ids and
     * responses must be non-null.
     */
    public ConcurrentHashMap<String, AdResponse> entries = new ConcurrentHashMap<String, AdResponse>();

    public String curPageId;
    public void setCurPageId(String curPageId) {
        this.curPageId = curPageId;
        NovelLogger.debug("bannerals", "setCurPageId = " + curPageId);
    }
}
