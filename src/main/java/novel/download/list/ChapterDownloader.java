package novel.download.list;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import app.book.ChapterItem;
import app.chapter.CardList;
import app.novel.task.OfflineTask;
import download.DownloadManager;
import events.DownloadFinishEvent;
import events.DownloadProcessEvent;
import network.NetResponse;
import novel.shelf.NovelStatUtils;
import offline.CheckState;

/**
 * Downloads the chosen chapters of one book, one after another, off the main thread: the offline
 * action gives each chapter's offline file address, and the file is stored where
 * DownloadManager.getChapterPath looks for it. Progress and the end are posted as events on the
 * main thread, and each finished chapter is shown in the list.
 */
public class ChapterDownloader extends Thread {
    public final String gid;
    public final ArrayList<ChapterItem> chapters;
    public final NovelDownloadListAdapter adapter;
    public int done;
    public int failed;

    public ChapterDownloader(String gid, ArrayList<ChapterItem> chapters, NovelDownloadListAdapter adapter) {
        super("NovelChapterDownloader");
        this.gid = gid;
        this.chapters = chapters;
        this.adapter = adapter;
    }

    /**
     * A chapter is downloaded now when it is free or bought, or VIP-only for a VIP user; a chapter
     * still to be paid (alone or with the whole book) needs its purchase first.
     */
    public static boolean isEntitled(String bookId, ChapterItem item) {
        if (item == null) {
            return false;
        }
        switch (item.offlineType) {
            case DownloadManager.OFFLINE_FREE:
            case DownloadManager.OFFLINE_BOUGHT:
                return true;
            case DownloadManager.OFFLINE_VIP:
                return Boolean.TRUE.equals(DownloadManager.vipStates.get(bookId));
            default:
                return false;
        }
    }

    @Override
    public void run() {
        DownloadManager.downloading = true;
        DownloadManager.downloadingGid = gid;
        DownloadManager.currentBookId = gid;
        DownloadManager.addDownload(gid);
        final int total = chapters.size();
        try {
            for (ChapterItem item : chapters) {
                if (downloadChapter(item)) {
                    done++;
                    synchronized (adapter.lock) {
                        item.checkState = CheckState.STATUS_DOWNLOADED;
                    }
                    adapter.postItemUpdate(item);
                } else {
                    failed++;
                }
                final int count = done + failed;
                NovelStatUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        NovelStatUtils.postEvent(new DownloadProcessEvent(gid, count, total));
                    }
                });
            }
        } finally {
            DownloadManager.downloading = false;
            DownloadManager.downloadingGid = "";
            DownloadManager.currentBookId = "";
            NovelStatUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    NovelStatUtils.postEvent(new DownloadFinishEvent(gid));
                }
            });
        }
    }

    /** Fetches one chapter's offline file; false when the server gives no file for it. */
    public boolean downloadChapter(ChapterItem item) {
        if (item == null || TextUtils.isEmpty(item.chapterId)) {
            return false;
        }
        try {
            OfflineTask task = new OfflineTask(Long.parseLong(gid));
            task.cid = item.chapterId;
            NetResponse response = task.send();
            CardList cardList = (CardList) task.parseReply(response);
            if (cardList == null || TextUtils.isEmpty(cardList.getOfflineUrl())) {
                return false;
            }
            File file = new File(DownloadManager.getChapterPath(gid, item.chapterId));
            File part = new File(file.getPath() + ".part");
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(cardList.getOfflineUrl()).openConnection();
            try {
                conn.setConnectTimeout(OfflineTask.TIMEOUT_MS);
                conn.setReadTimeout(OfflineTask.TIMEOUT_MS);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(part);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                    in.close();
                }
            } finally {
                conn.disconnect();
            }
            return part.renameTo(file);
        } catch (Exception e) {
            return false;
        }
    }
}
