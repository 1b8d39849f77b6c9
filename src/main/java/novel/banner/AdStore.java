/*
 * Lazily created singleton that holds a concurrent map of ad responses keyed by string, using the
 * same double-checked creation as AdInfoStore.
 */
package novel.banner;

import java.util.concurrent.ConcurrentHashMap;

import app.chapter.AdResponse;

public class AdStore {
    public static AdStore adStore;

    public static AdStore getInstance() {
        if (adStore == null) {
            synchronized (AdStore.class) {
                if (adStore == null)
                    adStore = new AdStore();
            }
        }
        return adStore;
    }

    public ConcurrentHashMap<String, AdResponse> entries = new ConcurrentHashMap<String, AdResponse>();

}
