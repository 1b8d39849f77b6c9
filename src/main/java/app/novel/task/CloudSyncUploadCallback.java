/*
 * Handles the outcome of uploading shelf items. On success it lowers the pending count, clears the
 * store, drops from the shelf cache every uploaded book whose version equals the cached one,
 * writes the rest back and moves on to the shelf sync step. Failure only lowers the count and
 * logs.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.chapter.BaseModel;
import cloudsync.CloudSyncBookItem;
import cloudsync.CloudSyncRegistry;
import cloudsync.CloudSyncStore;
import net.TaskCallback;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

public final class CloudSyncUploadCallback implements TaskCallback {
    public final List items;
    public final TaskCallback next;
    public final boolean showToast;
    public final String sourceName;
    public final boolean forceRefresh;

    public CloudSyncUploadCallback(List items, TaskCallback next, boolean showToast,
            String sourceName, boolean forceRefresh) {
        this.items = items;
        this.next = next;
        this.showToast = showToast;
        this.sourceName = sourceName;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        ShelfSyncUtil.decrementPending();

        NovelLogger.debug("NovelCloudSync", "handle Response");

        // remove all cached data from cloud sync store
        CloudSyncStore store = CloudSyncRegistry.store;
        store.clear();

        // wrote remain data in the shelf
        if (!store.isEmptyList(items)) {
            // 1. Filter out all remaining pos that are CloudSyncBookItem
            List<CloudSyncBookItem> pos = new ArrayList<CloudSyncBookItem>();
            // items is treated as a list of BaseModel, and only its CloudSyncBookItem entries take
            // part in pruning.
            for (BaseModel obj : (List<BaseModel>) items) {
                if (obj instanceof CloudSyncBookItem) {
                    pos.add((CloudSyncBookItem) obj);
                }
            }

            // 2. get from the cache data
            Map<Long, CloudSyncBookItem> cache = store.readCache(NovelStatUtils.getShelfCacheDataKey());
            if (!store.isEmptyMap(cache)) {
                for (CloudSyncBookItem po : pos) {
                    if (po == null) {
                        continue;
                    }
                    long shelfId = po.gid;
                    CloudSyncBookItem orig = cache.get(shelfId);
                    // An entry is removed only on an equal version. For example, cached version 3
                    // against uploaded version 3 removes that gid, but cached 4 against uploaded 3
                    // keeps it.
                    if (orig != null && orig.version == po.version) {
                        cache.remove(shelfId);
                    }
                }
                // 3. wrote back to the store
                store.writeCache(store.isEmptyMap(cache) ? "" : store.getConverter().toJson(cache));
            }
        }

        // try next procedure
        ShelfSyncUtil.startShelfSync(next, showToast, sourceName, forceRefresh);
    }

    @Override
    public void onFailure() {
        // No continuation to the shelf sync step on failure.
        ShelfSyncUtil.decrementPending();
        NovelLogger.error("NovelCloudSync", "Network error!");
    }
}
