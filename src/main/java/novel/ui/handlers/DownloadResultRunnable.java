/*
 * Applies a DownloadCallback result on the main thread.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import app.chapter.MultiDownloadBuyInfo;

public class DownloadResultRunnable implements Runnable{
    public final DownloadCallback parent;
    public final MultiDownloadBuyInfo result;

    public DownloadResultRunnable(DownloadCallback parent, MultiDownloadBuyInfo result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result is ignored. Otherwise the buy info is applied to the activity and then
        // bound to the downloads list that the parent callback stored.
        if (result != null) {
            NovelDownloadListActivity.applyBuyInfo(parent.activity, result);
            parent.activity.bindBuyInfo(parent.downloads, result);
            if (result.chapterDetail != null) {
                // The balance view takes chapterDetail.beanCount only when that detail is present;
                // with no detail it keeps its previous balance.
                NovelDownloadListActivity.getBalanceView(parent.activity).balance = result.chapterDetail.beanCount;
            }
        }
    }
}
