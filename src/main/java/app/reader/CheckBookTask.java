/*
 * Runs the same session, TaskResult and novel-id checks as the book-info lookup and reports code 1
 * when any of them fails.
 */
package app.reader;

import android.content.Context;
import android.text.TextUtils;

import org.geometerplus.fbreader.book.Book;

import session.ReaderSessions;

import task.BaseTask;
import task.TaskListener;
import task.TaskResult;

public class CheckBookTask extends BaseTask {

    public Book book;

    public CheckBookTask(Context context, String param, Book book, TaskListener taskListener) {
        super(context, param, taskListener);
        this.book = book;
    }

    @Override
    public void run() {
        AppComponent components = ReaderSessions.getComponent(context);
        if (components == null) {
            notifyResult(1);
            return;
        }

        TaskResult result = components.taskResult;
        if (result == null) {
            notifyResult(1);
            return;
        }

        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            notifyResult(1);
            return;
        }

        // When every check passes, only a BookInfo is built; it is not kept and no result is
        // reported.
        book.createBookInfo();

    }
}
