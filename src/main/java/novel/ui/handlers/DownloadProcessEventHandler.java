/*
 * Handles download progress events only by writing a fixed log line under the activity's TAG.
 * Nothing on screen changes and the event's fields are not read.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.handler.TypedHandler;
import events.DownloadProcessEvent;
import novel.ui.NovelLogger;

public class DownloadProcessEventHandler implements TypedHandler<DownloadProcessEvent> {
    public final NovelDownloadListActivity activity;

    public DownloadProcessEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(DownloadProcessEvent event) {
        NovelLogger.log(NovelDownloadListActivity.TAG, "NovelDownloadProcessEvent");
    }
}
