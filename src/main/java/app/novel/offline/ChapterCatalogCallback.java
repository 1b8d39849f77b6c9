/*
 * Handles the result of an online chapter-catalog request. Both outcomes first log the request's
 * elapsed time. On success, each non-null item of the returned CardList becomes a ChapterItem in a
 * CatalogInfo. If that yields any chapters, the CardList is saved and ReaderManager is told status
 * 0 with the catalog. Any other outcome logs a read error and reports status 1 for the same
 * chapterId. All request context comes from the constructor fields, which never change.
 */
package app.novel.offline;

import android.util.Log;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.book.ChapterExtra;
import app.book.ChapterItem;
import app.book.ReaderManager;
import app.chapter.CardList;
import app.chapter.CatalogItem;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import net.TaskCallback;
import util.StringUtils;
import novel.ui.NovelPerfLogger;

import java.util.List;

/**
 * 章节目录回调
 */
public class ChapterCatalogCallback implements TaskCallback {
    
    public final long chapterId;
    public final String bookId;
    public final String requestKey;
    public final DataServiceCallbackImpl callback;
    /**
     * Millisecond timestamp from when the request began; each callback reports
     * System.currentTimeMillis() minus this as the request_return time, sent as a string.
     */
    public final long startTime;
    public final BookInfo request;
    
    
    public ChapterCatalogCallback(
            final DataServiceCallbackImpl dataServiceCallbackImpl, final long start,
            final BookInfo request, final long chapterId, final String bookId, final String requestKey)
    {
        this.callback = dataServiceCallbackImpl;
        this.startTime = start;
        this.request = request;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.requestKey = requestKey;
    }
    
    /**
     * Network failure path: it sends the timing event, then error code -131, then status 1 to
     * ReaderManager, with no catalog.
     */
    @Override
    public void onFail() {
        NovelPerfLogger.sendReaderVelocity("request_return",
                "chapter", "" + (System.currentTimeMillis() - this.startTime),
                this.request.gid, "");
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl",
                    "onOnlineDirectoryLoading onFail");
        }
        
        NovelPerfLogger.sendReadError(
                "-131", "net exception in chapter", this.request.gid,
                "");
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.callback))
                .reportEventDetailed(
                        this.chapterId, 1);
    }
    
    @Override
    public void onSuccess(final Object result) {
        // The result must be a CardList or null, or the cast throws ClassCastException; null falls
        // through to the -133 failure path below.
        final CardList cardList = (CardList) result;
        NovelPerfLogger.sendReaderVelocity("request_return",
                "chapter", "" + (System.currentTimeMillis() - this.startTime),
                this.request.gid, "");
        CatalogInfo catalogInfo = null;
        if (cardList != null) {
            final List<CatalogItem> items = cardList.getItems();
            if (items != null && items.size() > 0) {
                // A CatalogInfo is built only once there is at least one item, so catalogInfo
                // stays null on every path that ends in failure.
                catalogInfo = new CatalogInfo(this.bookId, cardList.isOptimize(), null);
                for (final CatalogItem catalogItem : items) {
                    if (catalogItem != null) {
                        // Each chapter's source is a small JSON object holding the item's cid and
                        // its source url, under the keys "cid" and "url".
                        final String jsonStr = NovelUtility.buildJsonFromArrays(
                                new String[]{"cid", "url"},
                                new String[]{catalogItem.getCid(), catalogItem.getSource()});
                        final ChapterItem chapterItem =
                                new ChapterItem(catalogItem.getCid(),
                                        catalogItem.getTitle(), jsonStr, 1);
                        // The content offsets are turned into decimal strings by concatenating
                        // them with "", so an offset of 1024 is stored as "1024".
                        chapterItem.extra =
                                new ChapterExtra(catalogItem.getCid(), ""
                                        + catalogItem.getContentOffsetStart(),
                                        "" + catalogItem.getContentOffsetEnd(),
                                        catalogItem.getDatapath(), catalogItem.getUrl(),
                                        catalogItem.getEncrypt(), null);
                        chapterItem.free = catalogItem.getFree();
                        chapterItem.publicStatus = catalogItem.getPublicStatus();
                        catalogInfo.addChapter(chapterItem);
                    }
                }
                // Null items are skipped, so a list of only nulls gives zero chapters; this check
                // then sends that case to the failure path too.
                if (catalogInfo.getChapterCount() > 0) {
                    if (DataServiceCallbackImpl.DEBUG) {
                        Log.d("DataServiceCallbackImpl",
                                StringUtils.newBuilder("onOnlineDirectoryLoading onSuccess directory size: ")
                                        .append(catalogInfo.getChapterCount()).toString());
                    }
                    // The raw CardList is saved, not the built CatalogInfo, keyed by the request
                    // gid and requestKey, with the same optimize flag.
                    NovelUtility.saveCatalog(
                            this.request.gid, "", this.requestKey, cardList, 2, true,
                            cardList.isOptimize());
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.callback))
                            .reportEventDetailed(
                                    this.chapterId,
                                    0, catalogInfo);
                    // Returning here keeps the failure report below from also firing after a
                    // successful report.
                    return;
                }
            }
        }
        if (DataServiceCallbackImpl.DEBUG) {
            Log.d("DataServiceCallbackImpl",
                    "onOnlineDirectoryLoading onSuccess failed");
        }
        // Error -133 covers three cases: a null CardList, a null or empty item list, and items
        // that are all null.
        NovelPerfLogger.sendReadError("-133", "parse catalog null in chapter",
                this.request.gid, "");
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.callback))
                .reportEventDetailed(
                        this.chapterId, 1);
    }
    
}
