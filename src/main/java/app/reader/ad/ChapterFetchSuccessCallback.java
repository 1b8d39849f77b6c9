/*
 * Completes the fetch of a chapter already known to the reader. The server content is tagged with
 * the requested cid, its source address becomes current, and a missing body is fetched separately.
 * The result is built with rebuildChapterInfo from the chapter passed in, then cached and
 * returned. It differs from the by-id path in using that existing chapter and in calling the
 * listener without a null check.
 */
package app.reader.ad;

import android.text.TextUtils;

import app.book.ChapterInfo;
import app.novel.ContentWrapper;
import app.novel.offline.NovelUtility;
import app.reader.callback.ChapterCallback;
import source.PirateSourceManager;
import novel.ad.ResultCallback;
import novel.ui.NovelLogger;

public class ChapterFetchSuccessCallback implements ResultCallback<ContentWrapper> {
    /**
     * The chapter the request started from, passed to rebuildChapterInfo together with the server
     * data.
     */
    public final ChapterInfo chapter;
    public final ChapterCallback<app.book.ChapterInfo> callback;
    public final String cid;
    public final ReaderDataRepository repository;

    public ChapterFetchSuccessCallback(ReaderDataRepository repository, ChapterCallback<ChapterInfo> callback, String cid, ChapterInfo chapter) {
        this.repository = repository;
        this.callback = callback;
        this.cid = cid;
        this.chapter = chapter;
    }

    @Override
    public void onResult(ContentWrapper response) {
        NovelLogger.log("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (response == null || response.getDataset() == null) {
            NovelLogger.log("ReaderDataRepository", "server return chapterApiResult is null");
            callback.onError(2, "server return chapterApiResult is null");
            return;
        }
        app.chapter.ChapterInfo chapterInfo = response.getDataset();
        chapterInfo.setCoverUrl(cid);
        PirateSourceManager.getInstance().currentUrl = chapterInfo.getSourceUrl();
        if (TextUtils.isEmpty(chapterInfo.getContent()))
            chapterInfo.setContent(ReaderDataRepository.requestContent(repository, chapterInfo));
        ChapterInfo chapterInfoFull = NovelUtility.rebuildChapterInfo(this.chapter, chapterInfo);
        repository.cacheChapter(chapterInfoFull);
        callback.onSuccess(chapterInfoFull);
        NovelLogger.log("ReaderDataRepository", "load server Chapter success");
    }
}
