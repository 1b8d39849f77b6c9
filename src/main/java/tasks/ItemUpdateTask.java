package tasks;

import app.book.ChapterItem;
import novel.download.list.NovelDownloadListAdapter;

/**
 * Shows a chapter's new download state in the download list, on the main thread: the chapter's
 * group is summed up again and the list refreshed.
 */
public class ItemUpdateTask implements Runnable {
    public final NovelDownloadListAdapter adapter;
    public final ChapterItem item;

    public ItemUpdateTask(NovelDownloadListAdapter adapter, ChapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void run() {
        if (item != null && item.group != null) {
            adapter.refreshGroupOfItem(item);
        } else {
            adapter.notifyChanged();
        }
    }
}
