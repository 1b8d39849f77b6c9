/*
 * Handles the outcome of uploading a list of models. Both outcomes lower the shared pending count,
 * and success only logs. On failure the whole list is written into the cloud-sync store's cache.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.List;

import app.novel.offline.NovelUtility;
import cloudsync.CloudSyncRegistry;
import net.TaskCallback;
import novel.ui.NovelLogger;

public final class CloudSyncListCallback implements TaskCallback {
    public final boolean forceSync;
    public final List items;

    public CloudSyncListCallback(boolean forceSync, List cachedItems) {
        this.forceSync = forceSync;
        items = cachedItems;
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        ShelfSyncUtil.decrementPending();

        NovelLogger.debug("NovelCloudSync", "handle Response");
    }

    @Override
    public void onFailure() {
        ShelfSyncUtil.decrementPending();

        // The list is cached only when forceSync is set or the current account string is
        // non-empty; otherwise the failed items are not kept.
        if (forceSync || !TextUtils.isEmpty(NovelUtility.getCurrentAccount())) {
            NovelLogger.error("NovelCloudSync", "Network error!");
            CloudSyncRegistry.store.cacheItems(items);
        }
    }
}
