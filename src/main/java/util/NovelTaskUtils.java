package util;

import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import event.EventBus;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

/**
 * Small task helpers of the reader callback: run on the main thread or in the background, close
 * quietly, subscribe to events and send the reader's click/show stats.
 */
public class NovelTaskUtils {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }

    /**
     * Runs at once on the main thread, else posts there.
     */
    public static void runOnUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /**
     * Runs the task in the background; name and priority only label it in the log.
     */
    public static void execute(final Runnable task, final String name, final int priority) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Exception e) {
                    NovelLogger.warn(name + "(" + priority + ") failed: " + e);
                }
            }
        });
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            // nothing to do
        }
    }

    public static <T> void registerEvent(Object subscriber, Class<T> eventType, dispatch.Handler<T> handler) {
        EventBus.getInstance().register(subscriber, eventType, EventBus.MAIN, handler);
    }

    public static void logEvent(String from, String type, String page, String source, String value) {
        NovelStatUtils.sendGidStat753(from, type, page, source, value);
    }

    public static void logEncodeEvent(String from, String type, String page, String source, String value,
            String gid, String cid) {
        NovelStatUtils.sendGidCidStat753(from, type, page, source, value, gid, cid);
    }

    public static void logOfflineEvent(String from, String type, String page, String source, String value) {
        NovelStatUtils.sendGidStat1146(from, type, page, source, value);
    }

    /**
     * The stats above are sent as they happen; nothing waits to be flushed.
     */
    public static void flushLogs() {
    }
}
