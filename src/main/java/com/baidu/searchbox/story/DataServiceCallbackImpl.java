package com.baidu.searchbox.story;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import base.BaseCenter;

import app.book.BookInfo;
import app.book.BookInfoSink;
import app.book.CatalogInfo;
import app.book.ChapterExtra;
import app.book.ChapterInfo;
import app.book.ChapterItem;
import book.ChapterRef;
import app.book.ReaderManager;

import cache.ChapterCache;

import app.chapter.AdResponseProto;
import app.chapter.BookRecord;
import app.chapter.CardList;
import app.chapter.CatalogItem;
import app.chapter.OnlineBook;

import app.ui.util.ToastUtils;

import runtime.AppContext;

import crypto.ChapterCrypto;

import download.DownloadManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import listener.ReaderResultListener;

import novel.ui.NovelLogger;
import novel.ui.NovelPerfLogger;

import net.NetworkUtils;
import net.TaskCallback;

import offline.BookExtra;
import app.novel.offline.BookInfoTask;
import app.novel.offline.ChapterCatalogCallback;
import app.novel.offline.ChapterListCallback;
import app.novel.offline.ContentLoadCallback;
import offline.DebounceTask;
import offline.ItemListLoader;
import app.novel.offline.NovelFileUtils;
import app.novel.offline.NovelUtility;
import offline.PrivateNovelCallback;
import app.novel.offline.ReaderDataManager;
import app.novel.offline.ReaderItem;
import app.novel.offline.ReaderItemList;
import app.novel.offline.ResourceListCallback;
import app.novel.offline.StringMemoryCache;
import offline.ViewContentCallback;

import org.geometerplus.fbreader.Paths;
import org.json.JSONException;
import org.json.JSONObject;

import progress.ReadingReporter;

import app.shelf.DbManager;

import app.novel.reader.ReaderPvStats;

import app.novel.task.ChapterCatalogRequest;
import app.novel.task.ChapterContentTask;
import app.novel.task.NovelChangeSourceTask;

import util.StringUtils;

import novel.shelf.NovelStatUtils;

/**
 * Each instance holds only the application context and the payPromptPending flag; everything else
 * it reads and writes is static, so a second instance sees the same catalog and flags as the
 * first.
 */
public class DataServiceCallbackImpl implements BookInfoSink {

    /**
     * Gates the debug-only Log.d calls throughout; it is read once from AppContext when the class
     * loads.
     */
    public static final boolean DEBUG = AppContext.DEBUG;

    /**
     * Application context taken in the constructor, used to reach the ReaderManager listeners and
     * to show toasts.
     */
    public Context appContext;

    /**
     * Id the reader gave with its last catalog request, since onLoadOrganizedCatalog stores the
     * task id here; -1 means none. notifyCatalogLoadFinished2 only pushes a catalog or status to
     * the reader while it is above 0, and startReader resets it to -1 unless a reload is in
     * progress.
     */
    public static long pendingGid = -1L;
    /**
     * In-memory catalog of the open book; its gid string is compared with a requested gid to
     * decide reuse, and notifyCatalogLoadFinished2 treats null as a failed load.
     */
    public static CatalogInfo catalog;
    /**
     * Catalog read from the book's local directory file, kept so startReader and
     * loadCatalogFromServer2 can merge server data into it and compare update times.
     */
    public static CardList localCatalog;
    /**
     * Chapter data keyed by cid, searched by onLoadOrganizedChapter before any network request;
     * startReader clears it whenever it loads a new catalog, and loadCatalogFromServer2 only
     * prefetches the first chapter while it is empty.
     */
    public static HashMap<String, app.chapter.ChapterInfo> pendingChapters = new HashMap<>();
    /**
     * Cid of the chapter loadFirstChapter last requested; onLoadOrganizedChapter serves that
     * chapter from pendingChapters when the reader asks for the same cid.
     */
    public static String currentCid;

    /**
     * Set when the latest catalog load produced no catalog; notifyCatalogLoadFinished2 reports
     * failure while it is true, even if some catalog is still held.
     */
    public static boolean catalogFailed = false;
    /**
     * True while a catalog reload is under way; notifyCatalogLoadFinished2 clears it and
     * loadCatalogFromServer2 sets it again after a successful fetch. While it is true, startReader
     * keeps pendingGid.
     */
    public static boolean reloadCatalog = false;

    /**
     * Lets onLoadOrganizedChapter show the pay-status toast once: it is cleared when the toast is
     * shown and stays false until something sets it back, such as setPayPromptPending.
     */
    public boolean payPromptPending = true;
    /**
     * Catalog version recorded by the last startReader call that did not reuse memory; a later
     * request for the same book with a different positive version forces a reload.
     */
    public static long cachedCatalogVersion;

