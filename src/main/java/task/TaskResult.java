package task;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.book.BookInfoSink;
import app.book.ReaderManager;
import listener.ReaderResultListener;

/**
 * Blocking bridge to the host's data service: a task takes a request id, sends its request through
 * the sink, and waits until the host answers that id through ReaderManager.chapterListener (or
 * resourceListener, which reports a chapter's status); the listener in place hands an answer for
 * another waiting request (the page's and the read-aloud's loads overlap) on to it.
 */
public class TaskResult implements ReaderResultListener {
    public static final long TIMEOUT_SECONDS = 60;
    static final AtomicLong nextId = new AtomicLong(1);
    public static final Map<Long, TaskResult> waitingById = new ConcurrentHashMap<>();

    public final Context context;
    public BookInfoSink sink;
    public volatile long requestId;
    // Non-zero until the host answers; -1 after a cancel.
    public volatile int code = 1;
    public volatile Object[] params;
    private CountDownLatch latch;

    public TaskResult(Context context, BookInfoSink sink) {
        this.context = context;
        this.sink = sink;
    }

    public synchronized long newRequestId() {
        requestId = nextId.getAndIncrement();
        code = 1;
        params = null;
        latch = new CountDownLatch(1);
        waitingById.put(requestId, this);
        // the host answers a chapter's text here, and its status (login, pay, failure) as an event
        ReaderManager.getInstance(context).chapterListener = this;
        ReaderManager.getInstance(context).resourceListener = this;
        return requestId;
    }

    public void waitResult() {
        CountDownLatch waiting = latch;
        if (waiting == null) {
            return;
        }
        try {
            waiting.await(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            code = -1;
        }
        waitingById.remove(requestId);
        // other threads' loads leave the map meanwhile: one iterator checks and reads the next
        java.util.Iterator<TaskResult> rest = waitingById.values().iterator();
        TaskResult other = rest.hasNext() ? rest.next() : null;
        ReaderManager manager = ReaderManager.getInstance(context);
        if (manager.chapterListener == this) {
            manager.chapterListener = other;
        }
        if (manager.resourceListener == this) {
            manager.resourceListener = other;
        }
    }

    @Override
    public void onResult(long taskId, int code, Object... params) {
        CountDownLatch waiting = latch;
        TaskResult other = waitingById.get(taskId);
        if (taskId != requestId && other != null) {
            other.onResult(taskId, code, params);
            return;
        }
        if (taskId != requestId || waiting == null) {
            return;
        }
        this.params = params;
        this.code = code;
        waiting.countDown();
    }

    public void cancel() {
        CountDownLatch waiting = latch;
        code = -1;
        if (waiting != null) {
            waiting.countDown();
        }
    }
}
