/*
 * Runnable that passes a shelf item to the presenter's activity through showBookShelfItem; the
 * cast to DiscoveryNovelDetailActivity throws ClassCastException for any other activity type.
 */
package app.novel.detail;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import app.novel.model.BookShelfItem;

public class ShowChapterRunnable implements Runnable {

    public final NovelDetailPresenter presenter;
    public final BookShelfItem chapter;

    public ShowChapterRunnable(NovelDetailPresenter presenter, BookShelfItem chapter) {
        this.presenter = presenter;
        this.chapter = chapter;
    }

    public void run() {
        // A null chapter is skipped.
        if (this.chapter != null) {
            ((DiscoveryNovelDetailActivity) presenter.getActivity()).showBookShelfItem(this.chapter);
        }
    }
}
