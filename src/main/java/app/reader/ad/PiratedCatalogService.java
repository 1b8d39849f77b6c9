/*
 * Answers catalog requests for a book from the shared ReaderDataHolder.repository. It uses the
 * repository's in-memory catalogCache when that holds a non-empty list for the book id and
 * otherwise hands the work to a background task on the NovelStatUtils pool. It also routes JSON
 * messages by their type field, either to DialogManager dispatches or to PiratedChapterCache
 * preloading. Results and errors reach callers only through ChapterCallback, either at once on the
 * calling thread or later from the scheduled task.
 */
package app.reader.ad;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.chapter.CardList;
import app.dialog.DialogManager;
import app.novel.offline.NovelUtility;
import app.reader.callback.ChapterCallback;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class PiratedCatalogService {
    /**
     * Only warms the cache: a hit calls onSuccess with null rather than a catalog, and a miss
     * schedules CatalogPreloadTask. The callback may be null here.
     */
    public static void preloadPiratedCatalog(long bookid, final ChapterCallback<CatalogInfo> callback) {
        if (bookid < 0) {
            NovelLogger.log("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
            if (callback != null) {
                callback.onError(2, "bookid is invalid");
            }
            return;
        }
        ReaderDataRepository repository = ReaderDataHolder.repository;
        CardList reslut = null;
        ConcurrentHashMap<Long, CardList> cache = repository.catalogCache;
        // The map is read only when it exists and is non-empty, so a missing or empty cache counts
        // as a miss.
        if (cache != null && cache.size() > 0) {
            reslut = repository.catalogCache.get(bookid);
        }

        if (reslut != null && reslut.getItems().size() > 0) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            NovelStatUtils.executeOnPool(new CatalogPreloadTask(bookid, callback), "preloadPiratedCatalog", 1);
        }

    }

    /**
     * Malformed JSON and any runtime error inside a branch, such as a missing data object for the
     * two url types, are caught below and only printed.
     */
    public void onPiratedMessage(String pMessage) {
        try {
            org.json.JSONObject jo = new org.json.JSONObject(pMessage);
            String type = jo.optString("type");
            JSONObject dataObject = jo.optJSONObject("data");
            if ("pirated_just_request".equals(type)) {
                String sessionKey = PiratedChapterCache.getInstance().sessionKey;
                String sessionGid = PiratedChapterCache.getInstance().sessionId;
                // With no session key the message is dropped; otherwise the stored session key and
                // id are dispatched with the body {"justRequest":true}.
                if (!TextUtils.isEmpty(sessionKey)) {
                    JSONObject params = new JSONObject();

                    try {
                        params.put("justRequest", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    DialogManager.getInstance().dispatch(sessionKey, sessionGid, params.toString());
                    return;
                }
            } else if ("pirated_preload_chapter".equals(type)) {
                String url = dataObject.optString("url");
                PiratedChapterCache.getInstance().preloadAdjacentChapters(url);
            } else if ("pirated_reader_map_url_to_menu".equals(type)) {
                String url = dataObject.optString("url");
                if (!TextUtils.isEmpty(url)) {
                    DialogManager.getInstance().dispatch("mapUrlToMenu", url, (String)null);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike preloadPiratedCatalog, the error paths call the callback without a null check, so
     * callers must pass one.
     */
    public void loadPiratedCatalog(final BookInfo bookInfo, final boolean isFromServer, final ChapterCallback<CatalogInfo> callback) {
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.gid)) {
            long bookid = NovelUtility.parseLongOrDefault(bookInfo.gid);
            if (bookid < 0) {
                NovelLogger.log("ReaderDataService", "loadPiratedCatalog: bookid is invalid");
                callback.onError(2, " bookid is invalid");
            } else if (bookInfo.isLocal) {
                // Local books are answered synchronously from the repository's stored catalog,
                // without touching the cache or scheduling work.
                callback.onSuccess(NovelUtility.transferCatalog(ReaderDataHolder.repository.getCatalog(bookid)));
            } else {
                // Set before any lookup, so the repository records the open book even when the
                // answer comes from the cache.
                ReaderDataHolder.repository.currentBook = bookInfo;
                CardList reslut = null;
                ConcurrentHashMap<Long, CardList> cache = ReaderDataHolder.repository.catalogCache;
                if (cache != null && cache.size() > 0) {
                    reslut = cache.get(bookid);
                }

                // Leaving this block early is the only way to skip the load. A cached list whose
                // transfer yields null, or a null callback, still falls through and schedules
                // CatalogLoadTask.
                loaded: {
                    if (reslut != null && reslut.getItems().size() > 0) {
                        CatalogInfo catalog = NovelUtility.transferCatalog(reslut);
                        if (catalog != null && callback != null) {
                            callback.onSuccess(catalog);
                            break loaded;
                        }
                    }

                    NovelStatUtils.executeOnPool(new CatalogLoadTask(this, isFromServer, bookInfo, callback, bookid), "loadPiratedCatalog", 1);
                }
            }
        } else {
            NovelLogger.log("ReaderDataService", "loadPiratedCatalog: bookid is empty");
            callback.onError(2, "bookid is empty");
        }

    }
}