    /**
     * Keeps the application context rather than the one passed in, so an Activity handed to the
     * constructor is not held by this object.
     */
    public DataServiceCallbackImpl(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Parses the book's extraInfo JSON into a fresh BookExtra, whose other fields start null or
     * -1, and returns its source; what parseJson does with missing or malformed JSON decides the
     * result.
     */
    public final String getCustomSource(BookInfo bookInfo) {
        BookExtra customData = new BookExtra(null, null, -1, null, null);
        customData.parseJson(bookInfo.extraInfo);
        return customData.source;
    }

    /**
     * Returns the chapter id with surrounding whitespace removed, or an empty string when the
     * reference or its id is null or empty, so callers never get null.
     */
    public final String getTrimmedId(ChapterRef chapterRef) {
        String cid = "";
        if (chapterRef != null && !TextUtils.isEmpty(chapterRef.id)) {
            cid = chapterRef.id.trim();
        }
        return cid;
    }

    /**
     * Same contract as getTrimmedId, applied to the chapter name.
     */
    public final String getTrimmedName(ChapterRef chapterRef) {
        String trimmedName = "";
        if (chapterRef != null && !TextUtils.isEmpty(chapterRef.name)) {
            trimmedName = chapterRef.name.trim();
        }
        return trimmedName;
    }

    /**
     * Prefetches the first chapter of the in-memory catalog and records its cid in currentCid; it
     * does nothing when the catalog is null or empty, when reading the first item throws, or when
     * that item's status is 0.
     */
    public static void loadFirstChapter(long gid) {
        String earliestCid = null;

        if (catalog != null && catalog.size() != 0) {
            ChapterItem firstChapter = null;
            try {
                firstChapter = catalog.getItem(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (firstChapter == null
                    || firstChapter.status == 0) {
                return;
            }

            final boolean useBookStore;
            OnlineBook record = DbManager.getInstance().queryShelfRecord(gid);
            // useBookStore stays true unless the shelf record shows a finished download: with
            // totalBytes 1000 and downloadedBytes 1000 it is false and the task runs through
            // startAsync; with no record, or 0 total bytes, start is used.
            useBookStore = record == null || !(record.totalBytes > 0 && record.downloadedBytes >= record.totalBytes);
            earliestCid = firstChapter.cid;
            // Set before the task starts, so a chapter request arriving while the prefetch runs
            // already knows which cid is being fetched.
            currentCid = earliestCid;

            ChapterContentTask fc = new ChapterContentTask(gid, null, earliestCid,
                    false);
            fc.fromAction = "viewcontent";
            fc.callback = new ViewContentCallback(earliestCid, useBookStore);

            if(useBookStore) {
                fc.start();
            } else {
                fc.startAsync();
            }
        }
    }

    /**
     * Turns a chapter response into the reader's ChapterInfo: otherInfo carries the purchase and
     * bonus fields plus gid and cidPrefix as JSON, and the text comes either from the response
     * itself or from the CDN. A JSON failure leaves otherInfo empty instead of failing the call.
     */
    public static ChapterInfo buildChapterResult(String cid, app.chapter.ChapterInfo info, long gid, String cidPrefix) {
        String contentTxt = "";
        boolean needSaveCache = false;
        // other info
        String otherInfo = "";
        try {
            JSONObject json = new JSONObject();
            json.put("show_autobuy_setting", info.getFreeCount());
            json.put("buy_info", info.getSourceType());
            json.put("bonus_info", info.getBonusInfo());
            json.put("gid", gid);
            json.put("cid", cidPrefix);
            otherInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Non-CDN chapters carry their text in the response; it is decoded with
        // NovelUtility.decodeText and its line breaks normalized.
        if(!info.isCdn()) {
            // 不支持cdn
            String contentTxtBase64 = info.getContent();
            contentTxt = NovelUtility.decodeText(contentTxtBase64);
            contentTxt = normalizeNewlines(contentTxt);
        } else {
            // 支持cdn
            String tmpContent = StringMemoryCache.getCached(info.getCdnContent());
            if(TextUtils.isEmpty(tmpContent)) {
                // 本地cache不存在，则从CDN拉取加密内容
                String _privateKey = info.getEncrypt();
                // loadCdn fetches the encrypted body, after which getCdnContent is read again and
                // decrypted with the key taken before the fetch.
                info.loadCdn();

                contentTxt = ChapterCrypto.decrypt(info.getCdnContent(), _privateKey);

                needSaveCache = true;
            } else {
                // 本地cache存在
                contentTxt = tmpContent;
                contentTxt = normalizeNewlines(contentTxt);
            }
        }

        // After a CDN download only a preview is returned: the decrypted text is decoded, cut to
        // its first 240 characters and normalized. A 5000-character chapter therefore comes back
        // as 240 characters plus line-break changes, and that preview is also what gets cached.
        if(needSaveCache) {
            String _contentMainTxt = NovelUtility.decodeText(contentTxt);
            String _contentPreviewTxt;
            if(_contentMainTxt.length() > 240) {
                _contentPreviewTxt = _contentMainTxt.substring(0, 240);
            } else {
                _contentPreviewTxt = _contentMainTxt;
            }

            // 格式化预览正文，并作为返回内容缓存
            contentTxt = normalizeNewlines(_contentPreviewTxt);
            StringMemoryCache.putCached(info.getCoverUrl(), contentTxt);
        }

        String chapterTitle = info.getTitle();
        return new ChapterInfo(cid, chapterTitle, contentTxt, otherInfo);
    }

    /**
     * Writes the static field, so the id applies to every instance.
     */
    @Override
    public void setPendingGid(long pendingGid) {
        DataServiceCallbackImpl.pendingGid = pendingGid;
    }

    /**
     * Fetches book details on a BookInfoTask; the reply goes to chapterListener with code 0 when
     * JSON arrived and 1 when it was null or the request failed, carrying the same bookInfo in
     * both cases.
     */
    @Override
    public void requestBookInfo(final long taskID, final BookInfo bookInfo) {
        fetch.BookInfoTask task = new fetch.BookInfoTask(bookInfo);
        task.callback = new TaskCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject info) {
                // The JSON is first handed to a BookInfoCallback built with the same bookInfo, and
                // only then is the reader answered.
                new core.BookInfoCallback(null, true, bookInfo).onSuccess(info);
                answer(info != null ? 0 : 1);
            }

            @Override
            public void onFail() {
                answer(1);
            }

            private void answer(int code) {
                ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
                if (listener != null) {
                    listener.onResult(taskID, code, new Object[]{bookInfo});
                }
            }
        };
        task.execute();
    }

    /**
     * Receives the outcome of a catalog load: onLoadSuccess with the shared catalog, or
     * onLoadFailed. When a callback is given, notifyCatalogLoadFinished2 calls exactly one of
     * them.
     */
    public interface CatalogCallback {
        void onLoadSuccess(CatalogInfo catalogInfo);

        void onLoadFailed();
    }

    /**
     * Runs startReader on the NovelStatUtils pool under the name preloadChapter instead of on the
     * caller's thread, so the catalog file read and other synchronous steps inside it do not block
     * that thread.
     */
    public static void postPreloadChapter(final long gid, final int readType, final String action,
                                          final long cachedCatalogVersion, final CatalogCallback callback) {
        NovelStatUtils.executeOnPool(new Runnable() {
            @Override
            public void run() {
                startReader(gid, readType, action, cachedCatalogVersion, callback);
            }
        }, "preloadChapter", 1);
    }

    /**
     * Loads the catalog for gid and reports through notifyCatalogLoadFinished2, choosing among
     * reuse of memory, a txt file for readType 4, a local catalog file followed by an incremental
     * server request, or a full server fetch. It may return before the catalog exists, because the
     * server paths finish in a request callback.
     */
    public static void startReader(long gid, int readType, String action,
                                   long cachedCatalogVersion, CatalogCallback callback) {
        // A negative gid fails at once; catalogFailed is set so a callback gets onLoadFailed.
        if (gid < 0) {
            NovelPerfLogger.sendReadError("-108", "gid < 0 error", StringUtils.toGidString(gid, ""), "");
            catalogFailed = true;
            notifyCatalogLoadFinished2(AppContext.getAppContext(), callback, true);
            return;
        }
        // Cleared up front so a failure recorded for an earlier book does not mark this load as
        // failed.
        catalogFailed = false;
        boolean useMemCatalog = false;
        try {
            if (catalog != null && String.valueOf(gid).equals(catalog.gid)) {
                // Reuse needs the same book, and then the versions block reuse only when both are
                // positive and differ: held 5 and requested 5 reuses, held 5 and requested 7
                // reloads, and requested 0 reuses whatever is held.
                if (cachedCatalogVersion <= 0 || DataServiceCallbackImpl.cachedCatalogVersion <= 0
                        || DataServiceCallbackImpl.cachedCatalogVersion == cachedCatalogVersion) {
                    useMemCatalog = true;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (useMemCatalog) {
            NovelLogger.log("ReaderStart", "use catalog in memory");
            notifyCatalogLoadFinished2(AppContext.getAppContext(), callback, true);
            return;
        }

        // Recorded before the load so the next call compares against it, even if this load later
        // fails.
        DataServiceCallbackImpl.cachedCatalogVersion = cachedCatalogVersion;
        NovelLogger.log("ReaderStart", "s1:onReaderStart()-preloadChapter()");
        // A reload started by onLoadOrganizedCatalog keeps pendingGid so the finished catalog
        // still reaches the waiting reader; a fresh start drops it.
        if (!DataServiceCallbackImpl.reloadCatalog) {
            DataServiceCallbackImpl.pendingGid = -1;
        }
        // The previous book's state is dropped before anything new is loaded, so a failure below
        // leaves catalog null rather than stale.
        DataServiceCallbackImpl.localCatalog = null;
        DataServiceCallbackImpl.catalog = null;
        pendingChapters.clear();

        ReaderPvStats.getInstance().resetMap();

        final Context context = AppContext.getAppContext();
        // txt处理
        if (readType == 4) {
            // For txt books the catalog is built from the file alone and reported at once, success
            // or not; no server request is made.
            DataServiceCallbackImpl.catalog = loadTxtCatalog();
            pendingChapters.clear();
            if (DataServiceCallbackImpl.catalog != null) {
                NovelLogger.log("ReaderStart",
                        "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished() txt");
            } else {
                NovelPerfLogger.sendReadError("-109", "txt create catalog error",
                        StringUtils.toGidString(gid, ""), "");
                DataServiceCallbackImpl.catalogFailed = true;
                NovelLogger.log("ReaderStart",
                        "s1:onReaderStart()-preloadChapter()\uff0dtxt loadCatalog error");
            }
            notifyCatalogLoadFinished2(context, callback, true);
            return;
        } else {
            BookRecord record = DbManager.getInstance().queryBookRecord(gid);
            // A valid book record skips the local-catalog path below and goes to the server; it
            // also stops loadCatalogFromServer2 from saving the merged catalog to file.
            boolean isReaderRecord = DbManager.getInstance().isValidRecord(record);
            NovelLogger.log("ReaderStart",
                    "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() start");
            long localStart = System.currentTimeMillis();
            // The catalog file is read synchronously here, and the time it takes is reported as
            // start_reader_s2 velocity.
            DataServiceCallbackImpl.localCatalog = NovelUtility.loadCatalog(gid + "");
            NovelPerfLogger.sendReaderVelocity("start_reader_s2",
                    "load_local_directory",
                    System.currentTimeMillis() - localStart + "",
                    StringUtils.toGidString(gid, ""),
                    "");
            NovelLogger.log("ReaderStart",
                    "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() end");

            // 联网且本地没有目录时，直接向服务端拉取
            boolean catalogNotAvailable = NetworkUtils.isOnline() && DataServiceCallbackImpl.localCatalog == null;
            // Online with no catalog file, the whole catalog is requested with preloadPage 2 and
            // an empty update time, and the server callback does the notifying. Offline with no
            // file also reaches loadCatalogFromServer2 further down, with preloadPage 0.
            if (catalogNotAvailable) {
                NovelLogger.log("ReaderStart", "update catalog from server reload=true");
                DataServiceCallbackImpl.reloadCatalog = true;
                NovelPerfLogger.forceUpdate = true;
                loadCatalogFromServer2(readType, gid, "", 2, action, callback, isReaderRecord);
                return;
            }

            String updateTime = "";
            String cid = "";
            int preloadPage = 0;
            // The local catalog is used directly only for books without a valid book record; the
            // three branches below only choose what the follow-up server request asks for.
            if (!isReaderRecord && DataServiceCallbackImpl.localCatalog != null) {
                final boolean isGidDir =
                        NovelUtility.isBookDownloaded(gid) || NovelUtility.isDownloadedDir(gid);
                if (DataServiceCallbackImpl.localCatalog != null
                        && TextUtils.isEmpty(DataServiceCallbackImpl.localCatalog.getGid())) {
                    DataServiceCallbackImpl.localCatalog.setGid(String.valueOf(gid));
                }
                AdResponseProto.newBuilder();
                List<CatalogItem> list = DataServiceCallbackImpl.localCatalog == null ? null
                        : DataServiceCallbackImpl.localCatalog.getItems();
                if (list != null && list.size() > 0) {
                    CatalogItem item1 = list.get(0);
                    // A first chapter with lock state 2 in a book that isn't downloaded asks for
                    // everything again: empty cid and update time, preloadPage 0.
                    if (item1 != null && item1.getLockState() == 2 && !isGidDir) {
                        if (DEBUG) {
                            Log.d("DataServiceCallbackImpl", "appendMod NOVEL_MOD_REPLACE ");
                        }
                        cid = "";
                        updateTime = "";
                        preloadPage = 0;
                    } else if (DataServiceCallbackImpl.localCatalog != null
                            && NovelUtility.hasSwitchedAccount(
                            DataServiceCallbackImpl.localCatalog.getUid(), context)) {
                        // When the catalog file belongs to another account, the update time and
                        // cid are dropped and preloadPage becomes 2.
                        updateTime = "";
                        cid = "";
                        preloadPage = 2;
                    } else {
                        // Otherwise a catalog not marked optimize asks with preloadPage 2 and an
                        // empty cid, while an optimize one asks from its last cid; both send the
                        // file's update time.
                        if (DataServiceCallbackImpl.localCatalog == null
                                || !DataServiceCallbackImpl.localCatalog
                                .isOptimize()) {
                            preloadPage = 2;
                        } else {
                            cid = (DataServiceCallbackImpl.localCatalog == null)
                                    ? "" : DataServiceCallbackImpl.localCatalog.getLastCid();

                        }
                        updateTime = DataServiceCallbackImpl.localCatalog == null
                                ? "" : DataServiceCallbackImpl.localCatalog.getUpdateTime();

                    }
                    NovelLogger.log("ReaderStart",
                            "s1-2:onReaderStart()-preloadChapter()\uff0dtransferCatalog() start");
                    // The local catalog becomes the shared one right away, so the reader can open
                    // before the server answers, and loadFirstChapter prefetches its first
                    // chapter.
                    DataServiceCallbackImpl.catalog = NovelUtility.transferCatalog(DataServiceCallbackImpl.localCatalog);
                    loadFirstChapter(gid);
                    NovelLogger.log("ReaderStart",
                            "s1:onReaderStart()-preloadChapter()\uff0dtransferCatalog() end");
                    if (readType != 4 && DataServiceCallbackImpl.catalog != null) {
                        NovelLogger.log("ReaderStart",
                                "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished()");
                        // The reader is told about the local catalog first, and only then is a
                        // ChapterCatalogRequest started with a ChapterListCallback; the return
                        // skips the full server fetch below.
                        notifyCatalogLoadFinished2(context, callback, true);
                        BookInfo bookInfo = new BookInfo();
                        bookInfo.gid = StringUtils.toGidString(gid, "");
                        // Pay information is requested when the first chapter has lock state 2 or
                        // a non-zero vip flag.
                        boolean needPayInfo = item1 != null
                                && (item1.getLockState() == 2 || item1.getVipFlag() != 0);

                        ChapterCatalogRequest chapterCatalogRequest = new ChapterCatalogRequest(
                                NovelUtility.parseLongOrDefault(bookInfo.gid), null);

                        long loadBookRecordStartTime = System.currentTimeMillis();
                        if (!TextUtils.isEmpty(action)) {
                            chapterCatalogRequest.fromAction = action;
                        }
                        chapterCatalogRequest.callback = new ChapterListCallback(loadBookRecordStartTime,
                                bookInfo, null, needPayInfo, cid, context);
                        chapterCatalogRequest.updateTime = updateTime;
                        chapterCatalogRequest.cid = cid;
                        chapterCatalogRequest.start();
                        return;
                    }
                }
            }
            // Reached when no catalog was built locally: with a valid book record, with no catalog
            // file, or with an empty item list. The server fetch then uses an empty update time
            // and preloadPage 0, unless transferCatalog returned null for a non-empty list, in
            // which case the values chosen above are sent.
            if (DataServiceCallbackImpl.catalog == null) {
                // 重新加载目录
                DataServiceCallbackImpl.reloadCatalog = true;
                NovelPerfLogger.forceUpdate = true;
                loadCatalogFromServer2(readType, gid, updateTime, preloadPage,
                        action, callback, isReaderRecord);
            }
        }
    }

    /**
     * 加载本地txt目录
     */
    public static CatalogInfo loadTxtCatalog() {
        // Builds the txt catalog from the book ReaderDataManager holds; null when there is no book
        // or its file is gone. Normally the item list from ItemListLoader is used unchanged.
        OnlineBook onlineBook = ReaderDataManager.getInstance().bookInfo;
        if (onlineBook == null) {
            return null;
        }
        final String fileName = onlineBook.filePath;
        final File file = new File(fileName);
        if (!file.exists()) {
            return null;
        }
        ReaderItemList items = ItemListLoader.loadItemList(
                onlineBook.gid, onlineBook.filePath, String.valueOf(onlineBook.downloadId));
        ReaderItemList result = items;
        if (items != null) {
            int sum = 0;
            for (int i = 0, size = items.size(); i < size; i++) {
                ReaderItem item = items.get(i);
                // Per the comment below, an item of 26214400 or more characters switches to fixed
                // slicing: the whole file is cut into 4096-character items and the loaded list is
                // replaced. Only the first such item triggers it, since the outer loop breaks
                // afterwards.
                if (item != null && item.length >= 26214400) {
                    // 文件过大时按固定长度重新切分
                    result = null;
                    final Context context = AppContext.getAppContext();
                    OnlineBook mBookInfo = ReaderDataManager.getInstance().bookInfo;
                    if (mBookInfo == null) {
                        break;
                    }
                    final String filePath = mBookInfo.filePath;
                    final File file2 = new File(filePath);
                    if (!file2.exists()) {
                        break;
                    }

                    ReaderItemList loadedItems = ReaderDataManager.getInstance().getItems();
                    if (loadedItems == null) {
                        break;
                    }

                    // The manager's own list is cleared in place because the new slices are added
                    // to that same object, which then becomes the result.
                    if (loadedItems.size() > 0) {
                        loadedItems.clear(); // 将已缓存的对象清空
                    }

                    FileInputStream fis = null;
                    BufferedInputStream bufI = null;
                    BufferedReader reader = null;

                    try {
                        final long fileLength = file2.length();
                        // An empty file still gets one item with single-space text and zero
                        // offsets, so the catalog has one entry.
                        if (fileLength <= 0) {
                            ReaderItem readerItem = new ReaderItem();
                            readerItem.id = mBookInfo.gid + "_0";
                            readerItem.index = 0;
                            readerItem.text = " ";
                            readerItem.offset = 0;
                            readerItem.setEndOffset(0);
                            readerItem.length = 0;
                            loadedItems.add(readerItem);
                        } else {
                            // The charset is detected per file, and loadTxtChapter detects it the
                            // same way before seeking, so the char offsets counted here match what
                            // it reads later.
                            final String charset = ReaderDataManager.getInstance().detectCharset(context, filePath);
                            fis = new FileInputStream(file2);
                            bufI = new BufferedInputStream(fis);
                            reader = new BufferedReader(new InputStreamReader(bufI, charset));

                            char[] buffer = new char[4096];
                            int readerItemIndex = 0; // ReaderItem的数组下标index
                            int readerItemLength; // 每个ReaderItem内容的实际长度
                            int currentOffset = 0; // 当前内容的初始位置
                            // Offsets count chars, not bytes. A 10000-char file gives items 0 and
                            // 1 of 4096 chars at offsets 0 and 4096 with end offsets 4096 and
                            // 8192, then item 2 of 1808 chars at offset 8192 with end offset sum -
                            // 1 = 9999.
                            while ((readerItemLength = reader.read(buffer)) != -1) {
                                sum += readerItemLength;
                                // A read shorter than the buffer is taken as the end of the file:
                                // the last item is added and the loop stops without waiting for
                                // -1.
                                if (readerItemLength < 4096) {
                                    // 最后一段
                                    ReaderItem readerItem = new ReaderItem();
                                    readerItem.id = mBookInfo.gid + "_" + readerItemIndex;
                                    readerItem.index = readerItemIndex;
                                    readerItem.text = " ";
                                    readerItem.offset = currentOffset;
                                    readerItem.setEndOffset(sum - 1);
                                    readerItem.length = readerItemLength;
                                    loadedItems.add(readerItem);
                                    break;
                                }
                                ReaderItem readerItem = new ReaderItem();
                                readerItem.id = mBookInfo.gid + "_" + readerItemIndex;
                                readerItem.index = readerItemIndex;
                                readerItem.text = " ";
                                readerItem.offset = currentOffset;
                                currentOffset += readerItemLength;
                                readerItem.setEndOffset(currentOffset);
                                readerItem.length = readerItemLength;
                                loadedItems.add(readerItem);
                                readerItemIndex++;
                            }
                        }
                        // Assigned only after slicing completes, so an exception leaves result
                        // null.
                        result = loadedItems;
                    } catch (RuntimeException e) {
                        NovelStatUtils.printIfDebug(e);
                    } catch (Exception e) {
                        NovelStatUtils.printIfDebug(e);
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (bufI != null) {
                                bufI.close();
                            }
                            if (reader != null) {
                                reader.close();
                            }
                        } catch (Exception e) {
                            NovelStatUtils.printIfDebug(e);
                        }
                    }
                    break;
                }
            }
        }

        // The gid goes in as a string; a null result is passed to buildCatalog too, and what it
        // returns then decides whether startReader marks the txt load as failed.
        return ReaderDataManager.getInstance().buildCatalog(String.valueOf(onlineBook.gid), result);
    }

    /**
     * Prefetches one chapter asynchronously with a DebounceTask callback carrying the cid, name
     * and load source; an empty cid does nothing.
     */
    public static void sendPreparedContent(long gid, String name, String cid, int loadSrc) {
        if (!TextUtils.isEmpty(cid)) {
            ChapterContentTask task = new ChapterContentTask(gid, null, cid, false);
            task.fromAction = "viewcontent";
            task.callback = new DebounceTask(cid, name, loadSrc);
            task.startAsync();
        }
    }

    /**
     * Single exit for catalog loads: it clears reloadCatalog, tells the callback, then, when a
     * reader request waits in pendingGid, pushes the catalog to ReaderManager or, with reload
     * true, reports status 1. A load counts as a success only when catalogFailed is false and
     * catalog is non-null.
     */
    public static void notifyCatalogLoadFinished2(Context context, CatalogCallback callback, boolean reload) {
        NovelLogger.log("updateCatalog", "notifyCatalogLoadFinished,reload= false");
        DataServiceCallbackImpl.reloadCatalog = false;
        if (callback != null) {
            if (!DataServiceCallbackImpl.catalogFailed && DataServiceCallbackImpl.catalog != null) {
                callback.onLoadSuccess(DataServiceCallbackImpl.catalog);
            } else {
                callback.onLoadFailed();
            }
        }

        String logMsg = "catalog not ready";
        // With reload false and no catalog, the waiting reader gets nothing from this call; a
        // later call with reload true, such as the one in loadCatalogFromServer2's request
        // callback, is the one that reports status 1.
        if (DataServiceCallbackImpl.pendingGid > 0) {
            logMsg = "catalog ready";
            if (!DataServiceCallbackImpl.catalogFailed && DataServiceCallbackImpl.catalog != null) {
                Log.d("lastPageInHost", "load new catalog");
                ReaderManager.getInstance(context).
                        notifyCatalogResult(pendingGid, 0, DataServiceCallbackImpl.catalog);
            } else if (reload) {
                ReaderManager.getInstance(context).
                        notifyCatalogStatus(pendingGid, 1);
            }
            NovelLogger.log("ReaderStart",
                    StringUtils.builderOf("s2-end1:notifyCatalogLoadFinished() :")
                            .append(System.currentTimeMillis() - NovelPerfLogger.readerStartTime).toString());
        }

        NovelLogger.log("DataServiceCallbackImpl", logMsg);
    }

    public static String resolveChapterUrl(DataServiceCallbackImpl callbackImpl, long gid) {
        Context context = callbackImpl.appContext;
        BaseCenter.getInstance();
        return null;
    }

    /**
     * Starts a catalog request from the catalog's last chapter, answering chapterListener with
     * code 1 on invalid input or when the request does not start; otherwise
     * ChapterCatalogCallback, given this instance, the task id, the source and the last cid,
     * produces the answer.
     */
    @Override
    public void onLoadChapter(final long taskID, BookInfo chapterInfo, CatalogInfo catalogInfo) {
        if (chapterInfo == null) {
            NovelPerfLogger.sendReadError("-128", "book null error", "", "");
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            return;
        }
        long gid = NovelUtility.parseLongOrDefault(chapterInfo.gid);
        // A negative gid, a null catalog or one whose valid flag is false all end the call with
        // code 1.
        if (gid < 0 || catalogInfo == null || !catalogInfo.valid) {
            NovelPerfLogger.sendReadError("-129", "gid < 0 error", StringUtils.toGidString(gid, ""), "");
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            return;
        }

        String cpSrc = getCustomSource(chapterInfo);

        String lastCid = catalogInfo.lastCid;
        // lastCid may hold JSON; when NovelUtility.getJsonString finds a non-empty cid field in
        // it, that value replaces the raw string, otherwise the raw string is kept.
        if (!TextUtils.isEmpty(lastCid)) {
            String cid = NovelUtility.getJsonString(lastCid, "cid");
            if (!TextUtils.isEmpty(cid)) {
                lastCid = cid;
            }
        }

        if (TextUtils.isEmpty(lastCid)) {
            NovelPerfLogger.sendReadError("-130", "lastcid null error", StringUtils.toGidString(gid, ""), lastCid);
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            return;
        }

        ChapterCatalogRequest chapterCatalogRequest = new ChapterCatalogRequest(gid, cpSrc);

        long currentTime = System.currentTimeMillis();
        chapterCatalogRequest.callback = new ChapterCatalogCallback(this, currentTime, chapterInfo,
                taskID, cpSrc, lastCid);
        if (!TextUtils.isEmpty(lastCid)) {
            chapterCatalogRequest.cid = lastCid;
        }
        if (!chapterCatalogRequest.start()) {
            NovelPerfLogger.sendReadError("-134", "start net task error in chapter",
                    StringUtils.toGidString(gid, ""), "");
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
        }
    }

    /**
     * Answers the reader's catalog request: the task id is kept in pendingGid so
     * notifyCatalogLoadFinished2 can address the reply. When the held catalog belongs to another
     * book, or a reload is flagged, startReader runs synchronously here with the book's last
     * update time as version.
     */
    @Override
    public void onLoadOrganizedCatalog(long taskID, BookInfo chapterInfo, CatalogInfo catalogInfo) {
        DataServiceCallbackImpl.pendingGid = taskID;
        NovelLogger.log("ReaderStart",
                "s2:onLoadOrganizedCatalog() from reader");
        if (chapterInfo == null || TextUtils.isEmpty(chapterInfo.gid)) {
            notifyCatalogLoadFinished2(appContext, null, false);
            return;
        }

        long gid = NovelUtility.parseLongOrDefault(chapterInfo.gid);
        // A catalog held for another book (or none) is not this book's: it is loaded as a reload.
        if (gid > 0 && (catalog == null || !String.valueOf(gid).equals(catalog.gid))) {
            DataServiceCallbackImpl.reloadCatalog = true;
        }
        if (DataServiceCallbackImpl.reloadCatalog && gid > 0) {
            long lastUpdateTime = NovelUtility.getLastUpdateTime(chapterInfo);
            startReader(gid, chapterInfo.readType, "reload", lastUpdateTime, null);
        }

        // Checked after startReader returns: if it began a server fetch, catalogFailed is still
        // false and the call below reports only what memory holds, while the request callback
        // reports again with reload true. Only a failure already recorded leads to the retry
        // below.
        if (!DataServiceCallbackImpl.catalogFailed) {
            notifyCatalogLoadFinished2(appContext, null, false);
            return;
        }
        if (TextUtils.isEmpty(chapterInfo.gid)) {
            notifyCatalogLoadFinished2(appContext, null, false);
            return;
        }
        if (gid < 0) {
            NovelPerfLogger.sendReadError("-108", "gid < 0 error", chapterInfo.gid, chapterInfo.source);
            notifyCatalogLoadFinished2(appContext, null, false);
            return;
        } else {
            // Retries the catalog from the server with no update time, preloadPage 0, no action,
            // no callback and no book record, so a merged result is also saved to file.
            loadCatalogFromServer2(chapterInfo.readType, gid, "", 0, null, null, false);
        }
    }

    /**
     * Requests the catalog from the server and merges it with the catalog file re-read here. Every
     * outcome, including a request that fails to start, ends in notifyCatalogLoadFinished2 with
     * reload true, so a reader waiting in pendingGid is answered either way.
     */
    public static void loadCatalogFromServer2(final int readType, final long gid,
                                              String updateTime, final int preloadPage, final String action,
                                              final CatalogCallback callback, final boolean isReaderRecord) {
        NovelLogger.log("ReaderStart",
                "s2:onReaderStart()-loadCatalogFromServer() start");
        // 向服务器拉取目录
        DataServiceCallbackImpl.localCatalog = NovelUtility.loadCatalog(String.valueOf(gid));
        // Captured now so the merge works on the catalog file as read for this request, even if
        // the static field changes before the answer arrives.
        final CardList catalogInfo = DataServiceCallbackImpl.localCatalog;

        ChapterCatalogRequest chapterCatalogRequest = new ChapterCatalogRequest(gid, "");
        final long chapterCatalogStartTime = System.currentTimeMillis();

        if (!TextUtils.isEmpty(action)) {
            chapterCatalogRequest.fromAction = action;
        }
        final Context appCtx = AppContext.getAppContext();
        chapterCatalogRequest.callback = new TaskCallback() {

            @Override
            public void onFail() {
                NovelPerfLogger.sendReaderVelocity("request_return", "chapter",
                        System.currentTimeMillis() - chapterCatalogStartTime + "",
                        StringUtils.appendGid(new StringBuilder(), gid, ""), "");
                // On network failure txt books still get a catalog from their file, and then the
                // load counts as successful.
                DataServiceCallbackImpl.catalogFailed = true;

                // txt处理
                if (readType == 4) {
                    DataServiceCallbackImpl.catalog = loadTxtCatalog();
                    if (DataServiceCallbackImpl.catalog != null) {
                        DataServiceCallbackImpl.catalogFailed = false;
                    }
                }
                notifyCatalogLoadFinished2(appCtx, callback, true);
                NovelLogger.log("ReaderStart",
                        "s2:loadCatalogFromServer() net exception");
            }

            @Override
            public void onSuccess(Object obj) {
                CardList catalog = (CardList) obj;
                NovelPerfLogger.sendReaderVelocity("request_return", "chapter",
                        System.currentTimeMillis() - chapterCatalogStartTime + "",
                        StringUtils.appendGid(new StringBuilder(), gid, ""), "");
                // A null result is reported as a failed load to the callback and the reader.
                if (catalog == null) {
                    DataServiceCallbackImpl.catalogFailed = true;
                    notifyCatalogLoadFinished2(appCtx, callback, true);
                    return;
                }
                // A full update deletes the catalog file before merging unless preloadPage is 2;
                // the merge still receives the copy captured above.
                if (catalog.isUpdateAll() && preloadPage != 2) {
                    NovelUtility.deleteCatalogFile("" + gid);
                }
                CardList merged = NovelUtility.mergeCatalog(catalogInfo, "", catalog, preloadPage,
                        true, catalog.isOptimize(), false);
                merged.setGid(String.valueOf(gid));

                NovelLogger.log("ReaderStart",
                        "s2:loadCatalogFromServer() onSuccess - isUpdateAll:" + catalog.isUpdateAll());

                // 更新catalog
                NovelLogger.log("updateCatalog", "update mResultCatalog from server");
                // The merged catalog, with its gid set to the requested book, replaces the shared
                // one before the reader is notified.
                DataServiceCallbackImpl.catalog = NovelUtility.transferCatalog(merged);
                // the server answered: a failure of an earlier request no longer holds
                DataServiceCallbackImpl.catalogFailed = false;

                NovelLogger.log("ReaderStart",
                        "s2:loadCatalogFromServer() onSuccess - transferCatalog:");
                // 通知阅读器补充目录列表
                notifyCatalogLoadFinished2(appCtx, callback, true);
                // Books with a valid book record are not written back to the catalog file; others
                // are saved on the pool by saveBookDirectory.
                if (!isReaderRecord) {
                    saveBookDirectory(merged, "" + gid);
                }
                String newItemId = catalog.getUpdateTime();
                // Set after notifyCatalogLoadFinished2, which clears it, so the flag stays true
                // once a fresh catalog has arrived. The reload event is posted only when no local
                // catalog exists or the server's update time differs from the one in the static
                // localCatalog.
                DataServiceCallbackImpl.reloadCatalog = true;
                NovelLogger.log("updateCatalog", "notify reader to reload catalog, reload=true");
                if (DataServiceCallbackImpl.localCatalog == null
                        || !TextUtils.equals(newItemId, DataServiceCallbackImpl.localCatalog.getUpdateTime())) {
                    StringUtils.postEvent("reload", "");
                }

                // Prefetches the first chapter only while pendingChapters is empty.
                if (DataServiceCallbackImpl.getCatalog() != null
                        && DataServiceCallbackImpl.pendingChapters.size() == 0) {
                    loadFirstChapter(gid);
                }
            }
        };
        chapterCatalogRequest.updateTime = updateTime;
        // start returning false means no request was sent and no callback will come, so failure is
        // reported here instead.
        if (!chapterCatalogRequest.start()) {
            DataServiceCallbackImpl.catalogFailed = true;
            notifyCatalogLoadFinished2(appCtx, callback, true);
        }
    }

    /**
     * obtain chapter content
     */
    @Override
    public void onLoadOrganizedChapter(final long taskID, BookInfo bookInfo, CatalogInfo catalogInfo,
                                       ChapterInfo loadResult, boolean reload) {

        // Serves one chapter to the reader. Blocked chapters get a tip array with code 1;
        // otherwise offline files are tried first, then the txt file for readType 4, then chapters
        // already in pendingChapters, and last a ChapterContentTask whose ContentLoadCallback gets
        // this instance and the task id.
        NovelLogger.log("ReaderStart", "s2-3 onLoadOrganizedChapter");
        if (loadResult == null || bookInfo == null) {
            NovelPerfLogger.sendReadError("-115", "book null or chapter null error", "", "");
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            return;
        }

        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);

        if (gid < 0) {
            NovelPerfLogger.sendReadError("-116", "gid < 0 error",
                    StringUtils.toGidString(gid, ""), loadResult.cid);
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            return;
        }

        // A tipType of 3, or a book DownloadManager marks as restricted, gets the same
        // four-element tip, two strings followed by -1 and 3, sent with code 1 instead of content.
        if (loadResult.tipType == 3) {
            Object[] tip = {"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002",
                    "\u524d\u5f80\u4e0b\u7ae0", -1, 3};
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, tip);
            }
            return;
        }

        if (DownloadManager.isRestricted(bookInfo.gid)) {
            Object[] tip = {"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002",
                    "\u524d\u5f80\u4e0b\u7ae0", -1, 3};
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, tip);
            }
            return;
        }

