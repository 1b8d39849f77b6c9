package sdk.sdk.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.chapter.CardList;
import app.chapter.CatalogItem;
import app.novel.offline.ChapterRange;
import app.novel.offline.ChapterRangeBuilder;
import app.novel.offline.DownloadStoryTask;
import app.novel.offline.NovelUtility;
import download.DownloadManager;
import events.DownloadFinishEvent;
import events.DownloadProcessEvent;
import novel.shelf.NovelStatUtils;
import runtime.AppContext;

/**
 * Runs a book's offline download: DownloadStoryTask works out which chapters changed since the
 * last download, and the downloader fetches their byte ranges of the book's offline file and
 * stores each chapter where DownloadManager.getChapterPath looks for it.
 */
public class NovelDownloadHub {
    public static final String TAG = "NovelDownloadHub";
    public static final boolean DEBUG = AppContext.DEBUG;

    /** Books whose catalog diff is running, by gid, and the diffs they produced. */
    public static final Object runningLock = new Object();
    public static final Set<Long> runningGids = new HashSet<>();
    public static final Map<Long, ChapterRangeBuilder> diffByGid = new HashMap<>();
    public static final Map<Long, ChapterRangeBuilder> diffSnapshot = new HashMap<>();

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static NovelDownloadHub instance;
    private static Downloader downloader;

    public final Context context;

    private NovelDownloadHub(Context context) {
        this.context = context;
    }

    public static synchronized NovelDownloadHub get(Context context) {
        if (instance == null) {
            instance = new NovelDownloadHub(context.getApplicationContext());
        }
        return instance;
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static synchronized Downloader getDownloader(Context context) {
        if (downloader == null) {
            downloader = new Downloader();
        }
        return downloader;
    }

    /** Starts the offline download the values describe (gid, key_download_id, ...). */
    public void download(ContentValues values) {
        EXECUTOR.execute(new DownloadStoryTask(context, values));
    }

    /**
     * Fetches the changed chapters of a diff from the book's offline file in one request whose
     * Range header is the diff's ranges (key_range), cuts each chapter out by its offsets in the
     * catalog the diff was made from (key_cache_directory), and keeps that catalog so the next run
     * only fetches what changed after it.
     */
    public static class Downloader {
        public void startDownload(final String url, String disposition, String mimeType, final ContentValues values) {
            if (TextUtils.isEmpty(url) || values == null) {
                return;
            }
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    fetch(url, values);
                }
            });
        }

        public void fetch(String url, ContentValues values) {
            Long gid = values.getAsLong("gid");
            Long cacheKey = values.getAsLong("key_cache_directory");
            if (gid == null) {
                return;
            }
            ChapterRangeBuilder diff;
            synchronized (diffByGid) {
                diff = diffByGid.get(gid);
            }
            CardList catalog;
            synchronized (NovelUtility.readerCatalogCache) {
                catalog = cacheKey != null ? NovelUtility.readerCatalogCache.get(cacheKey) : null;
            }
            if (diff == null || catalog == null || catalog.getItems() == null) {
                return;
            }
            final String bookId = String.valueOf(gid);
            DownloadManager.downloadingGid = bookId;
            DownloadManager.addDownload(bookId);
            try {
                Map<String, CatalogItem> byCid = new HashMap<>();
                for (CatalogItem item : catalog.getItems()) {
                    byCid.put(item.getCid(), item);
                }
                int total = 0;
                for (ChapterRange range : diff.rangeGroups) {
                    total += range.cidList.size();
                }
                byte[] body = null;
                int bodyStart = 0;
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try {
                    conn.setRequestProperty("Range", values.getAsString("key_range"));
                    int status = conn.getResponseCode();
                    if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_PARTIAL) {
                        body = readAll(conn.getInputStream());
                        // A single range comes back alone, from its start; a server that ignores
                        // Range sends the whole file.
                        if (status == HttpURLConnection.HTTP_PARTIAL && diff.rangeGroups.size() == 1) {
                            bodyStart = diff.rangeGroups.getFirst().start;
                        } else if (status == HttpURLConnection.HTTP_PARTIAL) {
                            // Several ranges come back as a multipart body, whose offsets are
                            // not the file's, so no chapter is cut from it.
                            body = null;
                        }
                    }
                } finally {
                    conn.disconnect();
                }
                int done = 0;
                for (ChapterRange range : diff.rangeGroups) {
                    for (String cid : range.cidList) {
                        CatalogItem item = byCid.get(cid);
                        if (body != null && item != null && writeChapter(bookId, item, body, bodyStart)) {
                            done++;
                        }
                        postProcess(bookId, done, total);
                    }
                }
                if (done > 0 && done == total) {
                    NovelUtility.saveCatalogFile(catalog, bookId);
                }
            } catch (Exception e) {
                if (DEBUG) {
                    Log.w(TAG, "book " + bookId + " failed: " + e);
                }
            } finally {
                DownloadManager.downloadingGid = "";
                synchronized (diffByGid) {
                    diffByGid.remove(gid);
                }
                NovelStatUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        NovelStatUtils.postEvent(new DownloadFinishEvent(bookId));
                    }
                });
            }
        }

        private static void postProcess(final String bookId, final int done, final int total) {
            NovelStatUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    NovelStatUtils.postEvent(new DownloadProcessEvent(bookId, done, total));
                }
            });
        }

        /** Writes the chapter's bytes (its offsets, end inclusive) where DownloadManager.getChapterPath looks. */
        public boolean writeChapter(String bookId, CatalogItem item, byte[] body, int bodyStart) {
            int from = item.getContentOffsetStart() - bodyStart;
            int length = item.getContentOffsetEnd() - item.getContentOffsetStart() + 1;
            if (from < 0 || length <= 0 || from + length > body.length) {
                return false;
            }
            try {
                File file = new File(DownloadManager.getChapterPath(bookId, item.getCid()));
                File part = new File(file.getPath() + ".part");
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(part);
                try {
                    out.write(body, from, length);
                } finally {
                    out.close();
                }
                return part.renameTo(file);
            } catch (Exception e) {
                if (DEBUG) {
                    Log.w(TAG, "chapter " + item.getCid() + " failed: " + e);
                }
                return false;
            }
        }

        private static byte[] readAll(InputStream in) throws java.io.IOException {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            try {
                while ((n = in.read(chunk)) != -1) {
                    buffer.write(chunk, 0, n);
                }
            } finally {
                in.close();
            }
            return buffer.toByteArray();
        }
    }
}
