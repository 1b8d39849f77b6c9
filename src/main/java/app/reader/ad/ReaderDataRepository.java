/*
 * In-memory data layer for the reader: it keeps catalogs and extra info per gid and chapters per
 * chapter id, falling back to the local catalog file when a catalog is not in memory. It also
 * starts the HTTP requests whose callbacks fill these maps. Catalog and chapter requests hand
 * their results to the callback classes, which cache the data here and then notify the caller.
 * Chapter loading for reading goes through the JavaScript bridge instead. currentBook drives the
 * hijack parameters and the default chapter for preloading.
 */
package app.reader.ad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.book.ChapterExtra;
import app.book.ChapterExtraInfo;
import app.book.ChapterInfo;
import app.chapter.CardList;
import app.chapter.CatalogItem;
import app.dialog.DialogManager;
import app.dialog.HijackGidResponse;
import app.net.HttpRequest;
import network.NetMode;
import net.NetworkUtils;
import app.novel.ContentWrapper;
import app.novel.NovelConfig;
import app.novel.NovelWrapper;
import app.novel.detail.NovelDetailPresenter;
import app.novel.offline.NovelUtility;
import app.reader.callback.ChapterCallback;
import app.reader.callback.HijackGidCallback;
import app.reader.state.ReaderStateManager;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReaderDataRepository {

    /**
     * Read by getCurrentExtraInfo, loadChapterExtraFromServer and
     * PiratedChapterCache.preloadAdjacentChapters.
     */
    public BookInfo currentBook;
    public ChapterInfo currentChapter;

    /**
     * Catalogs by gid, filled from the server, from the local file, or by loadCatalogFromPirated.
     */
    public ConcurrentHashMap<Long, CardList> catalogCache;
    public ConcurrentHashMap<Long, ChapterExtraInfo> extraInfoCache;
    /**
     * Chapters by chapterId, separate from the map kept by PiratedChapterCache.
     */
    public ConcurrentHashMap<String, ChapterInfo> chapterCache;
    /**
     * Overwritten on every loadChapter call.
     */
    public PendingChapterRequest pendingRequest;
    public int retryCount = 1;
    public boolean preloadEnabled;
    public boolean loading = false;

    public ReaderDataRepository() {
        preloadEnabled = false;

        catalogCache = new ConcurrentHashMap<>();
        extraInfoCache = new ConcurrentHashMap<>();
        chapterCache = new ConcurrentHashMap<>();
    }

    /**
     * Returns null unless the parsed gid is positive; a gid of 0 counts as missing here.
     */
    public CatalogInfo getCatalogInfo(BookInfo bookInfo) {
        CatalogInfo catalogInfo = null;
        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
        if (gid > 0) {
            CardList catalog = getCatalog(gid);
            catalogInfo = NovelUtility.transferCatalog(catalog);
        }
        return catalogInfo;
    }

    /**
     * Looks in memory first, then in the local catalog file. A catalog read from the file is kept
     * in memory so later calls skip the disk, while a null result is not cached and is read again
     * on each call.
     */
    public CardList getCatalog(long gid) {

        CardList availbleCatalog = catalogCache.get(gid);
        if (availbleCatalog == null) {
            availbleCatalog = NovelUtility.loadCatalog(String.valueOf(gid));
            NovelLogger.log("ReaderDataRepository", "getCatalogFromLocalCatalogFile");
            if (availbleCatalog != null)
                catalogCache.put(gid, availbleCatalog);
        }
        return availbleCatalog;
    }

    /**
     * Linear scan over the cached chapters; if several entries share an index, whichever the map
     * yields first wins.
     */
    public ChapterInfo getChapterByIndex(int index) {
        if (index < 0)
            return null;
        ChapterInfo cachedChapter = null;
        if (index >= 0 && chapterCache.size() != 0) {
            for (Map.Entry<String, ChapterInfo> entry : chapterCache.entrySet()) {
                ChapterInfo c = entry.getValue();
                if (c != null && c.chapterIndex == index) {
                    cachedChapter = c;
                    break;
                }
            }
            if (cachedChapter != null) {
                NovelLogger.log("ReaderDataRepository", "getChapterFromMemoryCache success by chapterIndex" + index);
            }
        }
        return cachedChapter;
    }

    public ChapterInfo getChapterById(String cid) {
        if (TextUtils.isEmpty(cid)) return null;
        return getChapterFromCache(cid);
    }

    /**
     * Only the memory map is consulted; a gid below zero returns null.
     */
    public ChapterExtraInfo getChapterExtraFromLocal(BookInfo bookInfo) {
        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
        if (gid < 0)
            return null;

        ChapterExtraInfo availbleChapterExtra = extraInfoCache.get(gid);
        if (availbleChapterExtra != null) {
            NovelLogger.log("ReaderDataRepository", "loadChapterExtraInfoFromLocal success");
        }
        return availbleChapterExtra;
    }

    public ChapterExtraInfo getCurrentExtraInfo() {
        if (currentBook == null)
            return null;
        return getChapterExtraFromLocal(currentBook);
    }

    public ChapterInfo getChapterFromCache(String cid) {
        if (TextUtils.isEmpty(cid)) return null;
        ChapterInfo availbleChapter = chapterCache.get(cid);
        if (availbleChapter != null) {
            NovelLogger.log("ReaderDataRepository", "getChapterFromMemoryCache success: by chapterId" + cid);
        }
        return availbleChapter;
    }

    /**
     * Negative gids and null info are ignored; an existing entry for the gid is replaced.
     */
    public final void cacheChapterExtra(long gid, ChapterExtraInfo chapterExtraInfo) {
        if (gid < 0 || chapterExtraInfo == null)
            return;
        extraInfoCache.put(gid, chapterExtraInfo);
    }


    /**
     * Posts the gid. CatalogSuccessCallback merges, caches and saves the result, and
     * CatalogErrorCallback reports code 2.
     */
    public void loadCatalogFromServer(long gid, ChapterCallback<CatalogInfo> callback) {
        NovelLogger.log("ReaderDataRepository", "loadCatalogFromServer");
        // 远程加载
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.post("piratedchapter", NetMode.PIRATED_CHAPTER_URL, params,
                NovelWrapper.class,
                new CatalogSuccessCallback(this, callback, gid),
                new CatalogErrorCallback(this, callback));
    }

    /**
     * Builds a local catalog rather than calling the network: 500 empty free items, the given
     * item, then 500 more, so the given item sits at index 500 of 1001.
     */
    public void loadCatalogFromPirated(long gid, BookInfo bookInfo, CatalogItem catalogItem) {
        NovelLogger.log("ReaderDataRepository", "loadCatalogFromPiratedWebSite");
        JSONObject params = new JSONObject();
        try {
            params.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<CatalogItem> availbleCardItems = new ArrayList<>();
        int initCount = 500;
        for (int i = 0; i < initCount; i++) {
            CatalogItem catalogItem1 = new CatalogItem();
            catalogItem1.setFree("1");
            availbleCardItems.add(catalogItem1);
        }
        availbleCardItems.add(catalogItem);
        for (int i = 0; i < initCount; i++) {
            CatalogItem catalogItem1 = new CatalogItem();
            catalogItem1.setFree("1");
            availbleCardItems.add(catalogItem1);
        }
        CardList availableCard = new CardList();
        // Cached only in memory under the gid; no catalog file is written on this path.
        availableCard.setOptimize(true);
        availableCard.setItems(availbleCardItems);
        availableCard.setBookId(String.valueOf(gid));
        cacheCatalog(availableCard);
    }

    /**
     * Records the request first. When the preload switch is off, the chapter id is stored in
     * NovelDetailPresenter.lastChapterId; otherwise the JavaScript bridge is asked for the content
     * with preloadChapter set to false. The callback is never invoked here and stays in
     * pendingRequest.
     */
    public void loadChapter(ChapterInfo chapterInfo, int retry, ChapterCallback<ChapterInfo> callback) {
        pendingRequest = new PendingChapterRequest(this, chapterInfo, callback);
        loading = false;

        if (!NovelDetailPresenter.preloadSwitch) {
            // With the switch off, a null chapter or empty id leaves lastChapterId unchanged.
            if (chapterInfo == null || TextUtils.isEmpty(chapterInfo.chapterId))
                return;
            NovelDetailPresenter.lastChapterId = chapterInfo.chapterId;
            return;
        }
        if (chapterInfo == null)
            return;
        //预加载
        JSONObject hijackParams = new JSONObject();
        try {
            hijackParams.put("preloadChapter", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DialogManager.getInstance().callJs("getContent", chapterInfo.chapterId, hijackParams.toString());
    }

    /**
     * Static bridge the success callbacks use to run fetchChapterContent on a given repository.
     */
    public static String requestContent(ReaderDataRepository repository, app.chapter.ChapterInfo chapter) {
        return repository.fetchChapterContent(chapter);
    }

    /**
     * Returns the body text from HttpRequest.fetchContent for the chapter's content URL, passing
     * the book tag JSON along.
     */
    public final String fetchChapterContent(app.chapter.ChapterInfo chapter) {
        NovelLogger.log("ReaderDataRepository", "loadChapterContentFromServer" + chapter.getCoverUrl() + "-" + chapter.getTitle2());
        String bookTagJson = chapter.getBookTag();
        chapter.getCoverUrl();
        return HttpRequest.fetchContent(chapter.getContentUrl(), bookTagJson);
    }

    /**
     * Negative gids and empty cids return without any callback. The response goes to
     * ChapterByIdSuccessCallback, which builds and caches a new chapter.
     */
    public void loadChapterFromServer(long gid, String cid, ChapterCallback<ChapterInfo> callback) {
        if (TextUtils.isEmpty(cid) || gid < 0)
            return;
        // 远程加载
        JSONObject cidParams = new JSONObject();
        try {
            cidParams.put("gid", gid);
            cidParams.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NovelLogger.log("ReaderDataRepository", "NovelHttpManagerKt.request");
        HttpRequest.post("piratedcontent", NetMode.PIRATED_CONTENT_URL,
                cidParams, ContentWrapper.class, new ChapterByIdSuccessCallback(this, callback, cid), new ChapterByIdErrorCallback(this, callback));
    }

    /**
     * Requests the ad banner, popup and TTS ad settings for a gid. For a hijacked current book the
     * gid is blanked, and author, query, action and hijackSlog identify the book instead.
     */
    public void loadChapterExtraFromServer(long gid, ChapterCallback<ChapterExtraInfo> callback) {
        // 远程加载
        JSONObject cidParams = new JSONObject();
        try {
            cidParams.put("gid", gid);
            cidParams.put("infos", "adbanner|popup|ttsad");
            if (currentBook != null) {
                if (currentBook.hijack) {
                    cidParams.put("gid", "");
                    cidParams.put("author", currentBook.author);
                    cidParams.put("query", currentBook.query);
                    cidParams.put("fromaction", "hijack");
                    cidParams.put("hijackSlog", PiratedChapterCache.getInstance().hijackSlog);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.post("piratedcontentextra", NetMode.PIRATED_CHAPTER_EXTRA_URL,
                cidParams, NovelConfig.class, new ResultCallback<NovelConfig>() {
                    @Override
                    public void onResult(NovelConfig response) {
                        // A null response or missing settings clears the loading flag and reports
                        // code 2. On success the built info is cached under the original gid, even
                        // when the sent gid was blanked, and the flag is set.
                        if (response == null || response.getSettings() == null) {
                            ReaderStateManager.getInstance().setLoading(false);
                            callback.onError(2, "server return chapterExtraApiResult is null");
                            return;
                        }
                        NovelLogger.log("ReaderDataRepository", "load server ChapterExtra success");
                        ChapterExtraInfo chapterExtraInfo = response.getSettings().buildNovelInfo();
                        cacheChapterExtra(gid, chapterExtraInfo);
                        ReaderStateManager.getInstance().setLoading(true);
                        callback.onSuccess(chapterExtraInfo);
                    }
                },
                new ChapterExtraErrorCallback(this, callback));
    }

    /**
     * Sends the book's descriptive fields with the request time and a sign from
     * NetworkUtils.encrypt over a fixed prefix followed by that same time, so sign and req_time
     * must come from one timestamp.
     */
    public void requestHijackGid(String bookName, String copyRightSource,
                                 String bookAuthor, String copyRightCategory, String bookCover,
                                 HijackGidCallback hijackGidCallback) {
        // 远程加载
        JSONObject hijackParams = new JSONObject();
        try {
            long t = System.currentTimeMillis();
            hijackParams.put("book_name", bookName);
            hijackParams.put("cp_name", copyRightSource);
            hijackParams.put("author", bookAuthor);
            hijackParams.put("category", copyRightCategory);
            hijackParams.put("cover_image", bookCover);
            hijackParams.put("req_time", t);
            hijackParams.put("hijackSlog", PiratedChapterCache.getInstance().hijackSlog);
            hijackParams.put("sign", NetworkUtils.encrypt(("SIGN_SALT_PLACEHOLDER" + t).getBytes(), false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequest.post("hijackgid", NetMode.HIJACK_GID_URL,
                hijackParams, HijackGidResponse.class, new HijackGidSuccessCallback(this, hijackGidCallback),
                new HijackGidErrorCallback(this, hijackGidCallback));
    }

    /**
     * The server cid comes from chapterInfo.extra. When extra is null, cid is null, and
     * JSONObject.put with a null value removes the key, so the request carries only gid. Success
     * is rebuilt on chapterInfo by ChapterFetchSuccessCallback.
     */
    public void requestPiratedChapter(BookInfo bookInfo, ChapterInfo chapterInfo, ChapterCallback<app.book.ChapterInfo> callback) {
        long gid = NovelUtility.parseLongOrDefault(bookInfo.gid);
        ChapterExtra chapterExtra = chapterInfo.extra;
        String cid = chapterExtra != null ? chapterExtra.cid : null;
        //创建request参数
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("gid", gid);
            requestParams.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //异步请求
        NovelLogger.log("ReaderDataRepository", "NovelHttpManagerKt.request");
        HttpRequest.post("piratedcontent", NetMode.PIRATED_CONTENT_URL, requestParams, ContentWrapper.class,
                new ChapterFetchSuccessCallback(this, callback, cid, chapterInfo),
                new ChapterFetchErrorCallback(this, callback));
    }


    /**
     * 按书籍id将目录放入内存缓存
     */
    public void cacheCatalog(CardList cardList) {
        // Catalogs whose book id parses below zero are not cached.
        long gid = NovelUtility.parseLongOrDefault(cardList.getBookId());
        if (gid < 0)
            return;
        catalogCache.put(gid, cardList);
    }

    /**
     * Writes the catalog to its file under the book id and returns the save result, which
     * CatalogSuccessCallback does not check.
     */
    public final boolean validateCatalog(CardList cardList) {
        return NovelUtility.saveCatalogFile(cardList, cardList.getBookId());
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    /**
     * Null chapters and empty ids are skipped; a chapter with the same id replaces the old one.
     */
    public void cacheChapter(ChapterInfo chapterInfo) {
        if (chapterInfo == null || TextUtils.isEmpty(chapterInfo.chapterId)) {
            return;
        }
        chapterCache.put(chapterInfo.chapterId, chapterInfo);
    }
}
