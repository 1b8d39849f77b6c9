package task;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.book.Book;

import app.book.BookInfoSink;
import app.book.CatalogInfo;
import app.book.ReaderManager;
import listener.ReaderResultListener;
import model.BookModel;
import model.ChapterList;

/**
 * Loads an online book's catalog: asks the host's data service for it under a new task id, waits
 * for the answer (ReaderManager.notifyCatalogResult) and fills the book model's chapter list.
 * Reports 0 with chapter index -1 (open at the book's stored place) on success, 1 on failure and
 * 3 when cancelled.
 */
public class LoadOnlineBookTask extends BaseTask implements ReaderResultListener {
    public static final long TIMEOUT_SECONDS = 30L;

    public final Book book;
    public final BookModel model;
    public long taskId;
    public int resultCode = 1;
    public CatalogInfo catalog;
    private CountDownLatch latch;

    public LoadOnlineBookTask(Context context, String param, Book book, BookModel model, TaskListener listener) {
        super(context, param, listener);
        this.book = book;
        this.model = model;
    }

    @Override
    public void run() {
        prepare();
        ReaderManager manager = ReaderManager.getInstance(context);
        BookInfoSink sink = manager.pageController;
        if (sink == null || book == null || TextUtils.isEmpty(book.getNovelId())) {
            model.failed = true;
            notifyResult(1);
            return;
        }
        // one id sequence with the chapter requests, so the host's answer reaches only the task that asked
        taskId = TaskResult.nextId.getAndIncrement();
        latch = new CountDownLatch(1);
        manager.chapterListener = this;
        sink.onLoadOrganizedCatalog(taskId, book.createBookInfo(), null);
        try {
            latch.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            cancelled = true;
        }
        if (manager.chapterListener == this) {
            manager.chapterListener = null;
        }
        if (cancelled) {
            notifyResult(3);
            return;
        }
        if (resultCode != 0 || catalog == null) {
            model.failed = true;
            notifyResult(1);
            return;
        }
        ChapterList list = new ChapterList();
        list.items.addAll(catalog.chapters);
        model.chapterList = list;
        model.failed = false;
        notifyResult(0, -1);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (latch != null) {
            latch.countDown();
        }
    }

    @Override
    public void onResult(long id, int code, Object... params) {
        if (id != taskId || latch == null) {
            return;
        }
        resultCode = code;
        if (params != null && params.length > 0 && params[0] instanceof CatalogInfo) {
            catalog = (CatalogInfo) params[0];
        }
        latch.countDown();
    }
}
