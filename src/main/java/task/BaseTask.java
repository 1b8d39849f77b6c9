package task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import model.ReadType;
import types.NetworkState;

/**
 * A reader load task run by the task scheduler: it knows its key (param), whether it was
 * cancelled and the network state it was queued with, reports its result to its listener, and
 * downloads chapter text into temporary files under the reader's cache folder.
 */
public abstract class BaseTask implements Runnable {
    public final Context context;
    public final String param;
    public final TaskListener listener;
    public volatile boolean cancelled;
    public NetworkState networkState = NetworkState.ONLINEIMMEDIATELY;

    public BaseTask(Context context, String param, TaskListener listener) {
        this.context = context;
        this.param = param;
        this.listener = listener;
    }

    /** Clears the cancel flag before the task runs. */
    public void prepare() {
        cancelled = false;
    }

    public void cancel() {
        cancelled = true;
    }

    public void notifyResult(int what, Object... args) {
        if (listener != null) {
            listener.onTaskFinished(what, args);
        }
    }

    /** The task key of a book load: read type, book id, task type and whether it is a whole-book load. */
    public static String buildUrl(String novelId, ReadType readType, int type, boolean whole) {
        return "reader://" + (readType != null ? readType.ordinal() : -1) + "/" + novelId + "/" + type + (whole ? "/book" : "");
    }

    /** The task key of one chapter's load. */
    public static String buildChapterUrl(String novelId, int chapterIndex, ReadType readType, int type) {
        return "reader://" + (readType != null ? readType.ordinal() : -1) + "/" + novelId + "/" + type + "/chapter/" + chapterIndex;
    }

    /** The key a chapter's parsed text is cached under. */
    public static String buildKey(String novelId, String chapterId, ReadType readType, int type) {
        return (readType != null ? readType.ordinal() : -1) + "_" + novelId + "_" + chapterId + "_" + type;
    }

    public static String buildCacheKey(ReadType readType, String novelId, int index, String chapterId) {
        return (readType != null ? readType.ordinal() : -1) + "_" + novelId + "_" + index + "_" + chapterId;
    }

    /** Session parameters of the chapter being read, as a query string. */
    public static String buildParams(ReadType readType, String novelId, int chapterIndex, String encodedChapterId) {
        return "type=" + (readType != null ? readType.ordinal() : -1) + "&gid=" + Uri.encode(novelId != null ? novelId : "")
                + "&index=" + chapterIndex + "&cid=" + encodedChapterId;
    }

    public static String encodeParam(String value) {
        return Uri.encode(value != null ? value : "");
    }

    /** A chapter id usable in a file name: characters other than letters, digits, '-' and '_' become '_'. */
    public static String toCacheId(String id) {
        if (id == null) {
            return "";
        }
        return id.replaceAll("[^A-Za-z0-9_-]", "_");
    }

    public String tempFilePath(String name) {
        File dir = new File(context.getCacheDir(), "reader_tmp");
        dir.mkdirs();
        return new File(dir, name + ".tmp").getPath();
    }

    public void deleteTempFile(String name) {
        new File(tempFilePath(name)).delete();
    }

    /**
     * Writes the chapter text to the temporary file name: the given content when there is one,
     * else what url answers. Returns 0 on success, -2 when nothing came back, -1 on an error.
     */
    public int download(String name, String url, String content) {
        File out = new File(tempFilePath(name));
        try {
            if (!TextUtils.isEmpty(content)) {
                OutputStream os = new FileOutputStream(out);
                try {
                    os.write(content.getBytes(StandardCharsets.UTF_8));
                } finally {
                    os.close();
                }
                return 0;
            }
            if (TextUtils.isEmpty(url)) {
                return -2;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return -1;
                }
                InputStream in = conn.getInputStream();
                OutputStream os = new FileOutputStream(out);
                long total = 0;
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        if (cancelled) {
                            return -1;
                        }
                        os.write(buf, 0, n);
                        total += n;
                    }
                } finally {
                    os.close();
                    in.close();
                }
                return total > 0 ? 0 : -2;
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            out.delete();
            return -1;
        }
    }
}
