/*
 * Sends the local shelf to the server and turns the reply into a ChapterBundle. The constructor
 * snapshots the database's sync books into ShelfSyncItems, and buildParams serializes that
 * snapshot plus a need_preset flag into one "data" JSON parameter. parseResponse reads preset
 * books from the response body and merged shelf entries from the request's dataList, converting
 * each entry into an OnlineBook. Times are seconds on the wire and milliseconds in OnlineBook, so
 * each direction divides or multiplies by 1000. A successful reply with zero entries instead
 * clears the local user records and returns null.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import runtime.AppContext;
import app.chapter.ChapterBundle;
import app.chapter.OnlineBook;
import novel.util.ClickThrottle;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;
import app.novel.shelf.NovelBookShelfManager;
import app.novel.cache.ShelfRecentCache;
import app.shelf.DbManager;
import app.shelf.UserRecordDeleteTask;
import util.StringUtils;

import novel.ui.NovelLogger;

/**
 * Uploads the local shelf and parses the merged shelf returned by the server.
 */
public class ShelfSyncTask extends BaseAdapterHolder<ChapterBundle> implements ResponseParser {


    public final List<ShelfSyncItem> shelfItems;
    public boolean needPreset = false;

    /**
     * The snapshot is taken here, so books changed after construction are not part of the upload.
     */
    public ShelfSyncTask(boolean needPreset) {
        super("shoubaishelfsync", NetMode.SHELF_SYNC);

        AppContext.getContext();
        DbManager dbManager = DbManager.getInstance();
        ArrayList<OnlineBook> bookList = dbManager.getSyncBooks();
        List<ShelfSyncItem> shelfSyncList = new ArrayList<ShelfSyncItem>();
        for (OnlineBook book : bookList) {
            ShelfSyncItem item;
            // Null entries from the database produce no item and are skipped below.
            if (book == null) {
                item = null;
            } else {
                item = new ShelfSyncItem();
                item.gid = String.valueOf(book.gid);
                item.chapterId = book.currentCid;
                String webParams = book.webParams;
                // falls back to the raw web params when they are empty or not JSON
                item.chapterName = webParams;
                if (!TextUtils.isEmpty(webParams)) {
                    try {
                        // webParams is stored before parsing, so it is kept even when the JSON
                        // parse fails; when the source is empty, the field stays "".
                        item.webParams = webParams;
                        // For example, {"hijack_current_chapter_title":"Ch 5"} gives chapterName
                        // "Ch 5", while valid JSON without that key gives "" rather than the raw
                        // string.
                        String title = new JSONObject(webParams).optString("hijack_current_chapter_title", "");
                        item.chapterName = TextUtils.isEmpty(title) ? "" : title;
                    } catch (JSONException e) {
                        NovelLogger.error("NovelSchemeCloudSyncTask");
                    }
                }
                item.shouldShowNew = StringUtils.concat(new StringBuilder(), book.shouldShowNew, "");
                // Milliseconds to seconds with truncation, e.g. 5500 becomes 5; parseResponse
                // multiplies by 1000 on the way back.
                item.lastReadTime = book.readTime / 1000L;
                item.chapterProgress = "" + book.chapterProgress;
                item.operateStatus = book.operateStatus;
                item.operateTime = book.operateTime / 1000L;
                // The tag carries the chapter index, e.g. "rps:12_0:0:0" gives 12, and an empty or
                // malformed tag gives -1.
                item.chapterIndex = ShelfSyncUtil.parseRpsId(book.tag);
            }
            if (item != null) {
                shelfSyncList.add(item);
            }
        }
        this.shelfItems = shelfSyncList;
        this.needPreset = needPreset;
    }


