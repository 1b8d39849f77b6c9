/*
 * Takes a book-detail lookup result and, when it carries book info, reloads the detail activity
 * for that book's gid with both boolean flags set to true.
 */
package novel.ui;

import app.book.BookInfo;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import novel.ad.ResultCallback;

public class DetailInfoCallback implements ResultCallback {
    public final DiscoveryNovelDetailActivity activity;
    public DetailInfoCallback(DiscoveryNovelDetailActivity owner) {
        this.activity = owner;
    }

    @Override // novel.ad.ResultCallback
    public void onSuccess(Object data) {
        detail.BookDetailResult result = (detail.BookDetailResult) data;
        // A null result or a missing bookInfo is ignored, and nothing is loaded.
        if (result != null) {
            BookInfo informationBean = result.bookInfo;
            if (informationBean != null) {
                DiscoveryNovelDetailActivity.loadBookDetail(this.activity, informationBean.gid, true, true, null);
            }
        }
    }
}
