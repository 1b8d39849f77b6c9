/*
 * Closes one cloud-sync request. On success it lowers the shared pending count, empties the
 * cloud-sync store and starts the shelf sync with the options it was built with. On failure it
 * only lowers the count.
 */
package app.novel.task;

import cloudsync.CloudSyncRegistry;
import net.TaskCallback;

public final class CloudSyncFinishCallback implements TaskCallback {
    public final TaskCallback next;
    public final boolean showToast;
    public final String tag;
    public final boolean forceRefresh;

    public CloudSyncFinishCallback(TaskCallback next, boolean showToast,
            String tag, boolean forceRefresh) {
        this.next = next;
        this.showToast = showToast;
        this.tag = tag;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onSuccess(Object result) {
        String response = (String) result;
        ShelfSyncUtil.decrementPending();

        // Clear all cached data from the cloud sync store
        CloudSyncRegistry.store.clear();

        // To next step
        ShelfSyncUtil.startShelfSync(next, showToast, tag, forceRefresh);
    }

    /**
     * Failure does not call startShelfSync, so the chain stops after an error.
     */
    @Override
    public void onFailure() {
        ShelfSyncUtil.decrementPending();
    }
}
