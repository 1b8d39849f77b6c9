/*
 * Handles the start-reading button of the exit-top detail layout. Show and click both report a
 * "detail_read" stat built from removeAdAction. A click then opens removeAdAction.scheme when it
 * is non-empty, or else copies the book fields into a BookDetailEntry and opens the reader with
 * it.
 */
package bookdetail;

import android.text.TextUtils;

import app.novel.model.BookDetailEntry;
import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLargeExitTop;

import app.ui.util.CommonUtils;

import novel.util.ClickThrottle;

import novel.shelf.NovelStatUtils;

public class StartReadExitTopListener implements NovelBookDetailStartReadViewLargeExitTop.Listener {


    @Override
    public void onStartReadExitTopClick(BookShelfItem bookShelfItem) {
        // Clicks that ClickThrottle reports as within 500 ms of the last one are dropped before
        // any stat is sent.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (bookShelfItem != null && bookShelfItem.removeAdAction != null) {

            NovelStatUtils.sendGenuineStat1764(bookShelfItem.removeAdAction.statType, "click"
                    , "detail", "detail_read", bookShelfItem.coverUrl, bookShelfItem.removeAdAction.gid,
                    bookShelfItem.onShelf, bookShelfItem.title);

            // A non-empty scheme takes precedence, so the reader is opened directly only when no
            // scheme is set.
            if (!TextUtils.isEmpty(bookShelfItem.removeAdAction.scheme)) {
                CommonUtils.openScheme(bookShelfItem.removeAdAction.scheme);
                return;
            }

            // Only these eight fields are copied from removeAdAction into the entry.
            BookDetailEntry entry = new BookDetailEntry();
            BookInfo2 info = bookShelfItem.removeAdAction;
            entry.bookName = info.bookName;
            entry.author = info.author;
            entry.cover = info.cover;
            entry.gid = info.gid;
            entry.category = info.category;
            entry.chapterCount = info.chapterCount;
            entry.ext = info.ext;
            entry.extra = info.extra;

            NovelStatUtils.openReader(entry);


        }
    }

    @Override
    public void onStartReadExitTopShow(BookShelfItem bookShelfItem) {
        if (bookShelfItem != null && bookShelfItem.removeAdAction != null) {

            NovelStatUtils.sendGenuineStat1764(bookShelfItem.removeAdAction.statType, "show"
                    , "detail", "detail_read", bookShelfItem.coverUrl, bookShelfItem.removeAdAction.gid,
                    bookShelfItem.onShelf, bookShelfItem.title);

        }
    }

}
