package task;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import app.book.BookInfo;
import app.book.ReaderHost;
import app.book.ReaderManager;

/**
 * Loads the book's last-page data: the host resolves the book's info (id, last chapter, place).
 * Reports 0 with the resolved BookInfo, or 1 when there is no host, book or answer.
 */
public class LoadLastPageTask extends BaseTask {
    public final Book book;

    public LoadLastPageTask(Context context, String param, Book book, TaskListener listener) {
        super(context, param, listener);
        this.book = book;
    }

    @Override
    public void run() {
        prepare();
        ReaderHost host = ReaderManager.getInstance(context).host;
        if (host == null || book == null || TextUtils.isEmpty(book.getNovelId())) {
            notifyResult(1);
            return;
        }
        BookInfo info = host.resolveBookInfo(book.createBookInfo());
        if (cancelled) {
            notifyResult(3);
            return;
        }
        if (info == null) {
            notifyResult(1);
            return;
        }
        notifyResult(0, info);
    }
}
