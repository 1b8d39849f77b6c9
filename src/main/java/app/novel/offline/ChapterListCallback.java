/*
 * Handles a fetched chapter list for a book. It logs the request's round-trip time, turns a
 * full-update CardList into a CatalogInfo of ChapterItems, saves the catalog, tells ReaderManager
 * the book is ready and reloads the catalog cached in DataServiceCallbackImpl when it belongs to
 * the same book. Partial updates and empty lists change nothing beyond the timing log.
 */
package app.novel.offline;

import android.content.Context;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import java.util.List;

import app.book.BookInfo;
import app.book.CatalogInfo;
import app.book.ChapterItem;
import app.book.ReaderManager;
import app.chapter.CardList;
import app.chapter.CatalogItem;
import novel.ui.NovelPerfLogger;

public final class ChapterListCallback implements net.TaskCallback {
    public final long startTime;
    public final BookInfo bookInfo;
    public final String bookId;
    public final boolean isPreload;
    public final String source;
    public final Context context;

    public ChapterListCallback(long startTime, BookInfo bookInfo, String bookId, boolean isPreload, String source, Context context) {
        this.startTime = startTime;
        this.bookInfo = bookInfo;
        this.bookId = bookId;
        this.isPreload = isPreload;
        this.source = source;
        this.context = context;
    }

    @Override // net.TaskCallback
    public void onResult(Object o) {
        CardList cardList = (CardList) o;
        // The elapsed time counts from when the request was started, and it is logged even when
        // the result is null.
        long cost = System.currentTimeMillis() - this.startTime;
        NovelPerfLogger.sendReaderVelocity("request_return", "chapter", "" + cost, this.bookInfo.gid, "");
        if (cardList == null) {
            return;
        }
        List<CatalogItem> items = cardList.getItems();
        if (cardList.isUpdateAll() && items != null && items.size() > 0) {
            CatalogInfo loadedCatalogInfo = new CatalogInfo(this.bookId, cardList.isOptimize(), null);
            for (CatalogItem item : items) {
                if (item != null) {
                    // Each chapter's parameter is a JSON object that holds its cid and its source
                    // url.
                    String param = NovelUtility.buildJsonFromArrays(new String[]{"cid", "url"}, new String[]{item.getCid(), item.getSource()});
                    ChapterItem chapterItem = new ChapterItem(item.getCid(), item.getTitle(), param, 1);
                    chapterItem.free = item.getFree();
                    chapterItem.publicStatus = item.getPublicStatus();
                    loadedCatalogInfo.addChapter(chapterItem);
                }
            }
            if (loadedCatalogInfo.getChapterCount() > 0) {
                // The catalog mode is 0 for a normal load and 2 for a preload; for example,
                // isPreload true gives 2.
                NovelUtility.saveCatalog(this.bookInfo.gid, "", this.source, cardList, !this.isPreload ? 0 : 2, true, cardList.isOptimize());
                ReaderManager.getInstance(this.context).notifyBookReady(this.bookInfo, loadedCatalogInfo);
                String gid = this.bookInfo.gid;
                // String.valueOf turns a null gid into "null", so the comparison cannot throw. The
                // cached catalog is reloaded from the file that was just saved.
                if (DataServiceCallbackImpl.catalog != null && String.valueOf(gid).equals(DataServiceCallbackImpl.catalog.bookId)) {
                    DataServiceCallbackImpl.catalog = NovelUtility.transferCatalog(NovelUtility.loadCatalog(gid));
                }
            }
        }
    }

    @Override // net.TaskCallback
    public void onFinish() {
    }
};
