/*
 * Fetches the user's bookshelf from the server and turns the reply into a ChapterBundle.
 * getRequestParams posts need_preset, fromaction and the sync time saved from an earlier reply,
 * unless skipSyncTime is set, as one JSON string. parseResponse first reads novel.shelfget from
 * the top-level JSON. From it, purchase popup settings become meta and partly go into the
 * NOVEL_SP_BOOK_SHELF preferences, synctime is saved for the next request, totalCount goes to
 * name, preset books go to extras and delete_gids go to tags. It then maps req.items to OnlineBook
 * entries in items, passing each book's free deadline and type to NovelBookShelfManager and
 * AutoBuySettings.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.chapter.ChapterBundle;
import app.chapter.OnlineBook;
import app.novel.model.ShelfPayInfo;
import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;
import app.novel.shelf.NovelBookShelfManager;
import bookstats.BookDetailStats;
import novel.util.ClickThrottle;
import bookstatus.StatusFormatter;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;
import prefs.PreferenceStore;
import util.StringUtils;

public class NovelShelfGetTask extends BaseAdapterHolder<ChapterBundle> implements ResponseParser {

    public boolean needPreset; //是否需要预定义的书籍列表
    /**
     * When true, the request sends an empty lastsynctime instead of the stored one.
     */
    public final boolean skipSyncTime;
    /**
     * 书籍导入的来源
     */
    public String fromAction;

    public NovelShelfGetTask(boolean needPreset, String fromAction, boolean skipSyncTime) {
        super("shelfget", NetMode.SHELF_GET);
        this.needPreset = needPreset;
        this.skipSyncTime = skipSyncTime;
        this.fromAction = fromAction;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest req) {
        if (null == response || null == req) {
            return null;
        }

        ChapterBundle chapterBundle = new ChapterBundle();

        // 解析预定义书籍
        List<OnlineBook> extraList = new ArrayList<>();
        JSONObject json = response.json;

        if (null != json) {
            JSONObject novelJsonObj = json.optJSONObject("novel");

            if (null != novelJsonObj) {
                JSONObject shelfJsonObj = novelJsonObj.optJSONObject("shelfget");
                // 购买弹层的变体数据
                if (null != shelfJsonObj) {
                    ShelfPayInfo shelfPayInfo = new ShelfPayInfo();

                    // A missing isVip defaults to -1, so only an explicit 1 marks the user as VIP;
                    // 0, -1 and any other value give false.
                    int isVip = shelfJsonObj.optInt("isVip", -1);
                    shelfPayInfo.isVip = (isVip == 1);

                    JSONObject payPopUpConf = shelfJsonObj.optJSONObject("payPopUpConf");

                    if (null != payPopUpConf) {
                        //isCleanY 为 "1" 时清零书架弹窗次数
                        String nextCount = payPopUpConf.optString("isCleanY", "");
                        // "" or "0" turns cleanY off and "1" turns it on. Any other value, such as
                        // "2", leaves cleanY at its ShelfPayInfo default.
                        if (TextUtils.isEmpty(nextCount) || "0".equalsIgnoreCase(nextCount)) {
                            shelfPayInfo.cleanY = false;
                        } else if ("1".equalsIgnoreCase(nextCount)) {
                            shelfPayInfo.cleanY = true;
                        }

                        // x and y are written to preferences on every reply that has payPopUpConf.
                        // They are parsed by NovelUtility.parseIntOrDefault from strings that are
                        // empty when the key is missing.
                        String xPos = payPopUpConf.optString("x", "");
                        int x = NovelUtility.parseIntOrDefault(xPos);

                        String yPos = payPopUpConf.optString("y", "");
                        int y = NovelUtility.parseIntOrDefault(yPos);

                        PreferenceStore p = PreferenceStore.of("NOVEL_SP_BOOK_SHELF");
                        if (p != null) {
                            p.putInt(NovelStatUtils.getEconomicXKey(), x);
                            p.putInt(NovelStatUtils.getEconomicYKey(), y);
                        }
                        // The shelf dialog counter is reset to 0 only when "1" set cleanY here and
                        // the preference store was obtained.
                        if (shelfPayInfo.cleanY && p != null) {
                            p.putInt(NovelStatUtils.getShelfDialogTimesKey(), 0);
                        }
                    }

                    JSONObject payPopUp = shelfJsonObj.optJSONObject("payPopUp");
                    if (null != payPopUp) {
                        shelfPayInfo.btnText = payPopUp.optString("btnText", "");
                        shelfPayInfo.content = payPopUp.optString("content", "");
                        shelfPayInfo.title = payPopUp.optString("title", "");
                        shelfPayInfo.count = payPopUp.optInt("count", 0);

                        String vipCmd = payPopUp.optString("vipCmd");
                        if (!TextUtils.isEmpty(vipCmd)) {
                            shelfPayInfo.vipCmd = vipCmd;
                        }

                        JSONArray books = payPopUp.optJSONArray("books");

                        if (null != books) {
                            // Only the first three books are used: indexes 0, 1 and 2 fill cover1,
                            // cover2 and cover3, and the loop stops at index 3. An entry that is
                            // not an object throws on the cast, is logged and skipped, and the
                            // later covers keep their own slots.
                            for (int i = 0; i < books.length(); i++) {
                                if (i > 2) {
                                    break;
                                }

                                try {
                                    JSONObject book = (JSONObject) books.get(i);
                                    if (null != book) {

                                        if (i == 0) {
                                            shelfPayInfo.cover1 = book.optString("cover_url");
                                        } else if (i == 1) {
                                            shelfPayInfo.cover2 = book.optString("cover_url");
                                        } else if (i == 2) {
                                            shelfPayInfo.cover3 = book.optString("cover_url");
                                        }

                                        book.optString("gid");
                                    }

                                } catch (Exception e) {
                                    NovelLogger.logException(e);
                                }
                            }
                        }

                        chapterBundle.meta = shelfPayInfo;
                    } else {
                        // Without payPopUp, meta is null, so the isVip and cleanY parsed above are
                        // not delivered. The preference writes for x, y and the dialog counter
                        // have still happened.
                        chapterBundle.meta = null;
                    }

                    // synctime is stored only when non-empty, and getRequestParams sends it back
                    // as lastsynctime, so an empty value keeps the previous one.
                    String lastSyncTime = shelfJsonObj.optString("synctime");

                    if (!TextUtils.isEmpty(lastSyncTime)) {
                        PreferenceStore sp = PreferenceStore.of("NOVEL_SP_BOOK_SHELF");
                        sp.putString(NovelStatUtils.getShelfServerTimeKey(), lastSyncTime);
                    }

                    // totalCount is kept as the raw string, or "" when absent.
                    chapterBundle.name = shelfJsonObj.optString("totalCount");
                    JSONArray jsonArray = shelfJsonObj.optJSONArray("preset");
                    if (null != jsonArray) {
                        // These maps collect each preset book's free time and type by gid through
                        // parseShelfBook. They are saved once after the loop; a preset entry that
                        // throws is logged and skipped.
                        LongSparseArray<String> types = new LongSparseArray<>();
                        LongSparseArray<Long> times = new LongSparseArray<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                OnlineBook entity = ClickThrottle.parseShelfBook(item, times, types);
                                extraList.add(entity);
                            } catch (Exception e) {
                                NovelLogger.logException(e);
                            }
                        }
                        NovelBookShelfManager.getInstance().saveTempFreeTimes(times);
                        AutoBuySettings.saveBookTypes(types);
                        // extras is set only when "preset" exists, so otherwise it keeps its
                        // ChapterBundle default.
                        chapterBundle.extras = extraList;
                    }

                    //已经删除的gid
                    JSONArray deleteGids = shelfJsonObj.optJSONArray("delete_gids");
                    if (null != deleteGids) {
                        List<String> gids = new ArrayList<>();
                        for (int i = 0; i < deleteGids.length(); i++) {
                            try {
                                // Each entry must be a JSON string. It is normalised through
                                // BookDetailStats.parseGid and stored back as a decimal string;
                                // entries of other types throw and are skipped.
                                long gid = BookDetailStats.parseGid((String) deleteGids.get(i));
                                gids.add(String.valueOf(gid));
                            } catch (Exception e) {
                                NovelLogger.logException(e);
                            }
                        }
                        chapterBundle.tags = gids;
                    }
                }
            }
        }

        // 解析返回的书籍列表
        List<JSONObject> items = req.items;
        // The books come from the request's decoded item list, not from response.json. When that
        // list is null the method returns null, and the shelfget data parsed above is discarded.
        if (null != items) {
            List<OnlineBook> list = new ArrayList<>();
            LongSparseArray<String> types = new LongSparseArray<>();
            LongSparseArray<Long> times = new LongSparseArray<>();
            // One key from NovelUtility.getCuid is shared by every book in this reply.
            String bookKey = NovelUtility.getCuid();
            for (JSONObject item : items) {
                try {

                    OnlineBook b = null;

                    if (item != null) {
                        // 为了转化gid
                        long gid = BookDetailStats.parseGid(item.optString("gid"));
                        String bookName = item.optString("author");
                        String newChapterName = item.optString("book_new_chapter_name");
                        long parseLong = NovelUtility.parseLongOrDefault(item.optString("book_update_time"));
                        String bookname = item.optString("bookname");
                        String status = item.optString("status");
                        String chapterCount = item.optString("chapter_count");
                        String lastIndex = item.optString("last_chapter_index");
                        // Fallback values kept when a parse throws are contentType 1,
                        // chapterProgress -1 and shouldShowNew 0.
                        int contentType = 1;
                        try {
                            contentType = NovelUtility.parseIntOrDefault(item.optString("content_type"));
                        } catch (Exception e) {
                            // 保留默认值
                        }
                        String cover_url = item.optString("cover_url");
                        String lastReadChapterId = item.optString("last_read_chapter_id");
                        String lastReadChapterName = item.optString("last_read_chapter_name");
                        long lastReadTime = NovelUtility.parseLongOrDefault(item.optString("last_read_time"));
                        float chapterProgress = -1;
                        try {
                            chapterProgress = NovelUtility.parseFloatOrDefault(item.optString("chapter_progress"));
                        } catch (Exception e) {
                            // 保留默认值
                        }
                        int shouldShowNew = 0;
                        try {
                            shouldShowNew = NovelUtility.parseIntOrDefault(item.optString("should_show_new"));
                        } catch (Exception e) {
                            // 保留默认值
                        }

                        String operateStatus = item.optString("operate_status");
                        long operateTime = item.optLong("operate_time");
                        // Seconds become milliseconds, so 1200 becomes 1200000. A missing or zero
                        // value becomes -1 rather than 0.
                        long temp_free_deadline = item.optLong("temp_free_deadline") * 1000;
                        if (temp_free_deadline == 0) {
                            temp_free_deadline = -1;
                        }
                        long last_read_chapter_index = item.optLong("last_read_chapter_index");
                        String webParams = item.optString("web_params", "");
                        String catalogFile = ChapterIndexUtils.getCatalogFile(last_read_chapter_index);
                        times.put(gid, temp_free_deadline);

                        String bookType = item.optString("book_type");
                        types.put(gid, bookType);

                        // public_status defaults to 1 when missing. StatusFormatter combines it
                        // with status, chapter_count and last_chapter_index into the book's status
                        // text.
                        int publicStatus = item.optInt("public_status", 1);
                        // last_read_time and operate_time are scaled from seconds to milliseconds
                        // here, while book_update_time is passed as parsed.
                        b = new OnlineBook(gid, bookName, newChapterName, parseLong, bookname, contentType, cover_url, lastReadTime * 1000, shouldShowNew, bookKey, operateStatus, operateTime * 1000, lastReadChapterId, chapterProgress, catalogFile, StatusFormatter.format(String.valueOf(publicStatus), status, chapterCount, lastIndex));
                        // When web_params is present, currentChapter becomes that JSON plus
                        // hijack_current_chapter_title and, if known, hijack_chapter_id. If
                        // web_params is not valid JSON, the plain chapter name is used instead.
                        if (!TextUtils.isEmpty(webParams)) {
                            try {
                                JSONObject object = new JSONObject(webParams);
                                object.put("hijack_current_chapter_title", lastReadChapterName);

                                if (!TextUtils.isEmpty(lastReadChapterId)) {
                                    object.put("hijack_chapter_id", lastReadChapterId);
                                }
                                b.currentChapter = object.toString();
                            } catch (Exception e) {
                                b.currentChapter = lastReadChapterName;
                            }

                        } else {
                            // Without web_params, hijack books leave currentChapter unset and
                            // every other type gets the last read chapter name.
                            if (!"hijack".equals(bookType)) {
                                b.currentChapter = lastReadChapterName;
                            }

                        }

                        if ("hijack".equals(bookType) && !TextUtils.isEmpty(lastReadChapterId)) {
                            b.lastChapterId = lastReadChapterId;
                        }
                    }

                    if (null != b) {
                        // Every parsed book carries the time of this reply.
                        b.responseTime = response.time;
                        list.add(b);
                    }
                } catch (Exception e) {
                    // An item that throws anywhere is logged and left out, and the remaining items
                    // are still parsed.
                    NovelLogger.es("NovelCloudSyncTask", StringUtils.newLogBuilder("parse get data error").append(e.getMessage()).toString());
                }
            }
            // This is a second save call, separate from the preset one above, so a gid found in
            // both lists is passed in both calls.
            NovelBookShelfManager.getInstance().saveTempFreeTimes(times);
            AutoBuySettings.saveBookTypes(types);
            chapterBundle.items = list;
            return chapterBundle;
        }

        return null;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> list = new ArrayList<>(1);
        JSONObject jsonObject = new JSONObject();
        String data = "";

        try {
            // need_preset is sent as 1 or 0.
            jsonObject.put("need_preset", (needPreset ? 1 : 0));
            String lastSyncTime = "";
            if (!skipSyncTime) {
                PreferenceStore sp = PreferenceStore.of("NOVEL_SP_BOOK_SHELF");
                lastSyncTime = sp.getString(NovelStatUtils.getShelfServerTimeKey(), "");
            }
            jsonObject.put("lastsynctime", lastSyncTime);

            if (!TextUtils.isEmpty(fromAction)) {
                jsonObject.put("fromaction", fromAction);
            }

            // ClickThrottle.reset runs each time the request parameters are built, before
            // serialisation.
            ClickThrottle.reset();

            // If serialising runs out of memory, a garbage collection is requested and data stays
            // "". The request is still sent with empty data, as it is after any other exception in
            // this block.
            try {
                data = jsonObject.toString();
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        list.add(new NameValuePair("data", data));

        return list;
    }

    @Override
    public ResponseParser<ChapterBundle> getResponseParser() {
        return this;
    }
}
