/*
 * Receives buy info for a download and moves it to the main thread. Results go to
 * DownloadDoneRunnable, which refreshes the pay panel, and errors go to NetworkErrorRunnable,
 * which shows a toast; unlike DownloadCallback, no download list is carried.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.chapter.MultiDownloadBuyInfo;
import novel.shelf.NovelStatUtils;
import net.TaskCallback;

public class DownloadResultCallback implements TaskCallback<MultiDownloadBuyInfo> {
    public final NovelDownloadListActivity activity;

    public DownloadResultCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(MultiDownloadBuyInfo result) {
        NovelStatUtils.postToMain(new DownloadDoneRunnable(this, result));
    }

    @Override
    public void onError() {
        NovelStatUtils.postToMain(new NetworkErrorRunnable(this));
    }
}
