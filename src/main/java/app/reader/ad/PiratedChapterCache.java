/*
 * Process-wide store for chapters loaded from the external source, keyed by chapter id, together
 * with their bookkeeping: throttled preloading of neighbours through the JavaScript bridge, the
 * hijack id recorded per gid, and a reportable snapshot of the last hijack data. Chapters enter
 * through cacheChapter or putChapter. preloadAdjacentChapters walks previous and next ids from the
 * current chapter and asks preloadChapter for the first missing ones, and retainOnlyChapter drops
 * everything but the chapter being read. currentChapter, when set, is the base that new chapters
 * are rebuilt from.
 */
package app.reader.ad;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.book.BookInfo;
import app.book.ChapterInfo;
import app.chapter.OnlineBook;
import runtime.AppContext;
import app.dialog.DialogManager;
import net.NetworkUtils;
import app.novel.offline.NovelUtility;
import app.shelf.DbManager;
import json.JsonUtils;
import util.StringUtils;
import novel.ui.NovelLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class PiratedChapterCache {

    /**
     * Created lazily by getInstance.
     */
    public static PiratedChapterCache instance;
    public ChapterInfo currentChapter;

    /**
     * preloadChapter skips a cid requested less than this many milliseconds ago; with 1000,
     * requests at t=0 and t=400 send one call, and t=1000 sends again.
     */
    public long preloadIntervalMillis = 1000;//每个章节预加载间隔时间
    public int hijackType;//hijackData所属类型，2:章节信息
    /**
     * reportCacheInfo reads this together with hijackType: type 2 expects an
     * app.chapter.ChapterInfo and sends only cid, content and title, while any other type sends
     * the object as it is.
     */
    public Object hijackData;
    public String hijackSlog;
    public ConcurrentHashMap<String, ChapterInfo> chapterCache = new ConcurrentHashMap<>(); // 章节缓存
    /**
     * Time of the last preload request per cid; entries are never removed, not even by
     * retainOnlyChapter.
     */
    public ConcurrentHashMap<String, Long> lastPreloadTimes = new ConcurrentHashMap<>(); // 最后预加载时间记录
    /**
     * Filled by saveHijackId, which also writes each value into the stored book's current chapter
     * JSON.
     */
    public ConcurrentHashMap<String, String> hijackIds = new ConcurrentHashMap<>(); // 记录gid的hijackid
    public String sessionId;
    public String sessionKey;

    /**
     * Double-checked creation: the second check inside the lock makes threads that lose the race
     * reuse the first instance.
     */
    public static PiratedChapterCache getInstance() {
        if (instance == null) {
            synchronized (PiratedChapterCache.class) {
                if (instance == null) {
                    instance = new PiratedChapterCache();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing if a chapter under the id read from getCoverUrl is already cached. Otherwise
     * the chapter is rebuilt on currentChapter when one is set, or built with "1" when not. A
     * failure is logged and leaves nothing cached, because putChapter ignores null.
     */
    public void cacheChapter(app.chapter.ChapterInfo chapterInfo) {

        if (getChapterFromCache(chapterInfo.getCoverUrl()) == null) {
            ChapterInfo cacheFullChapterInfo;
            try {
                if (PiratedChapterCache.getInstance().currentChapter != null) {
                    cacheFullChapterInfo = NovelUtility.rebuildChapterInfo(PiratedChapterCache.getInstance().currentChapter, chapterInfo);
                } else {
                    cacheFullChapterInfo = NovelUtility.buildChapterInfo("1", chapterInfo);
                }
            } catch (Exception e) {
                cacheFullChapterInfo = null;
                NovelLogger.logWarning("updateChapterToMemoryCache", e.toString());
            }
            putChapter(cacheFullChapterInfo);
        }
    }


    /**
     * Ignores null chapters and empty ids; a chapter with an existing id replaces the old entry.
     */
    public void putChapter(ChapterInfo chapter) {
        if (chapter != null && !TextUtils.isEmpty(chapter.chapterId)) {
            chapterCache.put(chapter.chapterId, chapter);
        }
    }

    /**
     * Records the id in memory first, then persists it into the saved book: the stored
     * currentChapter string is parsed as JSON, given a "hijackid" key and written back. A
     * non-numeric gid, invalid JSON or a database error is only logged, and the memory entry
     * stays.
     */
    public void saveHijackId(String gid, String hijackId) {
        hijackIds.put(gid, hijackId);
        try {
            OnlineBook onlineBook = DbManager.getInstance().queryOnlineBook(Long.parseLong(gid));
            if (onlineBook != null) {
                String currentChapterString = onlineBook.currentChapter;
                JSONObject currentChapterObj = new JSONObject(currentChapterString);
                currentChapterObj.put("hijackid", hijackId);
                onlineBook.currentChapter = currentChapterObj.toString();
                DbManager.getInstance().updateOnlineBook(onlineBook);
            }
        } catch (Exception e) {
            NovelLogger.logException(e);
        }
    }

    /**
     * 预加载指定章节至缓存
     */
    public final void preloadChapter(String cid) {
        if (TextUtils.isEmpty(cid)) return;
        // Only chapters not yet in the cache are requested.
        if (chapterCache == null || !chapterCache.containsKey(cid)) {
            Long lastPreloadTime = lastPreloadTimes.get(cid);
            // The timestamp is stored before the call, so repeat requests within
            // preloadIntervalMillis are dropped even if the first one never completes.
            if (lastPreloadTime == null || (System.currentTimeMillis() - lastPreloadTime) >= preloadIntervalMillis) {
                lastPreloadTimes.put(cid, System.currentTimeMillis());
                //预加载
                JSONObject hijackParams = new JSONObject();
                try {
                    // true marks a background preload; loadChapter sends false for the chapter the
                    // reader asked for.
                    hijackParams.put("preloadChapter", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppContext.ensureInitialized();
                // Without a network the timestamp is still recorded, so the next attempt for this
                // cid waits a full interval.
                if (NetworkUtils.isNetworkAvailable())
                    DialogManager.getInstance().callJs("getContent", cid, hijackParams.toString());
            }
        }
    }

    /**
     * 预加载前面未缓存的章节和后一章节
     */
    public void preloadAdjacentChapters(String currentCid) {
        // An empty cid falls back to the chapter id of the repository's current book.
        if (TextUtils.isEmpty(currentCid)) {
            BookInfo bookInfo = ReaderDataHolder.repository.currentBook;
            if (bookInfo != null) {
                currentCid = bookInfo.chapterId;
            }
        }
        // A known cid that is not cached stops here, because neighbour ids can only come from
        // cached chapters.
        if (!TextUtils.isEmpty(currentCid) && getChapterFromCache(currentCid) == null)
            return;
        String cid0 = null;
        // The backward walk checks at most two steps: a missing previous chapter is chosen;
        // otherwise the one before it is tried. Reading C with B cached and A missing, cid0
        // becomes A.
        ChapterInfo chapterInfo_minus2 = getChapterFromCache(currentCid);
        // 预加载前一章
        if (chapterInfo_minus2 != null) {
            ChapterInfo chapterInfo_minus1 = getChapterFromCache(chapterInfo_minus2.prevChapterId);
            if (chapterInfo_minus1 == null) {
                cid0 = chapterInfo_minus2.prevChapterId;
            } else {
                ChapterInfo chapterInfo_0 = getChapterFromCache(chapterInfo_minus1.prevChapterId);
                if (chapterInfo_0 == null) {
                    cid0 = chapterInfo_minus1.prevChapterId;
                }
            }
        }

        String cid2 = null;
        // 预加载后一章
        ChapterInfo chapterInfo_1 = getChapterFromCache(currentCid);
        if (chapterInfo_1 != null) {
            ChapterInfo chapterInfo_2 = getChapterFromCache(chapterInfo_1.nextChapterId);
            if (chapterInfo_2 == null) {
                cid2 = chapterInfo_1.nextChapterId;
            }
        }


        // preloadChapter still applies its own cache and interval checks to these ids.
        if (!TextUtils.isEmpty(cid0)) {
            preloadChapter(cid0);
        }
        if (!TextUtils.isEmpty(cid2)) {
            preloadChapter(cid2);
        }
    }

    /**
     * 根据章节id获取缓存章节
     */
    public ChapterInfo getChapterFromCache(String cid) {
        // Empty ids and a missing map both give null.
        if (!TextUtils.isEmpty(cid) && chapterCache != null) {
            return chapterCache.get(cid);
        }
        return null;
    }

    /**
     * 只保留正在阅读的章节
     */
    public void retainOnlyChapter(String cid) {
        // The entry is read before clearing so the chapter being read survives. currentChapter is
        // reset, so later cacheChapter calls build rather than rebuild until it is set again.
        if (TextUtils.isEmpty(cid)) return;
        ChapterInfo storedChapter = chapterCache.get(cid);
        currentChapter = null;
        if (chapterCache != null)
            chapterCache.clear();
        if (storedChapter != null) {
            chapterCache.put(cid, storedChapter);
        }
    }

    /**
     * 盗版站埋点
     */
    public void reportCacheInfo() {
        // Nothing is sent for a negative type, for missing data, or for data whose string form is
        // empty.
        if (hijackType < 0 || hijackData == null || TextUtils.isEmpty(hijackData.toString())) return;
        Object cacheData = null;
        // With type 2 but data of another class, cacheData stays null and the report still goes
        // out with a null payload.
        if (hijackType == 2) {
            try {
                if (hijackData instanceof app.chapter.ChapterInfo) {
                    app.chapter.ChapterInfo data = (app.chapter.ChapterInfo) hijackData;
                    Map<String, Object> data0 = new HashMap<>();
                    data0.put("cid", data.getCoverUrl());
                    data0.put("content", data.getContent());
                    data0.put("title", data.getTitle2());
                    cacheData = data0;
                }
            } catch (Exception e) {
                NovelLogger.logError(e.toString());
            }
        } else {
            cacheData = hijackData;
        }
        Map<String, Object> data1 = new HashMap<>();
        data1.put("dataType", hijackType);
        data1.put("cacheData", cacheData);
        // The report is sent as JSON with the keys dataType and cacheData.
        StringUtils.report("updatePiratedReaderCacheInfo", new JsonUtils().toJson(data1));
    }
}
