/*
 * On a download finish event, logs a fixed marker under the activity's TAG, hides the progress
 * view with View.GONE and then asks the activity to update the download status. The event's
 * contents are not read.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.handler.TypedHandler;
import events.DownloadFinishEvent;
import novel.ui.NovelLogger;

public class DownloadFinishEventHandler implements TypedHandler<DownloadFinishEvent> {
    public final NovelDownloadListActivity activity;

    public DownloadFinishEventHandler(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(DownloadFinishEvent event) {
        NovelLogger.log(NovelDownloadListActivity.TAG, "NovelDownloadFinishEvent");
        activity.setProgressVisibility(View.GONE);
        NovelDownloadListActivity.updateDownloadStatus(activity);
    }
}
