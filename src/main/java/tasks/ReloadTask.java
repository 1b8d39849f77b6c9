package tasks;

import app.book.ChapterItem;
import app.novel.model.BookCache;
import novel.download.list.DownloadGroup;
import novel.download.list.NovelDownloadListAdapter;

/**
 * Shows a freshly loaded batch in the download list, on the main thread: refreshes the rows, the
 * select-all state and the selection, restores a saved selection and moves to the reader's current
 * chapter.
 */
public class ReloadTask implements Runnable {
    public final NovelDownloadListAdapter adapter;
    public final boolean allDownloaded;
    public final BookCache batch;
    public final ChapterItem currentItem;
    public final DownloadGroup currentGroup;

    public ReloadTask(NovelDownloadListAdapter adapter, boolean allDownloaded, BookCache batch,
                      ChapterItem currentItem, DownloadGroup currentGroup) {
        this.adapter = adapter;
        this.allDownloaded = allDownloaded;
        this.batch = batch;
        this.currentItem = currentItem;
        this.currentGroup = currentGroup;
    }

    @Override
    public void run() {
        adapter.notifyChanged();
        synchronized (adapter.lock) {
            adapter.updateSelectAllButton();
            adapter.syncSelectedToManager();
        }
        if (adapter.hasCachedBatch()) {
            adapter.applyManagerSelection();
        }
        if (adapter.activity != null) {
            adapter.activity.setAllDownloaded(allDownloaded);
            if (currentGroup != null) {
                adapter.activity.setCurrentGroup(currentGroup);
            }
        }
        adapter.scrollToItem(currentItem);
    }
}