    @Override
    public List<NameValuePair<?>> buildParams() {
        // If a JSONException interrupts the build, postData stays "" and an empty "data" value is
        // still sent.
        String postData = "";
        List<NameValuePair<?>> urlParams = new ArrayList<NameValuePair<?>>(1);

        JSONObject infoParams = new JSONObject();
        JSONArray infos = new JSONArray();
        try {
            // Putting a null value removes the key, so an empty shelf sends an object holding only
            // need_preset.
            if (shelfItems == null || shelfItems.isEmpty()) {
                infoParams.put("infos", null);
            } else {
                for (ShelfSyncItem item : shelfItems) {
                    JSONObject infoItem = new JSONObject();
                    infoItem.put("gid", item.gid);
                    // The stored chapter id is the default; a non-empty hijack_chapter_id in the
                    // web params replaces it.
                    infoItem.put("last_read_chapter_id", item.chapterId);
                    String webParams = item.getWebParams();
                    if (!TextUtils.isEmpty(webParams)) {
                        // Web params that are not valid JSON keep the stored chapter id.
                        try {
                            JSONObject webJson = new JSONObject(webParams);
                            String chapterId = webJson.optString("hijack_chapter_id", "");
                            if (!TextUtils.isEmpty(chapterId)) {
                                infoItem.put("last_read_chapter_id", chapterId);
                            }
                        } catch (JSONException e) {
                            NovelLogger.error("NovelSchemeCloudSyncTask");
                        }
                    }
                    infoItem.put("last_read_chapter_name", item.chapterName);
                    infoItem.put("last_read_chapter_index", item.chapterIndex);
                    infoItem.put("should_show_new", item.shouldShowNew);
                    infoItem.put("last_read_time", item.lastReadTime);
                    infoItem.put("chapter_progress", item.chapterProgress);
                    infoItem.put("operate_status", item.getOperateStatus());
                    infoItem.put("operate_time", item.operateTime);
                    infoItem.put("book_progress", item.bookProgress);
                    infoItem.put("web_params", item.getWebParams());
                    // The gid string is parsed back to a number only to ask the shelf manager
                    // whether the book is a recommended one.
                    long gid = NovelUtility.parseLongOrDefault(item.gid);
                    boolean isPreset = NovelBookShelfManager.getInstance().isRecommended(gid);
                    infoItem.put("is_preset", isPreset);
                    infos.put(infoItem);
                    NovelLogger.info("NovelCloudSync", "NovelCloudSyncTask postdata- gid:" + item.gid + " operate_status:" + item.getOperateStatus() + " ispreset:" + isPreset);
                }
                infoParams.put("infos", infos);
            }
            // Sent as 1 or 0 rather than a JSON boolean, on both the empty and non-empty paths.
            infoParams.put("need_preset", (needPreset ? 1 : 0));
            postData = infoParams.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        urlParams.add(new NameValuePair<String>("data", postData));
        return urlParams;
    }


    @Override
    public ResponseParser<ChapterBundle> getParser() {
        return this;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest request) {

        // With no response or request, the callback receives null instead of a bundle.
        if (response == null || request == null) {
            return null;
        }

        // Presets are read from data.novel.shoubaishelfsync.preset, and extras is assigned only
        // when that array exists.
        ChapterBundle bundle = new ChapterBundle();
        List<OnlineBook> presetsBooks = new ArrayList<OnlineBook>();
        JSONObject source = response.data;

        if (source != null) {
            JSONObject novel = source.optJSONObject("novel");

            if (novel != null) {
                JSONObject shoubaishelfsync = novel.optJSONObject("shoubaishelfsync");

                if (shoubaishelfsync != null) {
                    JSONArray presets = shoubaishelfsync.optJSONArray("preset");
                    if (presets != null) {
                        for (int i = 0; i < presets.length(); ++i) {
                            // Each preset is parsed on its own, so one malformed entry is logged
                            // and skipped without losing the rest.
                            try {
                                presetsBooks.add(ClickThrottle.parseBook((JSONObject) presets.get(i)));
                            } catch (Exception e) {
                                NovelLogger.printStackTrace(e);
                            }
                        }
                        bundle.extras = presetsBooks;
                    }
                }

            }
        }

        // The merged shelf entries come from the request's dataList, not from response.data;
        // without them the result is null and any parsed presets are not delivered.
        List<JSONObject> jsonInfos = request.dataList;
        if (jsonInfos == null) {
            return null;
        }
        // A successful reply with no entries means the server shelf is empty. The local records
        // are then removed through UserRecordDeleteTask after the database is marked dirty, and
        // null is returned.
        if (response.errorCode == 0 && jsonInfos.size() == 0) {
            // clear all record
            AppContext.getContext();
            List<OnlineBook> shelfRecords = ShelfRecentCache.getAll();
            DbManager dbManager = DbManager.getInstance();
            dbManager.dirty = true;
            dbManager.runTask(new UserRecordDeleteTask(dbManager), null);
            if (shelfRecords.size() > 0) {
                Set<Long> delRecordsSet = new HashSet<Long>();
                for (OnlineBook book : shelfRecords) {
                    delRecordsSet.add(book.gid);
                }
            }
            return null;
        }

        List<OnlineBook> onlineList = new ArrayList<OnlineBook>();
        for (JSONObject jsonObject : jsonInfos) {

            NovelLogger.info("NovelCloudSync", new StringBuilder().append("NovelCloudSyncTask: parse novel from sync").append(jsonObject.toString()).toString());
            // Fields are copied onto onlineBook only at the end of the try. If something throws
            // earlier, the book is still added with its defaults, any webParams already set, and
            // syncTime.
            OnlineBook onlineBook = new OnlineBook();
            try {
                long gid = NovelUtility.parseLongOrDefault(jsonObject.optString("gid"));
                String author = jsonObject.optString("author");
                String newChapName = jsonObject.optString("book_new_chapter_name");
                long updateTime = NovelUtility.parseLongOrDefault(jsonObject.optString("book_update_time"));
                String name = jsonObject.optString("bookname");
                int bookType = -1;

                try {
                    // A missing or non-numeric content_type, e.g. "", throws here and falls back
                    // to 1, so the initial -1 never survives a failed parse.
                    bookType = Integer.parseInt(jsonObject.optString("content_type"));
                } catch (Exception e) {
                    NovelLogger.warn("NovelSchemeCloudSyncTask", "parse cloud contentType error" + e.getMessage());
                    bookType = 1;
                }
                // The raw book_type string is stored separately, keyed by the gid as a string.
                AutoBuySettings.saveBookType("" + gid, jsonObject.optString("book_type"));

                String coverUrl = jsonObject.optString("cover_url");
                String lastChapterId = jsonObject.optString("last_read_chapter_id");
                String lastChapterName = jsonObject.optString("last_read_chapter_name");
                long lastReadTime = NovelUtility.parseLongOrDefault(jsonObject.optString("last_read_time"));
                // Stays -1.0 when chapter_progress is missing or not a number.
                float chapterProgress = -1.0f;
                try {
                    chapterProgress = Float.parseFloat(jsonObject.optString("chapter_progress"));
                } catch (Exception e) {
                    NovelLogger.warn("NovelSchemeCloudSyncTask", "parse cloud readProgress error" + e.getMessage());
                }
                int shouldShowNew = 0;
                try {
                    // Falls back to 0 when the value cannot be parsed.
                    shouldShowNew = Integer.parseInt(jsonObject.optString("should_show_new"));
                } catch (Exception e) {
                    NovelLogger.warn("NovelSchemeCloudSyncTask", "parse cloud shouldShowNew error" + e.getMessage());
                }

                String operateStatus = jsonObject.optString("operate_status");
                long operateTime = jsonObject.optLong("operate_time");

                // Seconds to milliseconds, e.g. 1200 becomes 1200000. optLong gives 0 for a
                // missing key, and 0 is stored as -1.
                long tmpFreeDeadline = jsonObject.optLong("temp_free_deadline") * 1000L;
                if (tmpFreeDeadline == 0) {
                    tmpFreeDeadline = -1;
                }
                NovelBookShelfManager.getInstance().saveTempFreeTime(gid, tmpFreeDeadline);
                long indexId = jsonObject.optLong("last_read_chapter_index");

                // The index becomes the tag, e.g. 12 gives "rps:12_0:0:0". A missing index reads
                // as 0 and yields a null tag.
                String rpsId = ShelfSyncUtil.buildRpsKey(indexId);
                String webParamsStr = jsonObject.optString("web_params", "");
                // This mirrors the constructor. Title and chapter id are written into the web
                // params JSON so the next upload reads them back as chapterName and
                // last_read_chapter_id. Empty or invalid params are replaced by the chapter name
                // alone.
                if (!TextUtils.isEmpty(webParamsStr)) {
                    try {
                        JSONObject webJson = new JSONObject(webParamsStr);
                        webJson.put("hijack_current_chapter_title", lastChapterName);
                        if (!TextUtils.isEmpty(lastChapterId)) {
                            webJson.put("hijack_chapter_id", lastChapterId);
                        }
                        onlineBook.webParams = webJson.toString();
                    } catch (Exception e) {
                        onlineBook.webParams = lastChapterName;
                    }
                } else {
                    onlineBook.webParams = lastChapterName;
                }

                onlineBook.gid = gid;
                onlineBook.author = author;
                onlineBook.latestChapter = newChapName;
                onlineBook.updateTime = updateTime;
                onlineBook.name = name;
                onlineBook.contentType = bookType;
                onlineBook.coverUrl = coverUrl;
                // Both times arrive in seconds and are stored in milliseconds.
                onlineBook.readTime = lastReadTime * 1000L;
                onlineBook.shouldShowNew = shouldShowNew;
                onlineBook.cuid = NovelUtility.getCuid();
                onlineBook.operateStatus = operateStatus;
                onlineBook.operateTime = operateTime * 1000L;
                onlineBook.lastChapterId = lastChapterId;
                onlineBook.chapterProgress = chapterProgress;
                onlineBook.tag = rpsId;
            } catch (Exception e) {
                NovelLogger.warn("NovelSchemeCloudSyncTask", "parse cloud sync data error" + e.getMessage());
            }
            if (BaseAdapterHolder.DEBUG) {
                Log.d("NovelSchemeCloudSyncTask", onlineBook.toString());
            }
            // Set outside the try, so every added book, even a partly parsed one, carries the
            // server time.
            onlineBook.syncTime = response.serverTime;
            onlineList.add(onlineBook);
        }
        bundle.items = onlineList;
        return bundle;
    }

}
