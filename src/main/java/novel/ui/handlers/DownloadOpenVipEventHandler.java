/*
 * On a ConfigEvent, logs a fixed marker under the activity's TAG and reloads the activity's
 * download group through the list controller.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.handler.TypedHandler;
import event.ConfigEvent;
import novel.ui.NovelLogger;

public class DownloadOpenVipEventHandler implements TypedHandler<ConfigEvent> {
    public final NovelDownloadListActivity activity;

    public DownloadOpenVipEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(ConfigEvent event) {
        NovelLogger.log(NovelDownloadListActivity.TAG, "NovelDownloadOpenVipEvent");
        // The reload is skipped only when the controller is null. Unlike
        // DownloadActionClickListener, this does not check whether the activity is finishing.
        if (NovelDownloadListActivity.getListController(activity) != null) {
            NovelDownloadListActivity.getListController(activity).loadGroup(NovelDownloadListActivity.getDownloadGroup(activity));
        }
    }
}
