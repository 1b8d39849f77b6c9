/*
 * Handles the large start-reading button on a book detail page in the same way as the exit-top
 * variant. Each show or click sends a "detail_read" stat with removeAdAction's statType and gid. A
 * click then opens the scheme if one is set, or else opens the reader with a BookDetailEntry built
 * from removeAdAction.
 */
package bookdetail;

import android.text.TextUtils;

import app.novel.model.BookDetailEntry;
import app.novel.model.BookInfo2;
import app.novel.model.BookShelfItem;

import com.baidu.searchbox.novel.bookdetail.widget.NovelBookDetailStartReadViewLarge;

import app.ui.util.CommonUtils;

import novel.util.ClickThrottle;

import novel.shelf.NovelStatUtils;

public class StartReadListener implements NovelBookDetailStartReadViewLarge.Listener {


    @Override
    public void onStartReadLargeClick(BookShelfItem bookShelfItem) {
        // Returns before sending the stat when ClickThrottle reports a click within 500 ms.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        // Show and click both need removeAdAction; without it nothing is logged or opened.
        if (bookShelfItem != null && bookShelfItem.removeAdAction != null) {

            NovelStatUtils.sendGenuineStat1764(bookShelfItem.removeAdAction.statType, "click"
                    , "detail", "detail_read", bookShelfItem.coverUrl, bookShelfItem.removeAdAction.gid,
                    bookShelfItem.onShelf, bookShelfItem.title);

            if (!TextUtils.isEmpty(bookShelfItem.removeAdAction.scheme)) {
                CommonUtils.openScheme(bookShelfItem.removeAdAction.scheme);
                return;
            }

            // Built only when no scheme is set; eight book fields are copied one to one from
            // removeAdAction.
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
    public void onStartReadLargeShow(BookShelfItem bookShelfItem) {
        if (bookShelfItem != null && bookShelfItem.removeAdAction != null) {

            NovelStatUtils.sendGenuineStat1764(bookShelfItem.removeAdAction.statType, "show"
                    , "detail", "detail_read", bookShelfItem.coverUrl, bookShelfItem.removeAdAction.gid,
                    bookShelfItem.onShelf, bookShelfItem.title);

        }
    }
}
