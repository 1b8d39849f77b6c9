package novel.download.list;

import java.util.ArrayList;

import app.book.ChapterItem;
import download.DownloadManager;
import offline.CheckState;

/**
 * Looks up, off the main thread, which of the selected chapters have reached disk, marks them
 * downloaded and has the list show it.
 */
public class AdapterLoaderThread extends Thread {
    public final NovelDownloadListAdapter adapter;

    public AdapterLoaderThread(NovelDownloadListAdapter adapter) {
        super("NovelDownloadListLoader");
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.activity == null) {
            return;
        }
        String bookId = adapter.activity.getBookId();
        ArrayList<ChapterItem> chapters;
        synchronized (adapter.lock) {
            chapters = new ArrayList<>(DownloadManager.chapterMap.values());
        }
        for (ChapterItem item : chapters) {
            if (item == null || item.checkState == CheckState.STATUS_DOWNLOADED) {
                continue;
            }
            if (DownloadManager.isDownloaded(bookId, item.chapterId)) {
                synchronized (adapter.lock) {
                    item.checkState = CheckState.STATUS_DOWNLOADED;
                }
                adapter.postItemUpdate(item);
            }
        }
    }
}
