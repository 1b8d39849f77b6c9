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
     * Fetches the chapters of a diff from the book's offline file: one ranged request per chapter,
     * its offsets taken from the catalog the diff was made from (key_cache_directory).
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
            String bookId = String.valueOf(gid);
            DownloadManager.downloadingGid = bookId;
            DownloadManager.addDownload(bookId);
            try {
                Map<String, CatalogItem> byCid = new HashMap<>();
                for (CatalogItem item : catalog.getItems()) {
                    byCid.put(item.getCid(), item);
                }
                for (ChapterRange range : diff.rangeGroups) {
                    for (String cid : range.cidList) {
                        CatalogItem item = byCid.get(cid);
                        if (item != null) {
                            fetchChapter(url, bookId, item);
                        }
                    }
                }
            } finally {
                DownloadManager.downloadingGid = "";
                synchronized (diffByGid) {
                    diffByGid.remove(gid);
                }
                final String finished = bookId;
                NovelStatUtils.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        NovelStatUtils.postEvent(new DownloadFinishEvent(finished));
                    }
                });
            }
        }

        /** A 206 reply is the chapter itself; a server that ignores Range sends the whole file. */
        public boolean fetchChapter(String url, String bookId, CatalogItem item) {
            int start = item.getContentOffsetStart();
            int end = item.getContentOffsetEnd();
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                byte[] body;
                int status;
                try {
                    conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
                    status = conn.getResponseCode();
                    if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_PARTIAL) {
                        return false;
                    }
                    body = readAll(conn.getInputStream());
                } finally {
                    conn.disconnect();
                }
                int from = status == HttpURLConnection.HTTP_PARTIAL ? 0 : start;
                int length = end - start + 1;
                if (from + length > body.length) {
                    return false;
                }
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
