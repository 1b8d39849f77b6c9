/*
 * Handles the add-to-shelf button on a book detail page. On show and on click it reports a stat
 * whose label depends on whether the book is already on the shelf. On click it then either opens
 * the bookshelf tab of the home screen, or records the add, shows a guide tip, posts a
 * ShelfRefreshEvent and notifies the ShelfAddListener given to the constructor.
 */
package bookdetail;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailAddToShelfViewLarge;

import runtime.AppContext;

import app.book.BookInfo;

import novel.util.ClickThrottle;

import bookstats.BookDetailStats;

import event.ShelfRefreshEvent;

import app.novel.model.BookShelfItem;

import novel.sdk.base.shelf.data.ShelfManager;

import novel.shelf.AddToShelfTips;
import novel.shelf.NovelStatUtils;

import novel.ui.NovelLogger;

public class BookDetailShelfListener implements NovelBookDetailAddToShelfViewLarge.Listener {

    /**
     * Notified after a book is added to the shelf; when it is null no callback runs. A non-null
     * value is cast to DiscoveryNovelDetailActivity.DetailShelfAddListener before use.
     */
    public ShelfAddListener listener;

    public BookDetailShelfListener(ShelfAddListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShelfButtonShow(BookShelfItem bookShelfItem) {
        if (bookShelfItem != null && bookShelfItem.readAction != null) {
            ShelfManager shelfManager = ShelfManager.getInstance(AppContext.get());
            String bookId = bookShelfItem.readAction.gid;
            // Falls back to 0 when gid is empty or not a number. For example, gid "12ab" makes
            // Long.valueOf throw, the exception is logged and isOnShelf(0) is asked.
            long id = 0L;
            if (!TextUtils.isEmpty(bookId)) {
                try {
                    id = Long.valueOf(bookId);
                } catch (Exception e) {
                    NovelLogger.logException(e);
                }
            }
            // Shelf state here comes from ShelfManager, while the click handler uses
            // readAction.inShelf instead.
            boolean onShelf = shelfManager.isOnShelf(id);
            NovelStatUtils.sendGenuineStat1764(bookShelfItem.readAction.statType, "show"
                    , "detail", onShelf ? "detail_goToShelf" : "detail_add", bookShelfItem.coverUrl, bookShelfItem.readAction.gid,
                    bookShelfItem.onShelf, bookShelfItem.title);
        }
    }

    @Override
    public void onShelfButtonClick(BookShelfItem bookShelfItem) {
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        // A click needs a non-empty gid; without one nothing happens beyond the throttle check.
        if (bookShelfItem != null && bookShelfItem.readAction != null
                && !TextUtils.isEmpty(bookShelfItem.readAction.gid)) {
            NovelStatUtils.sendGenuineStat1764(bookShelfItem.readAction.statType, "click"
                    , "detail", bookShelfItem.readAction.inShelf ? "detail_goToShelf" : "detail_add", bookShelfItem.coverUrl, bookShelfItem.readAction.gid,
                    bookShelfItem.onShelf, bookShelfItem.title);
            String from = bookShelfItem.coverUrl;
            // True when coverUrl is empty or is none of the four feed source values. For example,
            // "feednovelna_top" gives false, so the guide tip is shown with isNovelInner false.
            boolean isNovelInner = TextUtils.isEmpty(from) || !("feedtabnovel".equals(from)
                    || "feednovelna_shelf".equals(from)
                    || "feednovelna_top".equals(from)
                    || "feednovelna_tuijian".equals(from));
            if (bookShelfItem.readAction.inShelf) {
                NovelHomeActivity.launch(AppContext.get(), "detail", NovelHomeActivity.Tab.BOOKSHELF);
            } else {
                BookInfo bookInfo = new BookInfo();
                bookInfo.gid = bookShelfItem.readAction.gid;
                bookInfo.name = bookShelfItem.readAction.bookName;
                bookInfo.author = bookShelfItem.readAction.author;
                bookInfo.chapterCount = bookShelfItem.readAction.chapterCount + "";
                // Passes 1 when title is empty or equals "1", and 2 otherwise.
                BookDetailStats.addToShelf(bookInfo, TextUtils.isEmpty(bookShelfItem.title)
                        ||
                        TextUtils.equals("1", bookShelfItem.title) ? 1 : 2);
                AddToShelfTips.showAddToShelfGuide(isNovelInner);
                NovelStatUtils.postEvent(new ShelfRefreshEvent());
                if (listener != null) {
                    DiscoveryNovelDetailActivity.DetailShelfAddListener callback = (DiscoveryNovelDetailActivity.DetailShelfAddListener) listener;
                    callback.onShelfAdded();
                }


            }
        }
    }


}
