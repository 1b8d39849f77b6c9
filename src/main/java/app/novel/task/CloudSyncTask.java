/*
 * Uploads the reading state of shelf books to the cloud sync endpoint. Each constructor turns its
 * books into BookSyncInfo records through toSyncInfo, taking them from the whole shelf in
 * DbManager, from one book or from a given list. getParams serialises the records into a single
 * "data" JSON field together with needPreset and fromAction, which can be changed before the
 * request is built. The reply is not read, because parse returns an empty string.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.BaseModel;
import app.chapter.OnlineBook;
import app.novel.offline.NovelUtility;
import app.novel.shelf.NovelBookShelfManager;
import app.shelf.DbManager;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;
import bookstats.BookDetailStats;
import novel.ui.NovelLogger;
import runtime.AppContext;

public class CloudSyncTask extends BaseAdapterHolder<String> implements ResponseParser {
    /**
     * Never null after construction; it holds one record per non-null input book, in input order.
     */
    public final List<BookSyncInfo> infos;
    /**
     * Sent as need_preset 1 or 0.
     */
    public boolean needPreset = false;
    public String fromAction = "";

    /**
     * Syncs every book on the shelf without bookProgress, since toSyncInfo is called with false.
     * AppContext.init() runs before the DbManager read.
     */
    public CloudSyncTask(String from) {
        super("shelfcloudsync", NetMode.SHELF_CLOUD_SYNC);
        AppContext.init();
        DbManager mDbManager = DbManager.getInstance();
        ArrayList<OnlineBook> okBooks = mDbManager.getShelfBooks();
        List<BookSyncInfo> okInfoList = new ArrayList<>();
        {
            for (OnlineBook bi : okBooks) {
                BookSyncInfo info = toSyncInfo(bi, false);
                if (info != null) {
                    okInfoList.add(info);
                }
            }
        }
        infos = okInfoList;
        this.fromAction = from;
    }

    /**
     * Syncs one book with bookProgress included; a null book gives an empty list.
     */
    public CloudSyncTask(BaseModel bookInfo, String from) {
        super("shelfcloudsync", NetMode.SHELF_CLOUD_SYNC);
        List<BookSyncInfo> okInfoList = new ArrayList<>();
        BookSyncInfo info = toSyncInfo(bookInfo, true);
        if (info != null) {
            okInfoList.add(info);
        }
        infos = okInfoList;
        this.fromAction = from;
    }

    /**
     * Behaves like the flagged constructor below with false, so bookProgress stays empty.
     */
    public CloudSyncTask(List<BaseModel> books, String from) {
        super("shelfcloudsync", NetMode.SHELF_CLOUD_SYNC);
        List<BookSyncInfo> okInfoList = new ArrayList<>();
        {
            for (BaseModel bi : books) {
                BookSyncInfo info = toSyncInfo(bi, false);
                if (info != null) {
                    okInfoList.add(info);
                }
            }
        }
        infos = okInfoList;
        this.fromAction = from;
    }

    /**
     * isSendOperateTime is passed straight to toSyncInfo, where it controls only bookProgress;
     * operateTime is sent in every case.
     */
    public CloudSyncTask(List<BaseModel> books, String from, boolean isSendOperateTime) {
        super("shelfcloudsync", NetMode.SHELF_CLOUD_SYNC);
        List<BookSyncInfo> okInfoList = new ArrayList<>();
        {
            for (BaseModel bi : books) {
                BookSyncInfo info = toSyncInfo(bi, isSendOperateTime);
                if (info != null) {
                    okInfoList.add(info);
                }
            }
        }
        infos = okInfoList;
        this.fromAction = from;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> postData = new ArrayList<NameValuePair<?>>(1);
        JSONObject param = new JSONObject();
        JSONArray infoArray = new JSONArray();
        String str = "";
        try {
            // With no records, putting null removes the key, so the request carries no infos field
            // at all.
            if (infos == null || infos.isEmpty()) {
                param.put("infos", null);
            } else {
                for (BookSyncInfo info : infos) {
                    JSONObject obj = new JSONObject();
                    obj.put("gid", info.gid);
                    obj.put("last_read_chapter_id", info.lastReadChapterId);
                    String webParams = info.getWebParams(); // not null
                    // A hijack_chapter_id in the web params replaces the chapter id just put.
                    // Unparseable web params are ignored, and the plain id stays.
                    if (!TextUtils.isEmpty(webParams)) {
                        try {
                            JSONObject webParamsObj = new JSONObject(webParams);
                            String hijackChapterId = webParamsObj
                                    .optString("hijack_chapter_id", "");
                            if (!TextUtils.isEmpty(hijackChapterId)) {
                                obj.put("last_read_chapter_id", hijackChapterId);
                            }
                        } catch (Exception e) {
                        }
                    }
                    obj.put("last_read_chapter_name", info.chapterName);
                    obj.put("last_read_chapter_index", info.chapterIndex);
                    obj.put("should_show_new", info.shouldShowNew);
                    obj.put("last_read_time", info.lastReadTime);
                    obj.put("chapter_progress", info.chapterProgress);
                    obj.put("operate_status", info.getOperateStatus());
                    obj.put("operate_time", info.operateTime);
                    obj.put("book_progress", info.bookProgress);
                    obj.put("web_params", info.getWebParams());
                    // The string gid is turned back into a long for the shelf manager's lookup. If
                    // that lookup throws, the book is reported as not preset.
                    long gid = NovelUtility.parseLongOrDefault(info.gid);
                    boolean isReccomd = false;
                    try {
                        isReccomd = NovelBookShelfManager.getInstance().isRecommended(gid);
                    } catch (Exception e) {
                        NovelLogger.logInfo("NovelCloudSync", e.getMessage());
                        e.printStackTrace();
                    }
                    obj.put("is_preset", isReccomd);// 是否为预设书
                    infoArray.put(obj);
                    NovelLogger.logDebug("NovelCloudSync",
                            "NovelCloudSyncTask postdata- gid:" + info.gid +
                                    " operate_status:" + info.getOperateStatus()
                                    + " ispreset:" + isReccomd);
                }
                param.put("infos", infoArray);
            }
            param.put("need_preset", needPreset ? 1 : 0);
            if (!TextUtils.isEmpty(fromAction)) {
                param.put("fromaction", fromAction);
            }

            param.put("nodataset", true);
            // If building the text runs out of memory, str stays empty and an empty data value is
            // posted.
            try {
                str = param.toString();
            } catch (OutOfMemoryError o) {
                System.gc();
            }
        } catch (Exception e) {
            // Any exception in building the object also leaves str empty, so an empty data value
            // is posted.
            e.printStackTrace();
        }

        postData.add(new NameValuePair<String>("data", str));
        return postData;
    }

    @Override
    public Object parse(NetResponse resp, NetRequest req) {
        return "";
    }

    @Override
    public ResponseParser<String> getParser() {
        return this;
    }

    /**
     * Returns null only for a null book. Times are converted from milliseconds to seconds by
     * integer division; for example, a readTime of 5999 becomes 5.
     */
    public static BookSyncInfo toSyncInfo(BaseModel bookInfo, boolean isSendOperateTime) {
        if (bookInfo == null) {
            return null;
        }
        BookSyncInfo info = new BookSyncInfo();
        info.gid = BookDetailStats.getGidString(bookInfo.gid);
        info.lastReadChapterId = bookInfo.lastChapterId;
        String webParam = bookInfo.getWebParams();
        // Present web params are kept, and the chapter name becomes their
        // hijack_current_chapter_title or empty. If the web params are not JSON, their raw text
        // becomes the chapter name. Without web params, the name takes that null or empty value
        // and webParams stays empty.
        if (!TextUtils.isEmpty(webParam)) {
            try {
                info.webParams = webParam;
                JSONObject hijaction = new JSONObject(webParam);
                String hijackChapterTitle = hijaction.optString("hijack_current_chapter_title", "");
                if (!TextUtils.isEmpty(hijackChapterTitle)) {
                    info.chapterName = hijackChapterTitle;
                } else {
                    info.chapterName = "";
                }
            } catch (JSONException e) {
                info.chapterName = webParam;
                NovelLogger.logError("NovelCloudSyncTask");
            }
        } else {
            info.chapterName = webParam;
        }
        info.shouldShowNew = StringUtils.appendText(new StringBuilder(), bookInfo.shouldShowNew, "");
        info.lastReadTime = bookInfo.readTime / 1000;
        info.chapterProgress = bookInfo.chapterProgress + "";
        info.operateStatus = bookInfo.operateStatus;
        info.operateTime = bookInfo.operateTime / 1000;
        // bookProgress is filled only when the flag is set; otherwise it stays empty.
        if (isSendOperateTime) {
            info.bookProgress = StringUtils.appendValue(new StringBuilder(), bookInfo.bookProgress,
                    "");
        }
        info.chapterIndex = ShelfSyncUtil.parseRpsId(bookInfo.tag); // 章节索引
        return info;
    }
}
