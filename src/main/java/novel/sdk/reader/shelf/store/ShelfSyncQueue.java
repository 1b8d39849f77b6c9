package novel.sdk.reader.shelf.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Shelf writes queued while a sync runs; flush runs the pending writes in the order they came.
 */
public class ShelfSyncQueue {
    private static volatile ShelfSyncQueue instance;

    private final List<Runnable> pending = new ArrayList<>();

    private ShelfSyncQueue() {
    }

    public static ShelfSyncQueue getInstance(Context context) {
        if (instance == null) {
            synchronized (ShelfSyncQueue.class) {
                if (instance == null) {
                    instance = new ShelfSyncQueue();
                }
            }
        }
        return instance;
    }

    public synchronized void add(Runnable write) {
        pending.add(write);
    }

    public void flush() {
        List<Runnable> writes;
        synchronized (this) {
            writes = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable write : writes) {
            write.run();
        }
    }
}