        // The chapter's extra supplies the source id and the cid used for both offline lookup and
        // the content task; without it cp and cpSrc stay null and the offline id and word stay
        // empty.
        final ChapterExtra chapterLabel1 = loadResult.extra;
        String cp = null;
        String cpSrc = null;
        String offlineWord = "";
        String offlineID = "";
        if (chapterLabel1 != null) {
            cp = chapterLabel1.sourceId;
            cpSrc = chapterLabel1.cid;
        }

        if (chapterLabel1 != null) {
            offlineID = chapterLabel1.offlineId;
            offlineWord = chapterLabel1.offlineWord;
        }

        boolean isNewFormat = NovelUtility.checkOfflineInNewFormat(loadResult, bookInfo.gid);

        if (isNewFormat) {
            NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                    "checkOfflineInNewFormat : true");
            // New-format offline lookup needs cpSrc in the form prefix|name; when it is empty or
            // does not split into exactly two parts, the method returns without answering the
            // reader. For 12|34 the file path is built from the gid and 34.
            if (TextUtils.isEmpty(cpSrc)) {
                return;
            }
            String[] vals = cpSrc.split("\\|");
            if (vals.length != 2) {
                return;
            }
            String pathName = DownloadManager.getChapterPath(bookInfo.gid, vals[1]);
            // The last argument is true when the book's encryptFlag is 0. Null from
            // readOfflineText means the file could not be used, while an empty string is still
            // sent as content.
            String offlineTxt = NovelUtility.readOfflineText(pathName, offlineID,
                    TextUtils.equals(bookInfo.encryptFlag, "0"));
            if (offlineTxt != null) {
                if (!TextUtils.isEmpty(offlineTxt)) {
                    if (!offlineTxt.endsWith("\r\n")) {
                        offlineTxt = StringUtils.appendSuffix(offlineTxt, "\r\n");
                    }
                }
                ChapterInfo resp = new ChapterInfo(
                        cpSrc, loadResult.title, offlineTxt, loadResult.extraInfo);
                resp.status = loadResult.status;
                ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
                if (listener != null) {
                    listener.onResult(taskID, 0, new Object[]{resp});
                }

                NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                        StringUtils.builderOf("loadoffline chapter success : ").append(loadResult.title).toString());
            } else {
                // The toast appears only for the chapter at the current read progress, so failures
                // of prefetched chapters stay silent.
                if (appContext != null
                        && loadResult.index == ReaderManager.getInstance(appContext).getReadProgress()) {
                    ToastUtils.makeText(appContext,
                            com.example.novelaarmerge.R.string.novel_load_offline_file_error).show(false);
                }
                NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "offline file error");
            }
        } else {
            String logMsg;
            // Older offline data: the downloaded-book directory is tried first, then the gid
            // directory, then the old single-file format found through offlineCatalog.
            if (!NovelUtility.checkOfflineByCatalog(loadResult)) {
                logMsg = "checkOfflineByCatalog : false";
            } else {
                NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                        "checkOfflineByCatalog : true");
                NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                        "NovelSegmentSwitch : useNewFormat");
                String targetName;
                String offlineTxt;
                if (NovelUtility.isBookDownloaded(gid)) {
                    NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                            "checkOfflineInNewFormat : true");
                    String offlineDir = NovelFileUtils.getOfflineDataDir(gid);
                    String chapterName = cpSrc.split("\\u007C")[1];
                    String bucket = NovelFileUtils.getSuffixBucket(chapterName);
                    targetName = offlineDir + File.separator + bucket + File.separator +
                            chapterName + ".txt";
                    offlineTxt = NovelUtility.readOfflineText(targetName, offlineID,
                            TextUtils.equals(bookInfo.encryptFlag, "0"));
                } else if (NovelUtility.isDownloadedDir(gid)) {
                    NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                            "checkOfflineInNewFormat : true");
                    String offlineDir = NovelFileUtils.getGidDir(gid);
                    String chapterName = cpSrc.split("\\u007C")[1];
                    String bucket = NovelFileUtils.getSuffixBucket(chapterName);
                    targetName = offlineDir + File.separator + bucket + File.separator +
                            chapterName + ".txt";
                    offlineTxt = NovelUtility.readOfflineText(targetName, offlineID,
                            TextUtils.equals(bookInfo.encryptFlag, "0"));
                } else {
                    NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                            "checkOfflineInNewFormat : false");
                    String offlineCatalog = null;
                    if (chapterLabel1 != null) {
                        offlineCatalog = chapterLabel1.offlineCatalog;
                    }
                    String offlineFile = "";
                    if (!TextUtils.isEmpty(offlineCatalog)) {
                        offlineFile = DbManager.getInstance().findOfflineFile(offlineCatalog);
                    }
                    // The old format is used only when isOldOfflineValid accepts the file found
                    // for the catalog; otherwise offlineTxt stays null and the toast path follows.
                    if (NovelUtility.isOldOfflineValid(offlineFile, offlineCatalog)) {
                        NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                                "checkOfflineInOldFormat : true");
                        offlineTxt = NovelUtility.readOldOfflineText(offlineFile, offlineID, offlineWord,
                                TextUtils.equals(bookInfo.encryptFlag, "0"));
                    } else {
                        NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                                "checkOfflineInOldFormat : false");
                        offlineTxt = null;
                    }
                }
                // A readable file answers with code 0 and returns; a missing one falls through to
                // the txt and online loading below.
                if (offlineTxt != null) {
                    if (!TextUtils.isEmpty(offlineTxt)) {
                        if (!offlineTxt.endsWith("\r\n")) {
                            offlineTxt = StringUtils.appendSuffix(offlineTxt, "\r\n");
                        }
                    }
                    ChapterInfo resp = new ChapterInfo(
                            cpSrc, loadResult.title, offlineTxt, loadResult.extraInfo);
                    resp.status = loadResult.status;
                    ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
                    if (listener != null) {
                        listener.onResult(taskID, 0, new Object[]{resp});
                    }

                    NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter",
                            StringUtils.builderOf("loadoffline chapter success : ").append(loadResult.title).toString());
                    return;
                }
                if (appContext != null
                        && loadResult.index == ReaderManager.getInstance(appContext).getReadProgress()) {
                    ToastUtils.makeText(appContext,
                            com.example.novelaarmerge.R.string.novel_load_offline_file_error).show(false);
                }
                logMsg = "offline file error";
            }
            NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", logMsg);
        }

        // txt books are read from the local file at the matching item's offset; null from
        // loadTxtChapter is reported with code 1.
        if (bookInfo.readType == 4) {
            ChapterInfo resp = loadTxtChapter(appContext, loadResult);
            if (resp != null) {
                ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
                if (listener != null) {
                    listener.onResult(taskID, 0, new Object[]{resp});
                }
            } else {
                NovelPerfLogger.sendReadError("-117", "txt chapter parse error",
                        bookInfo.gid, "");
                ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
                if (listener != null) {
                    listener.onResult(taskID, 1, new Object[0]);
                }
            }
            return;
        }

        NovelFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "load online data");
        BaseCenter.getInstance();
        int chapterNum = loadResult.index;
        boolean autoBuyFlag;
        // When the first test holds, autoBuyFlag marks chapters more than one past the progress of
        // a ready reader, or any chapter other than the progress when the reader isn't ready. With
        // progress 10 and a ready reader, chapter 12 is abandoned with code 7 and chapter 11 is
        // loaded.
        if (!NovelUtility.isSsp() && TextUtils.equals("1", null)) {
            boolean readerReady = ReaderManager.getInstance(appContext).isReaderReady();
            int readProgress = ReaderManager.getInstance(appContext).getReadProgress();
            autoBuyFlag = readerReady && chapterNum - readProgress > 1
                    || !readerReady && chapterNum != readProgress;
        } else {
            autoBuyFlag = false;
        }
        if (autoBuyFlag) {
            if (DEBUG) {
                Log.d("DataServiceCallbackImpl",
                        "Abandon prefech task because autobuy = AUTOBUY_STATUS_ON!");
            }
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 7, new Object[0]);
            }
            return;
        }

        try {
            ChapterInfo resp = null;
            app.chapter.ChapterInfo cached;
            // A chapter prefetched by loadFirstChapter is served when the reader asks for
            // currentCid and pendingChapters holds it; buildCachedChapter returns null for
            // incomplete data, which falls through to the next lookup.
            if (!TextUtils.isEmpty(currentCid) && pendingChapters != null && pendingChapters.get(currentCid) != null
                    && currentCid.equals(loadResult.cid)
                    && (cached = pendingChapters.get(currentCid)) != null) {
                resp = buildCachedChapter(currentCid, loadResult, cached);
            }
            if (resp != null) {
                ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
                if (listener != null) {
                    listener.onResult(taskID, 0, new Object[]{resp});
                }
                return;
            }

            ChapterExtra label = loadResult.extra;
            String chapterId = null;
            if (label != null) {
                chapterId = label.cid;
            }

            app.chapter.ChapterInfo info = null;
            // Next the chapter is looked up by the cid from its extra; its CDN content is
            // decrypted with its own key and stored back as content before the response is built.
            if (pendingChapters != null) {
                info = pendingChapters.get(chapterId);
            }
            if (info != null) {
                // 解析并初始化info
                String tempChapterToken = info.getEncrypt();
                String _contentTxtBase64 = info.getCdnContent();
                String tempStr = ChapterCrypto.decrypt(_contentTxtBase64, tempChapterToken);
                info.setContent(tempStr);
                ChapterInfo cachedResp = buildCachedChapter(chapterId, loadResult, info);
                // Only a non-empty result is sent; otherwise, and on any exception in this block,
                // the content task below runs.
                if (cachedResp != null && !TextUtils.isEmpty(cachedResp.content)) {
                    ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
                    if (listener != null) {
                        listener.onResult(taskID, 0, new Object[]{cachedResp});
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        NovelLogger.log("ReaderStart",
                "s2-4 content task start");
        // The network task gets the source id, the cid from the extra and the reload flag.
        ChapterContentTask task = new ChapterContentTask(gid, cp, cpSrc, reload);
        final long chapterContentStartTime = System.currentTimeMillis();

        task.fromAction = "viewcontent";
        int pageMode = bookInfo.pageMode;
        // pageMode 2 leaves the task's readMode at its default; any other mode is passed on.
        if (pageMode != 2) {
            task.readMode = pageMode;
        }
        task.autoBuy = DbManager.getInstance().isAutoBuy(gid);
        getCustomSource(bookInfo);

        final String chapterId2 = loadResult.cid;
        final ChapterExtra chapterLabel = loadResult.extra;
        final String cid2 = chapterLabel != null ? chapterLabel.cid : null;

        final boolean isSSP = NovelUtility.isSsp();

        task.callback = new ContentLoadCallback(this, chapterContentStartTime, bookInfo,
                cid2, gid, taskID, isSSP, loadResult, chapterId2, reload);
        // If the task could not start, the reader gets code 1; for the chapter at the read
        // progress, whose status does not equal "1" and whose book isn't offline, a one-time
        // pay-status toast is also shown.
        if (!task.start()) {
            NovelPerfLogger.sendReadError("-127", "content task start fail",
                    StringUtils.toGidString(gid, ""), cpSrc);
            ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            if (loadResult.index == ReaderManager.getInstance(appContext).getReadProgress()
                    && !"1".equals(loadResult.status)
                    && !DownloadManager.isOfflineBook(bookInfo.gid)
                    && payPromptPending) {
                ToastUtils.makeText(appContext, com.example.novelaarmerge.R.string.novel_check_pay_status)
                        .show(false);
                payPromptPending = false;
                // PrivateNovelCallback, holding this instance, is posted to the main thread to run
                // one second later.
                new Handler(Looper.getMainLooper()).postDelayed(new PrivateNovelCallback(this), 1000L);
            }
        }
    }

    /**
     * Reads one txt chapter from the book file by char offset and length. The item is found by the
     * chapter's cid, then by its title, and falls back to item 0 when neither matches or
     * chapterInfo is null.
     */
    public ChapterInfo loadTxtChapter(final Context context, final ChapterInfo chapterInfo) {
        final OnlineBook onlineBook = ReaderDataManager.getInstance().bookInfo;
        if (onlineBook == null) {
            return null;
        }

        ReaderDataManager dataManager = ReaderDataManager.getInstance();
        ReaderItemList itemList = dataManager.items;
        ReaderItem readerItem;
        if (itemList != null) {
            int index;
            if (chapterInfo != null) {
                index = itemList.indexOfKey(chapterInfo.cid);
                if (index < 0) {
                    Log.w("ReaderSdkManager",
                            StringUtils.builderOf("\u67e5\u627e\u7ae0\u8282id\u5931\u8d25\uff0c\u901a\u8fc7id\u67e5\u627eindex \u4fe1\u606f = ")
                                    .append(chapterInfo.cid).append("  index = ").append(index).toString());
                    index = dataManager.items.indexOfName(chapterInfo.title);
                }
            } else {
                index = -1;
            }
            readerItem = dataManager.items.get(index < 0 ? 0 : index);
        } else {
            readerItem = null;
        }

        FileInputStream fis = null;
        BufferedInputStream bufI = null;
        BufferedReader reader = null;
        ChapterInfo respInfo = null;

        try {
            final File file = new File(onlineBook.filePath);
            // The same charset detection as in loadTxtCatalog is repeated, so skip and read count
            // the same chars the slicing counted.
            final String charset = ReaderDataManager.getInstance().detectCharset(
                    context, onlineBook.filePath);

            fis = new FileInputStream(file);
            bufI = new BufferedInputStream(fis);
            reader = new BufferedReader(new InputStreamReader(bufI, charset));

            long offset = readerItem.offset;
            // A short skip or short read is only logged; the chapter is still built from the
            // buffer.
            if (reader.skip(offset) != offset) {
                Log.d("devlog", "skip less than offset0");
            }
            int length = readerItem.length;
            final char[] buffer = new char[length];

            if (reader.read(buffer, 0, length) != length) {
                Log.d("devlog",
                        "Loading length is not equal with the length " + "that we except");
            }
            String text = new String(buffer);
            // Empty text becomes a single space, the same placeholder the catalog items use.
            if (TextUtils.isEmpty(text)) {
                text = " ";
            }

            // The response keeps the requested cid, title, extraInfo and extra but takes its index
            // from the file item, which differs from the request when the title or item 0 fallback
            // was used.
            respInfo = new ChapterInfo(chapterInfo.cid, chapterInfo.title, text, chapterInfo.extraInfo);
            respInfo.extra = chapterInfo.extra;
            respInfo.index = readerItem.index;

            return respInfo;
        } catch (RuntimeException e) {
            NovelStatUtils.printIfDebug(e);
            return respInfo;
        } catch (Exception e) {
            NovelStatUtils.printIfDebug(e);
            return respInfo;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bufI != null) {
                    bufI.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                NovelStatUtils.printIfDebug(e);
            }
        }
    }

    /**
     * 构建缓存的Chapter数据
     * @param cid cid
     * @param loadResult 阅读器请求中的章节数据
     * @param chapterInfo 网络请求结果的章节数据
     * @return 内容不完整时返回null
     */
    public static ChapterInfo buildCachedChapter(String cid, ChapterInfo loadResult,
                                                 app.chapter.ChapterInfo chapterInfo) {
        // _gid takes loadResult.status and is copied to the response's status.
        int _gid = loadResult.status;
        String name = chapterInfo.getSource2();
        String title = chapterInfo.getTitle();
        String c = chapterInfo.getContent();
        // The source2 value, the trimmed title and the content must all be non-empty; otherwise
        // null tells the caller the data is incomplete.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(title.trim())
                || TextUtils.isEmpty(c)) {
            return null;
        }
        // Content is decoded, then given a trailing CRLF if it lacks one, as the other load paths
        // do.
        String tempC = NovelUtility.decodeText(c);
        String tempC2 = tempC;
        if (!tempC.endsWith("\r\n")) {
            tempC2 = StringUtils.appendSuffix(tempC, "\r\n");
        }

        // other info
        String otherInfo = "";
        try {
            JSONObject json = new JSONObject();
            // use_native_cache is false because the full text travels in the response.
            json.put("use_native_cache", false);
            json.put("cid", cid);
            json.put("status_code", String.valueOf(chapterInfo.getStatusCode()));
            otherInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ChapterInfo respInfo =
                new ChapterInfo(cid, title, tempC2, otherInfo);
        respInfo.status = _gid;

        return respInfo;
    }

    /**
     * Builds the reader's response for a fetched online chapter and sends it to chapterListener.
     * For CDN chapters it first decides whether the on-disk cache under the chapter's cacheKey may
     * be reused, and afterwards rewrites that cache's timestamp file. Returns false without
     * answering when an input is null, the name or title is empty, or a reload brings no usable
     * catalog.
     */
    public final boolean tryLoadOnlineChapter(BookInfo chapterInfo, app.chapter.ChapterInfo chapterInfo2,
                                              ChapterInfo loadResult, long gid,
                                              boolean reload, long taskID) {
        if (loadResult == null || chapterInfo2 == null) {
            return false;
        }

        String cpSrc = getCustomSource(chapterInfo);
        final ChapterExtra chapterLabel = loadResult.extra;
        String cacheKey = null;
        String cid = null;
        if (chapterLabel != null) {
            cacheKey = chapterLabel.cacheKey;
            cid = chapterLabel.cid;
        }

        // Status code 100 reports the chapter index to ReadingReporter before anything else is
        // done.
        if (chapterInfo2.getStatusCode() == 100) {
            ReadingReporter.instance.reportChapter(chapterInfo.gid, loadResult.index);
        }

        String name = chapterInfo2.getSource2();
        String title = chapterInfo2.getTitle();

        if(DEBUG) {
            Log.d("ChapterCacheTimeStamp",
                    StringUtils.builderOf("chapter isCDN : ").append(chapterInfo2.isCdn()).toString());
        }

        boolean isCdn = chapterInfo2.isCdn();
        String cacheValue = "";
        boolean useNativeCache;
        String c;

        // Non-CDN chapters carry their text in the response and never use the native cache.
        if(!isCdn) {
            // 不支持CDN
            c = chapterInfo2.getContent();
            useNativeCache = false;
        } else {
            // 支持CDN
            String token = chapterInfo2.getCdnContent();
            boolean cacheValid = false;

            // 检测缓存是否有效
            if(!TextUtils.isEmpty(cacheKey)) {
                // The cache counts only when its directory holds all three files timestamp,
                // chapterIndex and chapterCharacter; the timestamp file's lines are joined without
                // separators into one JSON string.
                String timestamp = "";
                String fileName = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
                if (new File(fileName).exists()) {
                    File file = new File(StringUtils.appendPath(StringUtils.builderOf(fileName),
                            File.separator, "timestamp"));
                    if (file.exists()
                            && new File(StringUtils.appendPath(StringUtils.builderOf(fileName),
                            File.separator, "chapterIndex")).exists()
                            && new File(StringUtils.appendPath(StringUtils.builderOf(fileName),
                            File.separator, "chapterCharacter")).exists()) {
                        FileReader reader = null;
                        BufferedReader br = null;
                        try {
                            reader = new FileReader(file);
                            br = new BufferedReader(reader);
                            String line;
                            StringBuffer buff = new StringBuffer();
                            while ((line = br.readLine()) != null) {
                                buff.append(line);
                            }
                            timestamp = buff.toString();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        } finally {
                            if (br != null) {
                                try {
                                    br.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                if(DEBUG) {
                    StringUtils.logConcat("checkNativeContentCacheValidity: timestampString: ", timestamp,
                            "ChapterCacheTimeStamp");
                }

                // An empty timestamp, from missing files or a read error, leaves cacheValid false.
                if(TextUtils.isEmpty(timestamp)) {
                    if(DEBUG) {
                        Log.d("ChapterCacheTimeStamp", "Native content cache invalid. TimeStamp file error");
                    }
                } else {
                    try {
                        JSONObject json = new JSONObject(timestamp);
                        long cacheSaveTime = json.optLong("cache_save_time", -1);
                        long cacheExpireTime = json.optLong("cache_expire_time", -1);
                        long cacheAge = System.currentTimeMillis() - cacheSaveTime;
                        String tokenValue = json.optString("token_value");

                        // Valid needs a positive save time and expiry, an age above 0 and below
                        // the expiry, and a stored token equal to md5Hex of the current CDN token.
                        // Saved at T with expiry 3600000 ms, a check at T + 1000000 passes and one
                        // at T + 4000000 fails.
                        if(cacheSaveTime > 0
                                && cacheExpireTime > 0
                                && cacheAge > 0
                                && !TextUtils.isEmpty(tokenValue)
                                && cacheAge < cacheExpireTime) {
                            if(TextUtils.equals(tokenValue, md5Hex(token))) {
                                cacheValid = true;
                            } else {
                                if(DEBUG) {
                                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Token has changed");
                                }
                            }
                        } else {
                            if(DEBUG) {
                                String logInfo = "Native content cache invalid. Timestamp expired. " +
                                        "expireTime : " + cacheExpireTime;
                                Log.d("ChapterCacheTimeStamp", logInfo);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Without a valid cache the body is fetched from the CDN and decrypted with the key
            // read before the fetch; the fetch time is reported as cdn velocity.
            if(!cacheValid) {
                // 本地缓存无效，直接使用CDN内容
                if(DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Get content from CDN");
                }
                String _privateKey = chapterInfo2.getEncrypt();
                long requestStart = System.currentTimeMillis();
                chapterInfo2.loadCdn();
                c = ChapterCrypto.decrypt(chapterInfo2.getCdnContent(), _privateKey);
                NovelPerfLogger.sendReaderVelocity(
                        "request_return",
                        "cdn",
                        (System.currentTimeMillis() - requestStart) + "",
                        StringUtils.toGidString(gid, ""),
                        cid);
                useNativeCache = false;
            } else {
                // 本地缓存有效，加载本地缓存
                if(DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache valid. Use native cache");
                }
                // With a valid cache no text is sent: the content stays empty and use_native_cache
                // is true instead.
                c = "";
                useNativeCache = true;
            }
        }

        int payInfo = loadResult.status;

        // Decoding and the CRLF ending apply only to non-empty text, so the native-cache case
        // keeps its empty content.
        if (!TextUtils.isEmpty(c)) {
            c = NovelUtility.decodeText(c);
            if (!TextUtils.isEmpty(c) && !c.endsWith("\r\n")) {
                c = StringUtils.appendSuffix(c, "\r\n");
            }
        }

        // Checked after any CDN download, so a chapter without source2 or title still costs that
        // request before it is refused.
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(title.trim())) {
            return false;
        }
        // other info
        String otherInfo = "";
        try {
            JSONObject json = new JSONObject();
            json.put("use_native_cache", useNativeCache);
            json.put("cid", cid);
            json.put("status_code", String.valueOf(chapterInfo2.getStatusCode()));
            otherInfo = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The response keeps the reader's cid and loadResult's status, with the title from the
        // network data.
        ChapterInfo respInfo =
                new ChapterInfo(loadResult.cid, title, c, otherInfo);
        respInfo.status = payInfo;

        boolean tryLoadCallbackSuc = true;
        // On reload the response must also carry a refreshed catalog built from getPayInfo's
        // items, each with its cid, title, URL, status and extra; if that yields no items the
        // method returns false without answering.
        if (reload) {
            CardList catalogInfo2 = chapterInfo2.getPayInfo();
            tryLoadCallbackSuc = false;
            if (catalogInfo2 != null) {
                if (DEBUG) {
                    Log.d("DataServiceCallbackImpl",
                            StringUtils.builderOf("onOnlineResourceRefreshing onSuccess catalogInfo: ")
                                    .append(catalogInfo2.toString()).toString());
                }
                List<CatalogItem> items = catalogInfo2.getItems();
                if (items != null && items.size() > 0) {
                    CatalogInfo refreshCatalog =
                            new CatalogInfo(cpSrc, catalogInfo2.isOptimize(), null);
                    for (CatalogItem item : items) {
                        if (item != null) {
                            if (DEBUG) {
                                Log.d("DataServiceCallbackImpl",
                                        StringUtils.builderOf("catalog item: ").append(item.toString()).toString());
                            }
                            ChapterItem refreshChapterItem =
                                    new ChapterItem(item.getCid(), item.getTitle(),
                                            item.getUrl(), 1);
                            refreshChapterItem.status = item.getStatus();
                            refreshChapterItem.extra = item.getExtra();
                            refreshCatalog.add(refreshChapterItem);
                        }
                    }
                    if (refreshCatalog.size() > 0) {
                        respInfo.catalog = refreshCatalog;
                        tryLoadCallbackSuc = true;
                    }
                }
            }
        }
        if (!tryLoadCallbackSuc) {
            return false;
        }
        ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
        if (listener != null) {
            listener.onResult(taskID, 0, new Object[]{respInfo});
        }

        // 写入时间戳
        if(chapterInfo2.isCdn()) {
            // After answering, CDN chapters get a new timestamp file: the expiry is getReadIndex
            // seconds turned into milliseconds, so 3600 becomes 3600000, and the token is stored
            // as its md5Hex to match the check above.
            long cacheExpireTime = chapterInfo2.getReadIndex();
            String tokenValue = chapterInfo2.getCdnContent();

            try {
                String tokenKey = md5Hex(tokenValue);
                long cacheSaveTime = System.currentTimeMillis();

                JSONObject json = new JSONObject();
                json.put("cache_save_time", cacheSaveTime);
                json.put("cache_expire_time", cacheExpireTime * 1000L);
                json.put("token_value", tokenKey);

                cacheValue = json.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(DEBUG) {
                StringUtils.logConcat("putTimeStampFile. timeStampString : ", cacheValue, "ChapterCacheTimeStamp");
            }
            // An empty value means the JSON could not be built; the old timestamp file is deleted
            // so the next check finds the cache invalid.
            if(TextUtils.isEmpty(cacheValue)) {
                final String stampFile = StringUtils.appendPath(
                        StringUtils.builderOf(Paths.getFileName(Paths.cacheDirectory(), cacheKey)),
                        File.separator, "timestamp");
                File file = new File(stampFile);
                if(file.exists()) {
                    file.delete();
                }
                if(DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : timeStampString is empty");
                }
            } else {
                try {
                    // The cache directory is created when absent and the timestamp file is
                    // overwritten, not appended; write failures are only logged.
                    String dirName = Paths.getFileName(Paths.cacheDirectory(), cacheKey);
                    File dir = new File(dirName);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    final String chapterFile = dirName + File.separator + "timestamp";
                    FileWriter fileWrite = new FileWriter(chapterFile, false);
                    fileWrite.write(cacheValue);
                    fileWrite.flush();
                    fileWrite.close();
                } catch (FileNotFoundException e) {
                    if(DEBUG) {
                        Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : FileNotFoundException");
                    }
                } catch (IOException e) {
                    if(DEBUG) {
                        Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : IOException");
                    }
                }
            }
        }
        NovelLogger.log("ReaderStart", "s2-5 content notifyLoadDataFinished");
        return true;
    }

    /** An error the reader reports for the open book, sent as a read error under its code. */
    public static void reportError(long gid, String service, String message, int code) {
        // The code becomes the error code string and the text joins service and message: code 42,
        // service net and message timeout give "42" and "net: timeout".
        NovelPerfLogger.sendReadError(String.valueOf(code), service + ": " + message,
                StringUtils.toGidString(gid, ""), "");
    }

    /**
     * Returns the MD5 of the string's default-charset bytes as lower-case hex, or an empty string
     * for empty input or a missing MD5 provider. BigInteger.toString(16) drops leading zeros, so a
     * digest starting with a zero byte gives fewer than 32 digits; the timestamp writer and
     * checker both use this method, so they agree.
     */
    public static String md5Hex (String var) {
        if(TextUtils.isEmpty(var)) return "";

        MessageDigest md = null;

        try {
            md = MessageDigest.getInstance("MD5");
            byte[] bt = var.getBytes();
            md.update(bt, 0, bt.length);
            String s = new BigInteger(1, md.digest()).toString(16);
            return s;
        } catch (NoSuchAlgorithmException e) {
            if (DEBUG) {
                Log.d("DataServiceCallbackImpl", "md5 encode failed!", e);
            }
        }
        return "";
    }

    /**
     * Answers with the file_path field of the book's extraInfo JSON; no book, no extraInfo, bad
     * JSON or a missing field all reply with code 0 and a null path.
     */
    @Override
    public void onLoadFilePath(long taskID, BookInfo chapterInfo) {
        String path = null;
        if (chapterInfo != null && !TextUtils.isEmpty(chapterInfo.extraInfo)) {
            try {
                JSONObject json = new JSONObject(chapterInfo.extraInfo);
                if (json.has("file_path")) {
                    path = json.getString("file_path");
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("DataServiceCallbackImpl", "json object", e);
                }
            }
        }
        ReaderResultListener listener = ReaderManager.getInstance(appContext).chapterListener;
        if (listener != null) {
            listener.onResult(taskID, 0, new Object[]{path});
        }
    }

    /**
     * Collapses every run of CR and LF characters into one CRLF and makes the text end with CRLF,
     * so blank lines disappear: a\n\nb becomes a\r\nb\r\n. Null or empty input is returned
     * unchanged.
     */
    public static String normalizeNewlines(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String normalized = text.replaceAll("[\\r\\n]+", "\r\n");
        if (!normalized.endsWith("\r\n")) {
            normalized = StringUtils.appendSuffix(normalized, "\r\n");
        }
        return normalized;
    }

    /**
     * Writes the catalog file on the NovelStatUtils pool through a BookInfoTask, so the caller
     * does not wait for the disk.
     */
    public static void saveBookDirectory(final CardList catalog, final String gid) {
        BookInfoTask infoTask = new BookInfoTask(catalog, gid);
        NovelStatUtils.executeOnPool(infoTask, "novel_writeBookDirectory", 3);
    }

    /**
     * Preloading is left entirely to ChapterCache.preload with the same task id and request.
     */
    @Override
    public void onLoadCache(long taskID, BookInfo cacheReq) {
        ChapterCache.preload(taskID, cacheReq);
    }

    /**
     * 换源request
     */
    @Override
    public void onChangeSource(final long taskID, BookInfo chapterInfo,
                               CatalogInfo catalogInfo,
                               ChapterInfo loadResult) {
        // Change-source replies go to resourceListener, not chapterListener; invalid input or a
        // task that fails to start gets code 1, and ResourceListCallback delivers any other
        // result.
        if (loadResult == null || chapterInfo == null) {
            ReaderResultListener listener = ReaderManager.getInstance(appContext).resourceListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            return;
        }
        long gid = NovelUtility.parseLongOrDefault(chapterInfo.gid);
        if (gid < 0) {
            ReaderResultListener listener = ReaderManager.getInstance(appContext).resourceListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
            return;
        }
        // The chapter's cid and title identify the chapter whose alternative sources are
        // requested.
        String aidOrUrl = loadResult.cid;
        String title = loadResult.title;
        NovelChangeSourceTask changeSourceTask = new NovelChangeSourceTask(gid, title, aidOrUrl);
        changeSourceTask.callback = new ResourceListCallback(this, taskID, changeSourceTask);
        if (!changeSourceTask.start()) {
            ReaderResultListener listener = ReaderManager.getInstance(appContext).resourceListener;
            if (listener != null) {
                listener.onResult(taskID, 1, new Object[0]);
            }
        }
    }

    /**
     * Static bridges like this let code outside the class that holds an instance reach its
     * instance methods and fields.
     */
    public static String trimmedNameOf(DataServiceCallbackImpl callbackImpl, ChapterRef chapterRef) {
        return callbackImpl.getTrimmedName(chapterRef);
    }

    /**
     * Returns the shared catalog, which is null between startReader clearing it and a load
     * finishing.
     */
    public static CatalogInfo getCatalog() {
        return catalog;
    }

    public static Context getContext(DataServiceCallbackImpl callbackImpl) {
        return callbackImpl.appContext;
    }

    public static String getCurrentCid() {
        return currentCid;
    }

    public static String trimmedIdOf(DataServiceCallbackImpl callbackImpl, ChapterRef chapterRef) {
        return callbackImpl.getTrimmedId(chapterRef);
    }

    /**
     * Replaces the shared catalog without touching catalogFailed and returns the same object.
     */
    public static CatalogInfo setCatalog(CatalogInfo catalogInfo) {
        DataServiceCallbackImpl.catalog = catalogInfo;
        return catalogInfo;
    }

    public static boolean tryLoadOnlineChapterOf(DataServiceCallbackImpl callbackImpl, BookInfo chapterInfo,
                                        app.chapter.ChapterInfo chapterInfo2, ChapterInfo loadResult, long gid,
                                        boolean reload, long taskID) {
        return callbackImpl.tryLoadOnlineChapter(chapterInfo, chapterInfo2, loadResult, gid, reload, taskID);
    }

    /**
     * Sets the instance's toast flag and returns the value given.
     */
    public static boolean setPayPromptPending(DataServiceCallbackImpl callbackImpl, boolean pending) {
        callbackImpl.payPromptPending = pending;
        return pending;
    }

    public static boolean echoBoolean(boolean flag) {
        return flag;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /** A change-source entry's labels: its title, and the site its URL is on. */
    public static String primaryLabelOf(DataServiceCallbackImpl service, book.ResourceItem item) { return item.title; }
    /**
     * Returns the host of the entry's URL as parsed by Uri, or null when the URL is null or has no
     * host.
     */
    public static String secondaryLabelOf(DataServiceCallbackImpl service, book.ResourceItem item) { return item.url == null ? null : android.net.Uri.parse(item.url).getHost(); }
}
