/*
 * On a refresh event, first refreshes the list controller and then asks the activity to refresh
 * its download list.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.handler.TypedHandler;
import download.DownloadManager;
import events.DownloadRefreshEvent;

public class DownloadRefreshEventHandler implements TypedHandler<DownloadRefreshEvent> {
    public final NovelDownloadListActivity activity;

    public DownloadRefreshEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(DownloadRefreshEvent event) {
        // Runs only with a controller, a non-finishing activity and a non-empty static
        // DownloadManager.downloads. A null or empty download list leaves the screen as it is.
        if (NovelDownloadListActivity.getListController(activity) != null && !activity.isFinishing() && DownloadManager.downloads != null && DownloadManager.downloads.size() > 0) {
            NovelDownloadListActivity.getListController(activity).refresh();
            activity.refreshDownloadList();
        }
    }
}
