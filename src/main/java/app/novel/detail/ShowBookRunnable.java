/*
 * Runnable that hands a shelf item to the presenter's activity for display; the activity is cast
 * to DiscoveryNovelDetailActivity, so any other activity type throws ClassCastException.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel.model.BookShelfItem;

public class ShowBookRunnable implements Runnable{

    public final NovelDetailPresenter presenter;
    public final BookShelfItem book;

    public ShowBookRunnable(NovelDetailPresenter presenter, BookShelfItem book) {
        this.presenter = presenter;
        this.book = book;
    }

    public void run() {
        // A null book is skipped.
        if (this.book != null) {
            ((DiscoveryNovelDetailActivity) presenter.getActivity()).showBookShelfItem(this.book);
        }
    }
}
