/*
 * Stores a source-100 chapter with empty content in the shared pendingChapters map under cacheKey.
 * It then caches an AdInfo built from the book, chapter type and chapter fields, and asks
 * ReaderManager to redraw.
 */
package app.novel.offline;

import app.book.ReaderManager;
import app.chapter.ChapterInfo;
import net.TaskCallback;
import runtime.AppContext;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import novel.ad.AdInfo;
import novel.ad.VelroRaRepository;

import java.util.HashMap;

public final class ChapterLoadCallback implements TaskCallback {

    public final String cacheKey;
    public final String bookId;
    public final int chapterType;

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(final Object result) {
        ChapterInfo chapter = (ChapterInfo) result;
        if (chapter.getSource() != 100) {
            return;
        }
        chapter.setContent("");
        HashMap<String, ChapterInfo> chapters = DataServiceCallbackImpl.pendingChapters;
        // With no pendingChapters map, the method returns before the ad is cached or the page is
        // redrawn.
        if (chapters == null) {
            return;
        }
        chapters.put(this.cacheKey, chapter);
        // 缓存广告
        AdInfo ad = new AdInfo(this.bookId, this.chapterType, this.cacheKey, chapter.getTitle(), chapter.getCid(), chapter.getBookName());
        VelroRaRepository.instance.cacheIndexedAd(ad);
        // 触发渲染
        ReaderManager.getInstance(AppContext.getAppContext()).setStringOption("resetAndRepaint", null);
    }

    public ChapterLoadCallback(final String cacheKey, final String bookId, final int chapterType) {
        this.cacheKey = cacheKey;
        this.bookId = bookId;
        this.chapterType = chapterType;
    }
}
