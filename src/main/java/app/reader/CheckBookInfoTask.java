/*
 * Asks the session's shared TaskResult for one book's details. Once the session component, its
 * TaskResult and the book's novel id are all present, it turns the book into a BookInfo and hands
 * it to the result's sink under a fresh request id. It then blocks until a reply fills the
 * result's code and params. A zero code carrying a BookInfo is passed on as code 0 with that info.
 */
package app.reader;

import android.content.Context;
import android.text.TextUtils;

import app.book.BookInfo;
import app.book.BookInfoSink;

import model.BookModel;

import org.geometerplus.fbreader.book.Book;

import session.ReaderSessions;

import task.BaseTask;
import task.TaskListener;
import task.TaskResult;

/**
 * Looks up book info for one book through the session's shared TaskResult. Every failure sets
 * model.failed and reports code 1.
 */
public class CheckBookInfoTask extends BaseTask {

    public Book book;

    public BookModel model;

    public CheckBookInfoTask(Context context, String param, Book book, BookModel model, TaskListener taskListener) {
        super(context, param, taskListener);
        this.book = book;
        this.model = model;
    }

    @Override
    public void run() {
        AppComponent components = ReaderSessions.getComponent(context);
        if (components == null) {
            model.failed = true;
            notifyResult(1);
            return;
        }

        TaskResult result = components.taskResult;
        if (result == null) {
            model.failed = true;
            notifyResult(1);
            return;
        }

        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            model.failed = true;
            notifyResult(1);
            return;
        }

        BookInfo info = book.createBookInfo();

        BookInfoSink sink = result.sink;
        // With no sink nothing is requested or awaited, so the code and params read below are
        // whatever the shared result already holds.
        if (sink != null) {
            sink.requestBookInfo(result.newRequestId(), info);
            result.waitResult();
        }

        if (result.code == 0) {
            Object[] params = result.params;
            // A zero code with no BookInfo in params[0] reports nothing at all, and failed
            // is not set.
            if (params != null && params.length > 0 && params[0] instanceof BookInfo) {
                notifyResult(0, (BookInfo) params[0]);
            }
        } else {
            model.failed = true;
            notifyResult(1);
        }

    }
}
