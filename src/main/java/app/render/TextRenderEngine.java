/*
 * Paginates chapters into TextPage lists and caches them per chapter index. loadChapterPages
 * answers from the cache through the callback when it can, and otherwise queues a
 * ChapterPagesBuilder. That builder calls buildChapterPages, which checks the controller, book
 * model, load state and start cursor before buildPageChain renders pages one after another until
 * the end of the text. isPageRenderable asks the current text view for a page cursor, and
 * clearCache empties the shared cache.
 */
package app.render;

import view.PageCanvas;
import session.SessionState;
import logging.ReaderLog;
import model.BookModel;
import app.reader2.LoadState;
import model.PageCursor;
import app.reader.controller.ReaderController;
import app.session.ReaderContext;
import app.task.TaskRunner;
import app.trace.TraceTimer;

import io.BookTextView;
import io.PaintState;
import io.TextCursor2;
import io.TextPage;
import io.TextPageRenderer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TextRenderEngine {

    public int generation=1;
    // 页面列表缓存
    public ConcurrentHashMap<Integer, List<TextPage>> pagesCache;


    /**
     * Shared engine; getInstance creates it on the first call.
     */
    public static TextRenderEngine instance;

    public static TextRenderEngine getInstance() {
        if (instance == null) {
            instance = new TextRenderEngine();
        }
        return instance;
    }

    /**
     * The cache map is created on the first call, so it stays null until a chapter is first
     * requested.
     */
    public void loadChapterPages(PageCanvas chapter, int chapterIndex, ChapterPagesCallback callback) {
        TraceTimer.begin("buildChapterTextPages");
        ReaderLog.debug("TextRenderEngine", "buildChapterTextPages:" + chapterIndex);
        List<TextPage> pageList = null;
        if (pagesCache != null) {
            pageList = pagesCache.get(chapterIndex);
        } else {
            pagesCache = new ConcurrentHashMap<>();
        }
        // A cached list is returned only when a callback exists; with no callback the chapter is
        // rebuilt in the background and its cache entry replaced.
        if (pageList != null && callback != null) {
            ReaderLog.debug("TextRenderEngine", "match chapter pages cache, chapterindex:" + chapterIndex);
            callback.onSuccess(pageList);
            return;
        }
        if (pagesCache == null) {
            pagesCache = new ConcurrentHashMap<>();
        }
        // The build is queued with no delay; its result reaches the caller only through the
        // callback called by ChapterPagesBuilder.
        TaskRunner.postDelayed(new ChapterPagesBuilder(this, chapter, chapterIndex, callback), 0L);
    }

    /**
     * Returns null, never an empty list, when a check fails or any exception is thrown. The checks
     * fail on a negative index, no current ReaderController, a missing book model or one with no
     * text models, a chapter whose load state is FAILED_NETWORK_DATA_ERROR, or no chapter start
     * cursor. ChapterPagesBuilder treats every null result as an error.
     */
    public final List<TextPage> buildChapterPages(PageCanvas chapter, int currentChapterIndex) {
        try {
            if (currentChapterIndex < 0) {
                ReaderLog.debug("TextRenderEngine", "currentChapterIndex is invalid");
                return null;
            }
            final ReaderController fbReaderApp = (ReaderController) SessionState.current;
            if (fbReaderApp == null) {
                ReaderLog.debug("TextRenderEngine", "fbReaderApp is invalid");
                return null;
            }
            final ReaderContext session = ReaderContext.getInstance();
            BookModel dataSource = session.bookModel;
            if (dataSource == null || dataSource.textModels.size() == 0) {
                ReaderLog.debug("TextRenderEngine", "chapter content is empty");
                return null;
            }
            LoadState chapterState = dataSource.getLoadState(currentChapterIndex);
            if (chapterState == LoadState.FAILED_NETWORK_DATA_ERROR) {
                ReaderLog.debug("TextRenderEngine", "ChapterState is error");
                return null;
            }
            TextCursor2 currentPageStartCursor = dataSource.getChapterStartCursor(currentChapterIndex, BookModel.emptyValue(0, 0, 0));
            if (currentPageStartCursor == null) {
                ReaderLog.debug("TextRenderEngine", "currentPageStartCursor is null");
                return null;
            }
            // Only the first page gets its chapter index here; buildPageChain sets it on the pages
            // that follow.
            TextPage startTextpage = new TextPage();

            startTextpage.chapterIndex = currentChapterIndex;
            List<TextPage> pageList = buildPageChain(chapter, fbReaderApp.getTextRenderer(), currentChapterIndex,
                    startTextpage, currentPageStartCursor);
            return pageList;
        } catch (Exception e) {
            ReaderLog.error("TextRenderEngine", e.getMessage());
            return null;
        }
    }

    /**
     * Paginates a chapter by rendering pages one after another, each starting where the previous
     * one ended, until a page's end cursor reaches the end of the text. Example: a chapter that
     * fills three screens yields three pages, and only the third ends at the end of the text.
     * Every page is marked PaintState.Ready and, when a book model exists, gets page info from it.
     * Returns null if the renderer, canvas, start page or start cursor is null.
     */
    public final List<TextPage> buildPageChain(PageCanvas canvas, TextPageRenderer renderer, int currentChapterIndex, TextPage startTextpage,
                                            TextCursor2 startPageCursor) {
        if (renderer == null || canvas == null || startTextpage == null || startPageCursor == null) {
            return null;
        }
        // The canvas is set on the renderer before any page is built.
        renderer.setCanvas(canvas);
        int index = currentChapterIndex;
        List<TextPage>pageList=new ArrayList<>();
        TextPage page = startTextpage;
        // The cursor's position is copied into the page's own start cursor rather than the page
        // holding the caller's cursor object.
        page.startCursor.copyFrom(startPageCursor);
        renderer.preparePage(page);
        renderer.buildPage(page, page.startCursor, page.endCursor);
        BookModel dataSource = ReaderContext.getInstance().bookModel;

        // A null start cursor, or no book model, leaves the first page's pageInfo unset.
        if (!page.startCursor.isNull()) {
            if (null != dataSource) {
                page.pageInfo = dataSource.getPageInfo(page.chapterIndex, page.startCursor);
            }
        }

        page.paintState = PaintState.Ready;

        pageList.add(page);

        TextPage tmp = startTextpage;
        TextPage nextPage;
        // 从上一页的结束位置继续分页，直到章节末尾
        while (!page.endCursor.isEndOfText()) {
            tmp = new TextPage();
            tmp.chapterIndex = index;

            nextPage = tmp;
            // Each page starts at the previous page's end cursor, so consecutive pages meet where
            // one ends and the next begins.
            nextPage.startCursor.copyFrom(page.endCursor);
            renderer.preparePage(nextPage);
            renderer.buildPage(nextPage, nextPage.startCursor, nextPage.endCursor);
            // This condition checks the previous page's start cursor, which is the one page
            // already holds before it is moved to nextPage.
            if (!page.startCursor.isNull()) {
                if (null != dataSource) {
                    nextPage.pageInfo = dataSource.getPageInfo(index, nextPage.startCursor);
                }
            }
            nextPage.paintState = PaintState.Ready;
            page = nextPage;

            pageList.add(nextPage);
        }
        return pageList;
    }

    /**
     * Reports whether the current text view can produce a page cursor for this page on this
     * canvas. The result is false with no controller, no text view or a null page, and false after
     * requesting garbage collection when any Exception or OutOfMemoryError occurs.
     */
    public boolean isPageRenderable(PageCanvas canvas, TextPage page) {

        try {
            ReaderController fbReaderApp = (ReaderController) SessionState.current;
            if (fbReaderApp == null) {
                return false;
            }

            BookTextView bookTextView = fbReaderApp.textView;
            if (bookTextView == null) {
                return false;
            }
            if (page == null) {
                return false;
            }
            PageCursor cursor = bookTextView.getPageCursor(canvas, page);
            if (cursor == null) {
                // When no cursor is found, a page whose end cursor is null still counts as
                // renderable through a placeholder PageCursor.
                if (page.endCursor.isNull()) {
                    cursor = new PageCursor(null, -1, BookModel.emptyValue(0, 0, 0));
                }
            }
            return cursor != null;

        } catch (Exception e) {
            System.gc();
            return false;
        } catch (OutOfMemoryError memoryError) {
            System.gc();
            return false;
        }

    }

    /**
     * Drops every cached page list so the next load of any chapter rebuilds it; does nothing
     * before the cache exists.
     */
    public void clearCache() {
        if (pagesCache != null) {
            pagesCache.clear();
        }
    }

}
