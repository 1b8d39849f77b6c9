/*
 * Handles the outcome of uploading one model. Both outcomes lower the shared pending count, and
 * success only logs. On failure the model is put into the cloud-sync store's cache so it is kept.
 */
package app.novel.task;

import android.text.TextUtils;

import app.chapter.BaseModel;
import app.novel.offline.NovelUtility;
import cloudsync.CloudSyncRegistry;
import net.TaskCallback;
import novel.ui.NovelLogger;

public final class CloudSyncItemCallback implements TaskCallback {
    public final boolean forceSync;
    public final BaseModel item;

    public CloudSyncItemCallback(boolean forceSync, BaseModel modelToBeCache) {
        this.forceSync = forceSync;
        this.item = modelToBeCache;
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

        // The item is cached only when forceSync is set or the current account string is
        // non-empty; with neither, the failed item is dropped.
        if (forceSync || !TextUtils.isEmpty(NovelUtility.getCurrentAccount())) {
            NovelLogger.error("NovelCloudSync", "Network error!");
            CloudSyncRegistry.store.cacheItem(item);
        }
    }
}
