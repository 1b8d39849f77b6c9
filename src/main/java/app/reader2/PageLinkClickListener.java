/*
 * Handles a tap on an item in the error page view. It tells the reader host about the current book
 * and chapter when both can be built, then records the item as reported and updates its report
 * button text. The report bookkeeping runs even when no host or controller is available.
 */
package app.reader2;

import android.content.Context;
import android.view.View;

import app.book.BookInfo;
import app.book.ChapterInfo;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.reader.controller.ReaderController;
import app.reader.menu.ErrorPageView;
import session.SessionState;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class PageLinkClickListener implements View.OnClickListener {
    public final ZLAndroidWidget.o owner;
    public final int position;
    public final String label;

    public PageLinkClickListener(ZLAndroidWidget.o owner, int position, String label) {
        this.owner = owner;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        ErrorPageView errorPageView = ZLAndroidWidget.f0(owner.this$0);
        int pos = this.position;
        String label = this.label;
        Context context = errorPageView.context;
        ReaderHost reader = ReaderManager.getInstance(context).host;
        if (reader != null) {
            // The session's current object is cast to ReaderController; an object of any other
            // type there throws ClassCastException.
            ReaderController controller = (ReaderController)
                    SessionState.current;
            if (controller != null) {
                BookInfo bookInfo = null;
                Book book = controller.currentBook;
                if (book != null) {
                    bookInfo = book.createBookInfo();
                }
                ChapterInfo chapterInfo = controller.getCurrentChapterInfo();
                // The host is notified only when both book info and chapter info exist; a missing
                // book or chapter skips the notification.
                if (bookInfo != null && chapterInfo != null) {
                    reader.onBookChanged(bookInfo, chapterInfo);
                }
            }
        }
        // The key combines the item's position and label.
        errorPageView.reportedSites.add(ErrorPageView.buildReportKey(pos, label));
        errorPageView.updateReportButtonText(pos, label);
    }
}
