/*
 * Main-thread step after a DownloadResultCallback result. It refreshes the pay panel of the
 * parent's activity when the result is non-null and does nothing for a null result.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.chapter.MultiDownloadBuyInfo;

public class DownloadDoneRunnable implements Runnable{
    public final DownloadResultCallback parent;
    public final MultiDownloadBuyInfo result;

    public DownloadDoneRunnable(DownloadResultCallback parent, MultiDownloadBuyInfo result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        if (result != null) {
            NovelDownloadListActivity.refreshPayPanel(parent.activity);
        }
    }
}
