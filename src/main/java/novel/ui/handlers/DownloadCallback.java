/*
 * Receives buy info for a multi-download request and moves it to the main thread. A result goes to
 * DownloadResultRunnable together with the stored download list, and an error goes to
 * NetworkErrorToastRunnable.
 */
package novel.ui.handlers;

import java.util.ArrayList;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.chapter.MultiDownloadBuyInfo;
import novel.shelf.NovelStatUtils;
import net.TaskCallback;

public class DownloadCallback implements TaskCallback<MultiDownloadBuyInfo> {
    public final NovelDownloadListActivity activity;
    /**
     * Raw list that is handed back to bindBuyInfo alongside the result; its element type is not
     * fixed here.
     */
    public final ArrayList downloads;

    public DownloadCallback(NovelDownloadListActivity activity, ArrayList downloads) {
        this.activity = activity;
        this.downloads = downloads;
    }

    @Override
    public void onResult(MultiDownloadBuyInfo data) {
        NovelStatUtils.postToMain(new DownloadResultRunnable(this, data));
    }

    @Override
    public void onError() {
        NovelStatUtils.postToMain(new NetworkErrorToastRunnable(this));
    }
}
