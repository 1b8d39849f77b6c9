/*
 * Provides static entry points for the novel module: opening the shelf and reader through app
 * scheme URLs, recording events, and loading book lists for media tabs. The static block installs
 * a marker on AppState whose params copy the provider's extra params. loadMedia dispatches by type
 * to the last-read book, recommendations or the bookshelf. postResult hands each list back through
 * ThreadUtils.post.
 */
package novel.bridge;

import android.content.Context;
import android.text.TextUtils;

import app.novel.facade.NovelHomeAds;
import app.novel.facade.NovelStats;
import app.novel.facade.NovelStats.BookListCallback;
import app.novel.facade.StringCallback;
import app.novel.offline.NovelUtility;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.shelf.RechargeErrorCallback;
import app.novel.task.MzBooksTask;
import app.novel.task.PiratedAdCallback;
import app.novel.task.RecommendListener;
import app.novel.task.RecommendTask;
import app.reader.menu.AppState;
import app.reader.menu.MarkerInterface;
import app.shelf.DbManager;

import novel.model.BookItem;
import novel.shelf.NovelStatUtils;
import novel.thread.ThreadUtils;
import event.EventTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小说模块对外接口入口
 */
public abstract class NovelEntry {

    /**
     * When null, the marker below returns an empty map.
     */
    public static NovelStats.ParamsProvider config;

    static {
        // A new map is built on each call, so changes to config are picked up and the provider's
        // own map is never handed out.
        AppState.marker = new MarkerInterface() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                if (config != null) {
                    Map<String, String> configParam = config.getExtraParams();
                    // Null or empty extra params add nothing, leaving the map empty.
                    if (configParam != null && !configParam.isEmpty()) {
                        params.putAll(configParam);
                    }
                }
                return params;
            }
        };
    }

    @Deprecated
    public static BookItem getLastReadNovel() {
        return DbManager.getInstance().getLastReadItem();
    }

    /**
     * 事件上报
     */
    public static void onNovelEvent(String eventId, String params) {
        EventTracker.track(eventId, params);
        AppState.recordEvent(eventId, params);
    }

    /**
     * 打开阅读页, otherTab为true时先打开书架
     */
    public static void openNovelDetail(Context context, BookItem novelItem, String fromValue,
                                       boolean otherTab) {
        if (novelItem == null) {
            return;
        }
        // With otherTab both schemes are opened, the shelf one first and then the reader one
        // below.
        if (otherTab) {
            JSONObject param = new JSONObject();
            try {
                param.put("novelshelf", "1");
                param.put("tab", "900");
                param.put("fromaction", fromValue);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String value = param.toString();
            try {
                // Encoding keeps the JSON's quotes and braces from breaking the query string; if
                // UTF-8 were unsupported the raw JSON would be used.
                value = URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String scheme = "baiduboxapp://novel/open?param=" + value;
            NovelHomeAds.openBaiduScheme(context, scheme);
        }
        String gid = String.valueOf(novelItem.getGid());
        String caption = novelItem.getName();
        String title = novelItem.getAuthor();
        String image = novelItem.getImage();
        JSONObject obj = new JSONObject();
        try {
            obj.put("gid", gid);
            obj.put("name", caption);
            obj.put("author", title);
            // free is always sent as "0" for books opened this way.
            obj.put("free", "0");
            obj.put("image", image);
            JSONObject slog = new JSONObject();
            // fromValue fills both page and fromaction in the slog object.
            slog.put("page", fromValue);
            slog.put("fromaction", fromValue);
            obj.put("slog", slog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String paramValue = obj.toString();
        try {
            paramValue = URLEncoder.encode(paramValue, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String action = "baiduboxapp://novel/openReader?action=openReader&partner=novel&param=" + paramValue;
        NovelHomeAds.openBaiduScheme(context, action);
        AppState.fromAction = fromValue;
    }

    /**
     * Fetches the novel for a union id through PiratedAdCallback; if the task can't start, the
     * callback gets null at once.
     */
    public static void requestNovel(String unionId, StringCallback callback) {
        CallbackWrapper holder = new CallbackWrapper(callback);
        MzBooksTask task = new MzBooksTask(unionId);
        PiratedAdCallback cb = new PiratedAdCallback(holder);
        task.callback = cb;
        boolean result = task.start();
        if (!result) {
            holder.deliver(null);
        }
    }

    /**
     * Fetches recommendations with db as the first argument and forwards the list through
     * ShelfResultForwarder and postResult.
     */
    public static void loadHistory(int db, BookListCallback callback) {
        RecommendListener listener = new ShelfResultForwarder(callback);
        RecommendTask.fetchRecommend(db, listener);
    }

    /**
     * Loads the top displayCount shelf books; PayCallbackAdapter carries the callback for the
     * shelf manager.
     */
    public static void loadBookshelf(Context ctx, int displayCount, BookListCallback callback) {
        RechargeErrorCallback listener = new PayCallbackAdapter(callback);
        NovelBookShelfManager.loadTopBooks(ctx, listener, displayCount);
    }

    public static void loadMedia(Context context, String type,
                                 BookListCallback callback, int count) {
        // With no callback there is nobody to answer, so nothing is scheduled.
        if (callback == null) {
            return;
        }
        final BookListCallback finalCallback = callback;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                BookListCallback callback = finalCallback;
                // Example: "media_history" with a last-read book answers a one-item list labelled
                // continue reading; with no book it falls back to a recommendation request with
                // argument 1.
                if ("media_history".equals(type)) {
                    BookItem book = getLastReadNovel();
                    if (book != null) {
                        book.setReadLabel("继续阅读");
                        List<BookItem> val = new ArrayList<>(1);
                        val.add(book);
                        postResult(val, callback);
                    } else {
                        RecommendTask.fetchRecommend(
                                1, new ShelfListForwarder(callback));
                    }
                } else if ("media_bookshelf".equals(type)) {
                    loadBookshelf(context, count, finalCallback);
                } else if ("media_recommend".equals(type)) {
                    loadHistory(count, finalCallback);
                } else {
                    // Any other type, including null, answers null so the caller still gets a
                    // reply.
                    callback.onBookList(null);
                }
            }
        };
        // A zero delay still hands the work to ThreadUtils rather than running it on the caller.
        ThreadUtils.postDelayed(task, 0L);
    }

    public static void reportRecord(String gid, String media) {
        // Unknown or null media fall back to reading_record, so the read_history branch gives the
        // same value as the default.
        String tappos = "reading_record";
        if (TextUtils.equals(media, "read_history")) {
            tappos = "reading_record";
        } else if (TextUtils.equals(media, "media_bookshelf")) {
            tappos = "bookshelf";
        } else if (TextUtils.equals(media, "media_recommend")) {
            tappos = "recommend";
        }
        NovelStatUtils.sendGidStat753(
                "novel", gid, tappos, media, "");
    }

    /**
     * The list is delivered through ThreadUtils.post; a null callback drops it silently.
     */
    public static void postResult(final List<BookItem> items, final BookListCallback callback) {
        final List<BookItem> recs = items;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onBookList(recs);
                }
            }
        };
        ThreadUtils.post(task);
    }

    /**
     * 设置夜间模式
     *
     * @param enable 是否开启夜间模式
     */
    public static void setNovelShelfEnabled(boolean enable) {
        // Sets the external night mode flag in NovelUtility; isNovelShelfEnabled reads the same
        // flag back.
        NovelUtility.setExternalNightMode(enable);
    }

    public static boolean isNovelShelfEnabled() {
        return NovelUtility.isExternalNightMode();
    }
}
