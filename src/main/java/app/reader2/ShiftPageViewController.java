/*
 * Drives a vertically scrolling reading view: a ShiftPageListView shows pages from a
 * ChapterPageAdapter, and this class is that list's scroll listener. Taps are split into zones
 * that scroll one screen back or forward or open the menu. Scroll callbacks save the first visible
 * page as the adapter's remembered chapter and position (initialChapterIndex, initialChapterId),
 * update the footer, hand ad pages to the ReaderHost, and log reading speed, statistics and auto
 * page stops. Several flags are static and shared by all instances, and the current
 * ReaderController is read from SessionState.current on each use. View work is posted to the
 * reader activity's UI thread, while VisibleItemsUpdater tasks run on a single-thread executor;
 * initListView must run first, since many methods return early while listView is null.
 */
package app.reader2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.example.novelaarmerge.R;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.ad.AdPageManager;
import app.ad.AdStatusReporter;
import app.ad.AdViewCache;
import app.ad.AutoPageScroller;
import app.book.BookInfo;
import app.book.ChapterExtraInfo;
import app.book.ChapterInfo;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.book.ReaderStatus;
import logging.ReaderLog;
import app.common.ReadingChapterCache;
import app.end.EndPageLauncher;
import app.extra.ChapterExtraProvider;
import app.layout.PageMetrics;
import app.reader.library.ZLibraryApp;
import app.listener.AdEventListener;
import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import app.reader.menu.ReaderMenuController;
import app.reader.menu.ReaderResumeTask;
import session.SessionState;
import app.scheme.StatHelper;
import io.PageInfo;
import io.ParagraphPosition;
import io.PageState;
import io.ReaderModel;
import jn.ChapterHelper;
import util.StringUtils;
import model.BookModel;
import app.reader2.LoadState;

/**
 * Registered as the list's own OnScrollListener in initListView, so onScroll and
 * onScrollStateChanged receive every scroll of the page list.
 */
public class ShiftPageViewController implements AbsListView.OnScrollListener {

    /**
     * When true, updateScrollState returns false at once and reports no ad status.
     */
    public static boolean isLocked;
    /**
     * Cleared by the constructor and by hideLoading; while true, onResume stops right after
     * loading the chapter and skips the header, menu, footer and resume steps.
     */
    public static boolean isInitialized;
    /**
     * Set only on backward turns to the chapter being turned to; turnPage compares it with the
     * adapter's first empty chapter to decide whether that chapter must be loaded. Stays -1 until
     * the first backward turn.
     */
    public static int lastTurnTarget = -1;
    /** Whether the ad layer switched in-page ads on for the open book. */
    public static boolean adEnabled;

    /**
     * Built once by initListView and null until then.
     */
    public ShiftPageListView listView;
    public View pageShadow;
    public ImageView headerImage;
    public ImageView footerImage;
    /**
     * The three touch coordinates are read and written through the static accessor pairs further
     * down; no method of this class uses them directly.
     */
    public float touchDownY;
    public float touchDownX;
    public float touchLastY;
    /**
     * Recreated only when missing, shut down or terminated, so VisibleItemsUpdater tasks run one
     * at a time in the order they were queued.
     */
    public ExecutorService executor;
    /**
     * updatePayStatus returns at once for the chapter stored here. It starts at 0, so a call for
     * chapter 0 does nothing until another chapter has been handled.
     */
    public int lastPayStatusChapter;
    /**
     * Reused buffer: for ad pages getPageBitmap passes it to AdPageManager.renderView and keeps
     * whatever bitmap comes back.
     */
    public Bitmap pageBitmap;
    /**
     * An itemHeight of 0 means the page height is not measured yet; initListView then posts
     * HeightMeasureRunnable and scrollByScreen posts ScrollToMiddleTask instead of scrolling.
     */
    public PageMetrics readerState;
    // 阅读速度计算相关变量
    public int scrollPageCount;// 用来记录滑动页数
    /**
     * 0 means no speed measurement has started; onScroll then only sets the baseline.
     */
    public long scrollStartTime;// 滑动开始时间
    /**
     * Top of the last visible child the first time auto page scrolling sees it; 0 means not
     * captured yet.
     */
    public int footerTop;
    /**
     * Last visible list position seen by the previous onScroll while auto page scrolling was
     * active.
     */
    public int lastVisibleIndex;

    // 记录最后滑动时间
    public long lastScrollTime = -1L;
    // 记录最后阅读的页面
    public int lastReportedPage = -1;
    // 记录最后更新阅读速度的时间
    public long lastVelocityTime = -1L;
    /**
     * Chapter index last written under the "checkAd" log tag; -1 so the first check always logs.
     */
    public int lastAdPosition = -1;

    // 最后发出滑动上报日志的时间
    public long lastStatTime = 0L;
    // 最后一次滑动时间
    public long scrollTimestamp = 0L;

    public Context context;
    /**
     * Holds the scroll_header and scroll_footer image views; onResume and hideLoading do nothing
     * while it is null.
     */
    public ViewGroup parentView;
    /**
     * Created in the constructor; owns the page items, their render states, the bitmap cache, the
     * loader thread and the pending jump keys.
     */
    public ChapterPageAdapter adapter;

    /** The list's last scroll state (0 = idle), read by the adapter while it binds pages. */
    public int scrollState;

    /**
     * False when no reader controller is current.
     */
    public static boolean isShiftMode() {
        ReaderController eventHandler = (ReaderController) SessionState.current;
        return eventHandler != null && eventHandler.isShiftMode();
    }

    public void scrollToPosition(int position) {
        if (listView != null) {
            listView.setSelection(position);
        }
    }

    /**
     * Drops every rendered bitmap and queued render task; pages are rendered again when next
     * drawn.
     */
    public void onOutOfMemory() {
        clearCaches();
    }

    public void onPayLoadFailed() {
        hideLoading();
    }

    // The chapter shown while scrolling: the footer follows it.
    public void updateChapter(int chapterIndex) {
        updateFooter();
    }

    /**
     * Null when no reader controller is current or it has no view.
     */
    public static ZLAndroidWidget getReaderWidget() {
        ReaderController eventHandler = (ReaderController) SessionState.current;
        if (eventHandler != null) {
            ZLAndroidWidget widget = (ZLAndroidWidget) eventHandler.getView();
            if (widget != null) {
                return widget;
            }
        }
        return null;
    }

    // 处理触摸事件中的区域判断和页面滑动
    public static void handleTouchZone(ShiftPageViewController controller, float touchX, int screenWidth) {
        // 左侧25%区域 - 上一页
        if (touchX > 0 && touchX < screenWidth * 0.25) {
            // At list position 0 the previous chapter is requested before scrolling back, so pages
            // above can be added.
            if (!controller.isNotAtFirstPage()) {
                controller.turnPage(false);
            }
            controller.scrollByScreen(false);

            // 右侧70%以上区域 - 下一页
        } else if (touchX > screenWidth * 0.7) {
            // Read before the scroll is posted, so the check sees what is on screen now, not after
            // the scroll.
            int lastVisiblePosition = controller.listView.getLastVisiblePosition();
            int lastIndex = controller.adapter.getCount() - 1;

            controller.scrollByScreen(true);

            // The next chapter is loaded, and the end of the book checked, only when the list
            // already shows its last item.
            if (lastVisiblePosition >= lastIndex) {
                controller.turnPage(true);
                controller.checkEndOfBook();
            }

            // 中间区域 - 菜单控制
        } else {
            // The position is saved before the menu state changes so the remembered page matches
            // the screen.
            controller.saveCurrentPosition();
            // toggleMenu only hides a showing menu; with none showing, the reader's U0 is called
            // instead.
            if (controller.isMenuShowing()) {
                controller.toggleMenu();
            } else {
                FBReader reader = AppState.getReader();
                if (reader != null) {
                    reader.U0();
                }
            }
        }
    }

    /** A tap at (x, y) of the list on a hypertext word of a text page opens its ad; false when no such word is there. */
    public boolean openLinkAt(float x, float y) {
        // The row index is the list position minus the first visible position, which turns an
        // adapter position into a child index.
        int position = listView.pointToPosition((int) x, (int) y);
        PageInfo page = adapter.getItem(position);
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        ReaderController reader = (ReaderController) SessionState.current;
        if (page == null || row == null || reader == null || reader.pageView == null) {
            return false;
        }
        // List coordinates become page coordinates: x loses the page view's left margin, y loses
        // the row's top and the top margin. Example: y 900, row top 600, top margin 40 gives 260.
        return reader.pageView.openLinkAt(page.textPage, (int) x - reader.pageView.getLeftMargin(), (int) y - row.getTop() - reader.pageView.getTopMargin());
    }

    // 渲染当前页和下一页
    public static void drawPages(ShiftPageViewController controller, Canvas canvas) {
        if (controller.listView != null && controller.adapter != null) {
            // 获取当前页和下一页
            PageInfo currentPage = controller.adapter.getItem(
                    controller.listView.getFirstVisiblePosition());
            PageInfo nextPage = controller.adapter.getItem(
                    controller.listView.getFirstVisiblePosition() + 1);

            // 验证页面
            if (currentPage != null && nextPage != null
                    && (currentPage.type == PageState.Ready || currentPage.type == PageState.AD)
                    && (nextPage.type == PageState.Ready || nextPage.type == PageState.AD)) {
                // 更新当前页参数
                controller.setCurrentPage(currentPage.chapterIndex, currentPage.position);

                // 获取页面内容
                Bitmap currentBitmap = controller.getPageBitmap(currentPage);
                Bitmap nextBitmap = controller.getPageBitmap(nextPage);

                // 渲染页面
                if (currentBitmap != null && nextBitmap != null) {
                    if (AutoScroller.instance == null) {
                        AutoScroller.instance = new AutoScroller();
                    }
                    AutoScroller.instance.drawFrame(currentBitmap, nextBitmap, canvas);
                }
                // Returns even when a bitmap is still null, because getPageBitmap has queued a
                // render; auto scrolling keeps running and a later frame draws both pages.
                return;
            }
        }
        // Reached when the list or adapter is missing or either page is not Ready or AD; auto
        // scrolling stops.
        AutoScroller.stop();
    }

    // 检查页码是否在有效范围内
    public final boolean isPageInRange(int pageNumber) {
        if (pageNumber < 0) {
            return false;
        }

        BookModel model = ChapterPageAdapter.getBookModel();
        if (model != null && model.chapterList != null) {
            return pageNumber < model.chapterList.items.size();
        }

        return true;
    }

    /**
     * Shows the pay state of a locked chapter through the host. The status starts as not paid and
     * becomes not logged in when the chapter's load failed with a login error; it is written into
     * the ChapterInfo even when the chapter index check below stops the display.
     */
    public void updatePayStatus(int cid) {
        if (this.lastPayStatusChapter == cid) {
            return;
        }
        // Stored before the host, model and chapter checks, so a chapter that fails them is not
        // retried until another chapter has been handled.
        this.lastPayStatusChapter = cid;
        ReaderHost host = ReaderManager.getInstance(this.context).host;
        BookModel model = AppState.getBookModel();
        if (host == null || model == null) {
            return;
        }
        ChapterInfo chapterInfo = model.lockedChapters.get(cid);
        if (chapterInfo == null) {
            return;
        }
        LoadState state = model.getLoadState(cid);
        ReaderStatus status = ReaderStatus.STATUS_NOT_PAY;
        chapterInfo.status = status.ordinal();
        if (state == LoadState.FAILED_LOGIN_ERROR) {
            status = ReaderStatus.STATUS_NOT_LOGIN;
            chapterInfo.status = status.ordinal();
        }
        if (cid != chapterInfo.chapterIndex) {
            return;
        }
        host.showChapterStatus(this.context, chapterInfo);
    }

    /**
     * Render states are cleared together with the bitmaps; getPageBitmap trusts a ready state to
     * mean a cached bitmap exists.
     */
    public void clearCaches() {
        if (adapter == null) {
            return;
        }
        if (adapter.renderStates != null) {
            adapter.renderStates.clear();
        }
        if (adapter.bitmapCache != null) {
            adapter.bitmapCache.clear();
        }
        if (adapter.loaderThread != null) {
            adapter.loaderThread.clearTasks();
        }
        // Rebuilds the page list after the caches are empty, so pages render again on demand.
        adapter.refreshPages(false);
    }

    /**
     * Returns a chapter index, not a list position. It falls back to the adapter's remembered
     * chapter when there is no book model, fewer than two adapter items, or a child count other
     * than 1 or 2.
     */
    public int getCurrentPageIndex() {
        if (listView == null || adapter == null) {
            return 0;
        }
        if (AppState.getBookModel() == null) {
            return adapter.initialChapterIndex;
        }
        int index = listView.getFirstVisiblePosition();
        PageInfo item = adapter.getItem(index);
        int count = listView.getChildCount();
        if (count == 2) {
            if (adapter.getCount() < 2) {
                return adapter.initialChapterIndex;
            }
            PageInfo item2 = adapter.getItem(index + 1);
            if (item == null || item2 == null) {
                return adapter.initialChapterIndex;
            }
            final View v1 = listView.getChildAt(0);
            final View v2 = listView.getChildAt(1);
            Rect v1Rect = new Rect();
            Rect v2Rect = new Rect();
            if (v1 == null && v2 == null) {
                return adapter.initialChapterIndex;
            }
            if (v1 == null) {
                return item2.chapterIndex;
            }
            if (v2 == null) {
                return item.chapterIndex;
            }
            // The visible rects decide which of two pages dominates: the lower one wins when the
            // visible bottom of its rect passes half its height. Example: height 2000 and visible
            // bottom 1200 gives the lower page's chapter; bottom 800 gives the upper one's.
            v1.getLocalVisibleRect(v1Rect);
            v2.getLocalVisibleRect(v2Rect);
            if (v2Rect.bottom > v2.getHeight() * 0.5) {
                return item2.chapterIndex;
            } else {
                return item.chapterIndex;
            }
        } else if (count == 1) {
            if (item != null) {
                return item.chapterIndex;
            }
            return adapter.initialChapterIndex;
        } else {
            return adapter.initialChapterIndex;
        }
    }

    // 获取当前阅读的章节位置
    public int getReadingChapter() {
        if (adapter != null) {
            return adapter.initialChapterIndex;
        } else if (listView != null && adapter != null) {
            int start = listView.getFirstVisiblePosition();
            if (start < 0 || start >= adapter.getCount()) {
                return 0;
            }
            PageInfo item = adapter.getItem(start);
            int chapterIndex = item == null ? 0 : item.chapterIndex;
            return chapterIndex <= 0 ? 0 : chapterIndex;
        } else {
            return 0;
        }
    }

    /**
     * Null when no reader controller is current.
     */
    public final ReaderModel getReaderModel() {
        ReaderController eventHandler = (ReaderController) SessionState.current;
        return eventHandler == null ? null : eventHandler.getReaderModel();
    }

    /**
     * Writes the first visible page's chapter and text position into the reader controller; a page
     * without a key is not stored.
     */
    public void storeProgress() {
        if (listView == null || adapter == null) {
            return;
        }
        int position = listView.getFirstVisiblePosition();
        PageInfo item = adapter.getItem(position);
        if (item == null || item.key == null) {
            return;
        }
        int chapterIndex = item.chapterIndex;
        String sizeOfTextBefore = item.position;
        ReaderController eventHandler = (ReaderController) SessionState.current;
        if (eventHandler != null) {
            eventHandler.setChapterPosition(chapterIndex, sizeOfTextBefore);

            ReaderLog.b("ShiftPageViewController", "store progress chapterIndex:" + chapterIndex + "sizeOfTextBefore:" + sizeOfTextBefore);
        }
    }

    /**
     * Only hides a showing menu; it never opens one.
     */
    public final void toggleMenu() {
        ZLAndroidWidget widget = getReaderWidget();
        ReaderMenuController menuController = (widget != null) ? widget.getMenuController() : null;
        if (menuController != null) {
            menuController.hide();
        }
    }

    /**
     * Builds the list view, header and footer images and the touch overlay once. The list gets
     * screen size from this controller's context, while AutoScroller's static size comes from the
     * app context when one exists.
     */
    public final void initListView() {
        if (listView == null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;

            Context appContext = AppState.getContext();
            if (appContext != null) {
                DisplayMetrics dm2 = appContext.getResources().getDisplayMetrics();
                AutoScroller.screenHeight = dm2.heightPixels;
                AutoScroller.screenWidth = dm2.widthPixels;
            }

            boolean isTextMode = AppState.isTextMode();
            listView = new PageScrollListView(this, context, screenHeight, isTextMode, screenWidth);
            headerImage = (ImageView) parentView.findViewById(R.id.scroll_header);
            footerImage = (ImageView) parentView.findViewById(R.id.scroll_footer);
            pageShadow = new TouchOverlayView(this, context);

            listView.setDivider(null);
            listView.setAdapter(adapter);
            listView.setVerticalScrollBarEnabled(false);
            // Four times the platform scroll friction, so a fling slows down and stops sooner.
            listView.setFriction(ViewConfiguration.getScrollFriction() * 4.0F);
            // A transparent selector keeps tapped rows from being highlighted.
            listView.setSelector(android.R.color.transparent);
            // This controller receives the list's scroll callbacks; the adapter reads scrollState
            // written there.
            listView.setOnScrollListener(this);

            if (readerState == null) {
                readerState = new PageMetrics();
            }

            // 尚未测量页面高度时延后测量
            if (readerState.itemHeight == 0) {
                // Posted so the height is read later on the UI thread rather than now, before the
                // new list has any laid-out rows.
                listView.post(new HeightMeasureRunnable(this));
            }
        }
    }

    /**
     * Moves the list down one page, used while auto scrolling. It logs chapter changes, skips a
     * following ad page, records the new page, checks for the book's end, stops auto scrolling
     * when the next page is not ready, queues a background update and posts a refresh after 300
     * ms.
     */
    public void onPageChanged() {
        if (adapter == null || listView == null) {
            return;
        }

        // 检查广告位
        int currentPosition = getCurrentPageIndex();
        if (currentPosition != lastAdPosition) {
            lastAdPosition = currentPosition;
            AppState.debugLog("checkAd", AppState.describeChapter(currentPosition));
        }

        ReaderModel model = getReaderModel();
        if (model != null && AutoScroller.running) {
            model.onPageScrolled(null);
        }

        // 更新列表显示
        listView.setSelection(listView.getFirstVisiblePosition() + 1);
        listView.a();

        PageInfo currentPage = adapter.getItem(listView.getFirstVisiblePosition());
        // When the page reached is an ad, the list moves one more position.
        if (currentPage != null && currentPage.type == PageState.AD) {
            listView.setSelection(listView.getFirstVisiblePosition() + 1);
            listView.a();
        }

        if (currentPage != null) {
            setCurrentPage(currentPage.chapterIndex, currentPage.position);
        }

        // 检查是否到达书籍尽头
        if (listView.getFirstVisiblePosition() + 1 == adapter.getCount() - 1) {
            checkEndOfBook();
        }

        // 下一页未就绪时停止自动滚动
        if (AutoScroller.running) {
            boolean shouldStopAutoScroller = true;
            if (listView != null && adapter != null) {
                int nextPosition = listView.getFirstVisiblePosition() + 1;

                // Auto scrolling continues only when a next item exists, the list does not already
                // show the last item, and that next page is Ready or AD; every other case stops
                // it.
                if (nextPosition < adapter.getCount() &&
                        listView.getLastVisiblePosition() < adapter.getCount() - 1) {
                    PageInfo nextPage = adapter.getItem(nextPosition);
                    if (nextPage != null && (nextPage.type == PageState.Ready || nextPage.type == PageState.AD)) {
                        shouldStopAutoScroller = false;
                    }
                }
            }

            if (shouldStopAutoScroller) {
                AutoScroller.stop();
            }
        }

        // 后台任务处理
        startBackgroundTask();

        // 延迟刷新
        listView.postDelayed(new ReaderRefreshTask(this), 300L);
    }

    /**
     * False when there is no widget or menu controller.
     */
    public final boolean isMenuShowing() {
        ZLAndroidWidget widget = getReaderWidget();
        ReaderMenuController menuController = (widget != null) ? widget.getMenuController() : null;
        return (menuController != null) ? menuController.isShowing() : false;
    }

    /**
     * Ready pages come from the adapter's bitmap cache, keyed by the page's end position, only
     * when their render state is ready; otherwise a render is queued and null returned. Other
     * pages render their cached ad view into the shared buffer, and fall back to the text path
     * when that yields null.
     */
    public final Bitmap getPageBitmap(PageInfo pageInfo) {
        Bitmap bitmap = null;
        if (pageInfo == null || adapter == null)
            return bitmap;
        boolean isReady = (pageInfo.type == PageState.Ready);
        if (!isReady) {
            LruCache<PageInfo, View> lruCache = AdViewCache.getInstance().views;
            View view = (lruCache == null) ? null : lruCache.get(pageInfo);
            pageBitmap = AdPageManager.getInstance().renderView(pageBitmap, view);
        }
        if (isReady || pageBitmap == null) {
            ChapterPageAdapter chapterPageAdapter = adapter;
            ConcurrentHashMap<ParagraphPosition, RenderState> bitmapStates = chapterPageAdapter.renderStates;
            if (bitmapStates == null || chapterPageAdapter.bitmapCache == null)
                return null;
            if (bitmapStates.get(pageInfo.endPosition) == RenderState.ready) {
                bitmap = chapterPageAdapter.bitmapCache.get(pageInfo.endPosition);
            } else {
                chapterPageAdapter.renderPage(pageInfo);
                bitmap = null;
            }
        } else {
            bitmap = pageBitmap;
        }
        return bitmap;
    }

    /**
     * Renders the first visible page again; in shift mode it also reselects the same position so
     * the list redraws it.
     */
    public void refreshCurrentPage() {
        if (adapter == null || listView == null) {
            return;
        }
        adapter.renderPageAt(listView.getFirstVisiblePosition());
        ReaderController eventHandler = (ReaderController) SessionState.current;
        if (eventHandler != null && eventHandler.isShiftMode()) {
            listView.setSelection(listView.getFirstVisiblePosition());
        }
    }

    /**
     * Returns whether in-page ads are on and reports status 0 when on, 3 when off. Ads are on only
     * with a first visible item, at least one ad in AdPageManager, AppState allowing ads for the
     * current chapter's key, and ads enabled.
     */
    public boolean updateScrollState() {
        if (listView == null || isLocked) {
            return false;
        }
        int position = listView.getFirstVisiblePosition();
        PageInfo item = adapter.getItem(position);
        AdStatusReporter.getInstance();
        getCurrentPageIndex();
        int adCount = AdPageManager.getInstance().getAdCount();
        boolean ison = true;
        if (!(item != null && adCount > 0 && AppState.shouldShowAd(ChapterHelper.chapterKey(getCurrentPageIndex())))
                || !AppState.isAdEnabled()) {
            ison = false;
        }
        AdStatusReporter.getInstance().setStatus(!ison ? 3 : 0);

        return ison;
    }

    /**
     * The end page opens when the last visible item lies in the last chapter. Example with 20
     * chapters: chapter index 19 gives 20, which is not below 20, so status 3 is reported and
     * EndPageLauncher shows the end page.
     */
    public void checkEndOfBook() {
        if (adapter == null || listView == null) {
            return;
        }

        PageInfo lastItem = adapter.getItem(listView.getLastVisiblePosition());
        if (lastItem == null) {
            return;
        }

        int chapterNum = lastItem.chapterIndex + 1;
        BookModel bookModel = ChapterPageAdapter.getBookModel();

        if (bookModel != null && bookModel.chapterList != null &&
                chapterNum >= bookModel.chapterList.items.size()) {

            AdStatusReporter.getInstance().setStatus(3);

            if (getReaderWidget() != null) {
                ReaderController eventHandler = (ReaderController) SessionState.current;
                if (eventHandler != null) {
                    Book book = eventHandler.currentBook;
                    EndPageLauncher.show(getContext(), book.getNovelId(), book, bookModel);
                }
            }
        }
    }

    // 上报广告
    public void reportAdView(PageInfo topPageInfo, View view) {
        if (adapter != null) {
            boolean adVisible = false;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                if (group.getChildCount() >= 2) {
                    View interactionView = group.getChildAt(1);
                    adVisible = (interactionView != null && interactionView.getVisibility() == 0);
                }
            }
            if (adVisible) {
                adapter.reportAd(topPageInfo, view);
            }
        }
    }

    // 刷新界面
    public synchronized void onResume(PageChangeCallback m) {
        initListView();
        updateScrollState();
        if (getReaderWidget() != null) {
            getReaderWidget().c0();
        }

        if (listView == null || parentView == null) {
            return;
        }

        ReaderController eventHandler = (ReaderController) SessionState.current;
        if (eventHandler == null) {
            return;
        }

        ReaderModel readerModel = eventHandler.getReaderModel();
        if (readerModel == null) {
            return;
        }

        adapter.loadChapter(readerModel.cursor.chapterIndex, readerModel.getTextPosition());

        if (adapter.isReloading() || isInitialized) {
            return;
        }

        Activity activity = AppState.getReader();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new ShowHeaderRunnable(this));

        if (getReaderWidget() != null) {
            ReaderMenuController menuController = getReaderWidget().getMenuController();
            if (menuController != null) {
                menuController.needsRefresh = true;
            }
        }

        updateFooter();

        FBReader reader = AppState.getReader();
        if (reader != null) {
            reader.runOnUiThread(new ReaderResumeTask(reader));
        }
    }

    // 记录页面滑动时间和阅读速度
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // When the first visible page belongs to the chapter held in ReaderManager.currentMode,
        // the current touch is cancelled so the list stops at it.
        if (ReaderManager.currentMode != -1 && adapter != null && firstVisibleItem >= 0 && firstVisibleItem < adapter.getCount()) {
            PageInfo item = adapter.getItem(firstVisibleItem);
            if (item != null && item.chapterIndex == ReaderManager.currentMode) {
                this.listView.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0));

                // 更新页面滑动时间
                long lastTime = lastScrollTime;
                lastScrollTime = System.currentTimeMillis();
                // lastScrollTime starts at -1, so the first time through the gap is always over
                // 2000 ms; after that the chapter is recorded as current, with an empty position,
                // at most once per 2 s of hits.
                if (System.currentTimeMillis() - lastTime >= 2000L) {
                    setCurrentPage(ReaderManager.currentMode, BookModel.emptyValue(0, 0, 0));
                }
            }
        }

        // 记录阅读速度
        int currentPage = getCurrentPageIndex();
        // Runs only on a call where the current chapter differs from the one seen on the previous
        // call, and at most once every 2 s.
        if (lastReportedPage != -1 && lastReportedPage != currentPage &&
                System.currentTimeMillis() - lastVelocityTime > 2000L) {
            // 上报阅读页面
            AppState.onChapterChanged(currentPage);
            lastVelocityTime = System.currentTimeMillis();
            if (scrollStartTime == 0L) {
                // 初始化阅读速度
                scrollStartTime = System.currentTimeMillis();
                scrollPageCount = firstVisibleItem;
            } else {
                // 计算阅读速度
                long duration = (System.currentTimeMillis() - scrollStartTime) / 1000L;
                long pageCount = Math.abs(firstVisibleItem - scrollPageCount);
                if (pageCount != 0L) {
                    String rvo = String.format("%.2f", Float.valueOf(1.0F * duration / pageCount));
                    ReaderLog.b("ShiftPageViewController", "ShiftPageViewController-calculateReadVelocity: duration=" + duration + ", pageCount=" + pageCount + ", velocity=" + rvo);
                    scrollStartTime = System.currentTimeMillis();
                    scrollPageCount = firstVisibleItem;
                    ReaderController eventHandler = (ReaderController) SessionState.current;
                    if (eventHandler != null) {
                        eventHandler.readVelocity = rvo;
                    }
                }
            }
            AppState.refreshStatus(null);
        }

        // Updated on every call, so a later call in the same chapter does not count as another
        // change.
        lastReportedPage = currentPage;

        // 记录滑动方向
        scrollTimestamp = System.currentTimeMillis();
        PageInfo currentPageInfo;
        PageInfo nextPageInfo;
        PageInfo prevPageInfo;
        String direction = "";
        if (adapter != null && listView != null) {
            currentPageInfo = adapter.getItem(listView.getFirstVisiblePosition());
            nextPageInfo = adapter.getItem(listView.getFirstVisiblePosition() + 1);
            prevPageInfo = adapter.getItem(listView.getFirstVisiblePosition() - 1);
            if (currentPageInfo != null && nextPageInfo != null && prevPageInfo != null) {
                // "scrollup" when the current page starts a later chapter than the page above;
                // "scrolldown" when the page below is in a later chapter. When both hold,
                // "scrolldown" wins because it is checked second.
                if (currentPageInfo.chapterIndex > prevPageInfo.chapterIndex) {
                    direction = "scrollup";
                }
                if (currentPageInfo.chapterIndex < nextPageInfo.chapterIndex) {
                    direction = "scrolldown";
                }
                ReaderController eventHandler = (ReaderController) SessionState.current;
                if (eventHandler != null) {
                    ZLibraryApp zlApplication = (ZLibraryApp) ZLibrary.Instance();
                    if (zlApplication != null && eventHandler.currentBook != null) {
                        Book book = eventHandler.currentBook;
                        BookInfo bookInfo = book.createBookInfo();
                        if (bookInfo != null) {
                            long nidInt = AppState.parseBookId(bookInfo.gid);
                            if (nidInt > 0L) {
                                ReaderHost host = ReaderManager.getInstance(eventHandler.appContext).host;
                                if (host != null) {
                                    // The event is sent only at a chapter boundary on either side
                                    // and at most once every 5 s; it also needs a positive book id
                                    // from the book info and a host.
                                    if ((nextPageInfo.chapterIndex != currentPageInfo.chapterIndex
                                            || prevPageInfo.chapterIndex != currentPageInfo.chapterIndex)
                                            && scrollTimestamp - lastStatTime > 5000L) {
                                        int pageOffset = AppState.getPageOffset(currentPageInfo, currentPageInfo.startIndex);
                                        // The reported value is the page's end offset minus the
                                        // offset AppState gives for its start index.
                                        int scrollY = currentPageInfo.endOffset - pageOffset;
                                        ChapterExtraInfo chapterExtraInfo = ChapterExtraProvider.getInstance().extraInfo;
                                        String senceGroup = chapterExtraInfo != null ? chapterExtraInfo.cpid : "";
                                        HashMap<String, String> extra = new HashMap<>();
                                        extra.put("bookid", bookInfo.gid);
                                        extra.put("cid", "" + currentPageInfo.chapterIndex);
                                        if (!TextUtils.isEmpty(senceGroup)) {
                                            extra.put("cpid", senceGroup);
                                        }
                                        StatHelper.onEvent(zlApplication.getAppContext(), "1244", "vscroll", direction, host.formatBookId(nidInt), "novel",
                                                StringUtils.format(scrollY, ""), extra);
                                        lastStatTime = scrollTimestamp;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // 设置缓存的当前阅读章节
        if (getReaderModel() != null) {
            // Caches the reader model's current chapter on each scroll frame.
            ReadingChapterCache.getInstance().setChapter(getReaderModel().getCurrentChapter());
        }

        // 自动翻页
        int currentNumber = listView.getLastVisiblePosition();
        if (AutoPageScroller.enabled && AutoPageScroller.active) {
            int lastPosition = listView.getChildCount() - 1;
            View lastView = listView.getChildAt(lastPosition);
            if (lastView == null) {
                return;
            }
            int height = lastView.getHeight();
            int currentTop = lastView.getTop();
            if (footerTop == 0) {
                footerTop = currentTop;
            }
            // Stops auto paging when the last row has risen by at least its height minus 120 px
            // since first seen, or the last visible position moved on by exactly one. Example:
            // height 1800, footerTop 1000, top -700 gives 1000 + 700 + 120 = 1820, which stops it.
            if (footerTop - currentTop + 120 >= height || currentNumber == lastVisibleIndex + 1) {
                // A last visible position lower than before returns early and leaves
                // lastVisibleIndex unchanged.
                if (currentNumber < lastVisibleIndex) {
                    return;
                }
                // The touch is cancelled before the scroller stops, so no fling continues after
                // it.
                listView.dispatchTouchEvent(MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0));
                AutoPageScroller.stop(listView);
                AutoPageScroller.triggered = true;
                AdEventListener listener = StatHelper.adListener;
                if (listener != null) {
                    listener.onAdEvent(null, 3);
                }
            }
            lastVisibleIndex = currentNumber;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // All further work runs only when the list comes to rest (state 0).
        this.scrollState = scrollState;
        if (scrollState == 0) {
            updateScrollState();
            boolean forward = true;
            if (listView != null && adapter != null) {
                ReaderHost host = AppState.getReaderHost();
                if (host != null) {
                    int firstPosition = listView.getFirstVisiblePosition();
                    int visibleItemCount = listView.getChildCount();
                    boolean hasAd = false;

                    // Each visible AD page is handed to the host as an overlay keyed by its string
                    // form; each Ready page is checked for a shown ad view. Without any AD page on
                    // screen the host hides its ad.
                    for (int i = 0; i < visibleItemCount; i++) {
                        PageInfo pageInfo = adapter.getItem(firstPosition + i);
                        View adView = listView.getChildAt(i);
                        if (pageInfo != null) {
                            if (pageInfo.type == PageState.AD) {
                                AppState.debugLog("setCurPageId", pageInfo.toString());
                                host.addOverlayView(pageInfo.toString(), adView);
                                hasAd = true;
                            } else if (pageInfo.type == PageState.Ready) {
                                reportAdView(pageInfo, adView);
                            }
                        }
                    }

                    if (!hasAd) {
                        host.hideAd(null, 3);
                    }
                }
            }

            AppState.onScrollIdle();
            int currentPageIndex = getCurrentPageIndex();
            if (currentPageIndex != lastAdPosition) {
                lastAdPosition = currentPageIndex;
                AppState.debugLog("checkAd", AppState.describeChapter(currentPageIndex));
            }

            // Idle bookkeeping: save the first visible page, update the footer, queue a background
            // update, tell the reader model, refresh status.
            saveCurrentPosition();
            updateFooter();
            startBackgroundTask();

            if (getReaderModel() != null) {
                getReaderModel().onPageScrolled(null);
            }

            AppState.refreshStatus(null);

            if (!AppState.isTextMode()) {
                if (listView.getChildCount() == 2) {
                    int firstPosition = listView.getFirstVisiblePosition();
                    int secondPosition = firstPosition + 1;
                    int lastState = listView.getScrollState();

                    // Snapping runs only outside text mode, with exactly two rows, at least one of
                    // ad layout type, and a list scroll state other than 0.
                    if (!isAdViewType(adapter.getItemViewType(firstPosition))
                            && !isAdViewType(adapter.getItemViewType(secondPosition)) || lastState == 0) {
                        return;
                    }

                    int childIndex;
                    // With state 1 the upper row is measured and the two positions swap; otherwise
                    // the lower row is measured.
                    if (lastState == 1) {
                        secondPosition = listView.getFirstVisiblePosition();
                        firstPosition = secondPosition + 1;
                        childIndex = 0;
                    } else {
                        childIndex = 1;
                    }

                    View adView = listView.getChildAt(childIndex);
                    Rect rect = new Rect();

                    if (adView == null) {
                        return;
                    }

                    adView.getLocalVisibleRect(rect);
                    PageInfo pageInfo;
                    int scrollDuration;
                    int scrollDistance;

                    // 广告页露出较多时滚到下一页，否则滚回原页
                    if (rect.height() > adView.getHeight() * 0.3) {
                        pageInfo = adapter.getItem(secondPosition);
                        scrollDuration = (int) ((double) (adView.getHeight() - rect.height()) / adView.getHeight() * 1000.0);
                        scrollDistance = adView.getHeight() - rect.height();

                        if (lastState == 1) {
                            forward = false;
                        }
                    } else {
                        pageInfo = adapter.getItem(firstPosition);
                        scrollDuration = (int) ((double) rect.height() / adView.getHeight() * 1000.0);
                        scrollDistance = rect.height();

                        if (lastState != 1) {
                            forward = false;
                        }
                    }

                    animateScroll(scrollDistance, scrollDuration, forward, 0);
                    // The list's own scroll state is set back to 0 once the snap is queued.
                    listView.setScrollState(0);

                    if (pageInfo != null) {
                        setCurrentPage(pageInfo.chapterIndex, pageInfo.position);
                        updatePayStatus(getCurrentPageIndex());
                    }
                } else {
                    // Outside text mode, layouts with other than two rows only refresh the pay
                    // state and pass the scroll state to AppState.
                    updatePayStatus(getCurrentPageIndex());
                    AppState.onScrollStateChanged(scrollState);
                }
            }
        }
    }

    /**
     * Loads chapters around a tap turn; nothing happens while the adapter is already loading in
     * either direction. The target is the current chapter plus or minus one. Example: chapter 5
     * turned forward targets 6, which is loaded only if the book has more than 6 chapters.
     */
    public void turnPage(boolean next) {
        // 检查adapter和listView是否有效
        if (adapter == null || listView == null) {
            return;
        }

        // 获取当前页码
        int targetChapter = getCurrentPageIndex();
        // 根据参数决定向前或向后翻页
        if (next) {
            targetChapter++;
        } else {
            targetChapter--;
            lastTurnTarget = targetChapter;
        }

        if (!adapter.loadingNext && !adapter.loadingPrevious) {
            // The adapter's first empty chapter is loaded when it is the remembered chapter or the
            // last backward target.
            if (adapter.getFirstEmptyChapterIndex() >= 0 && (adapter.initialChapterIndex == adapter.getFirstEmptyChapterIndex() || lastTurnTarget == adapter.getFirstEmptyChapterIndex())) {
                recordPageTurn(adapter.getFirstEmptyChapterIndex(), BookModel.emptyValue(0, 0, 0));
            }
            // While the adapter reloads, the current chapter is requested again from its start.
            if (adapter.isReloading()) {
                recordPageTurn(getCurrentPageIndex(), BookModel.emptyValue(0, 0, 0));
            }
            if (adapter.loadingNext) {
                int nextChapter = getCurrentPageIndex() + 1;
                if (isPageInRange(nextChapter)) {
                    recordPageTurn(getCurrentPageIndex(), BookModel.emptyValue(0, 0, 0));
                    recordPageTurn(nextChapter, BookModel.emptyValue(0, 0, 0));
                }
            }
            // 处理普通页码(若在章节范围)
            if (isPageInRange(targetChapter)) {
                recordPageTurn(targetChapter, BookModel.emptyValue(0, 0, 0));
            }
        }
    }

    /**
     * Scrolls by one page height minus twice the header and footer height, over 1000 ms after a
     * 300 ms delay. Example: height 2000 and header 60 scroll 1880 px. An unmeasured height posts
     * ScrollToMiddleTask instead.
     */
    public void scrollByScreen(boolean forward) {
        ZLAndroidWidget widget = getReaderWidget();
        int headerAndFooterHeight;
        if (widget != null) {
            headerAndFooterHeight = widget.getHeaderAndFooterHeight();
        } else {
            headerAndFooterHeight = 0;
        }
        if (readerState == null) {
            readerState = new PageMetrics();
        }
        int itemHeight = readerState.itemHeight;
        if (itemHeight == 0) {
            listView.post(new ScrollToMiddleTask(this, headerAndFooterHeight, forward));
        } else if (itemHeight != 0) {
            animateScroll(itemHeight - (headerAndFooterHeight << 1), 1000, forward, 300);
            // Saves the position at once, before the delayed scroll runs, so it holds the page
            // shown before scrolling.
            saveCurrentPosition();
        }
    }

    /**
     * Resets the shared isInitialized flag for every new controller; the list itself is built
     * later by initListView.
     */
    public ShiftPageViewController(Context context, ViewGroup parentView, int cid, int totalItemCount) {
        this.context = context;
        this.parentView = parentView;
        isInitialized = false;

        adapter = new ChapterPageAdapter(this);
        adapter.init(cid, totalItemCount);
    }

    /**
     * The static accessors below read or write a field of the given controller; each setter
     * returns the value it stored.
     */
    public static ImageView getFooterImage(ShiftPageViewController c) {
        return c.footerImage;
    }

    public static ViewGroup getParentView(ShiftPageViewController c) {
        return c.parentView;
    }

    public static View getPageShadow(ShiftPageViewController c) {
        return c.pageShadow;
    }

    public static boolean isMenuVisible(ShiftPageViewController controller) {
        ReaderMenuController menuController = controller.getMenuController();
        return (menuController != null) ? menuController.isShowing() : false;
    }

    public static Context getContext() {
        ZLAndroidWidget readerWidget = getReaderWidget();
        return (readerWidget != null) ? readerWidget.getContext() : null;
    }

    public static void hideMenu(ShiftPageViewController controller) {
        ReaderMenuController menuController = controller.getMenuController();
        if (menuController != null) {
            menuController.hide();
        }
    }

    public static ChapterPageAdapter getAdapter(ShiftPageViewController c) {
        return c.adapter;
    }

    public static PageMetrics getReaderState(ShiftPageViewController c) {
        return c.readerState;
    }

    public static float getTouchLastY(ShiftPageViewController c) {
        return c.touchLastY;
    }

    public static float getTouchDownY(ShiftPageViewController c) {
        return c.touchDownY;
    }

    public static ShiftPageViewController getShiftController() {
        ZLAndroidWidget w = getReaderWidget();
        return w != null ? w.getShiftViewController() : null;
    }

    public static float setTouchDownX(ShiftPageViewController c, float val) {
        return c.touchDownX = val;
    }

    /**
     * True only with a widget context, ReaderManager enabled and its scroll mode equal to 3;
     * recordPageTurn loads chapters only then.
     */
    public static boolean canShowAd() {
        return (getContext() != null) && ReaderManager.enabled && ReaderManager.getInstance(getContext()).getScrollMode() == 3;
    }

    public static PageMetrics setReaderState(ShiftPageViewController c, PageMetrics s) {
        return c.readerState = s;
    }

    public static ShiftPageListView getListView(ShiftPageViewController c) {
        return c.listView;
    }

    public static float getTouchDownX(ShiftPageViewController c) {
        return c.touchDownX;
    }

    public static float setTouchLastY(ShiftPageViewController c, float val) {
        return c.touchLastY = val;
    }

    public static float setTouchDownY(ShiftPageViewController c, float val) {
        return c.touchDownY = val;
    }

    public static ImageView getHeaderImage(ShiftPageViewController c) {
        return c.headerImage;
    }

    /**
     * Remembers the page in the adapter. A non-empty position also replaces every pending jump key
     * with one "chapter:position" key. Example: chapter 7 at "120" leaves only "7:120";
     * setPageProgress removes that key before jumping.
     */
    public void setCurrentPage(int chapter, String progress) {
        if (adapter == null) {
            return;
        }
        adapter.initialChapterIndex = chapter;
        adapter.initialChapterId = progress;
        if (!TextUtils.equals(progress, BookModel.emptyValue(0, 0, 0))) {
            adapter.pendingJumps.clear();
            adapter.pendingJumps.put(adapter.initialChapterIndex + ":" + adapter.initialChapterId, Boolean.TRUE);
        }
    }

    /**
     * False also when the list is not built.
     */
    public boolean isNotAtFirstPage() {
        if (listView == null) {
            return false;
        }
        return (listView.getFirstVisiblePosition() != 0);
    }

    /**
     * Refreshes the ad state, then checks every visible Ready page for a shown ad view; does
     * nothing without a reader host.
     */
    public void redrawVisibleItems() {
        if (listView == null || adapter == null) {
            return;
        }

        ReaderHost readerHost = AppState.getReaderHost();
        if (readerHost == null) {
            return;
        }

        updateScrollState();

        int firstPosition = listView.getFirstVisiblePosition();
        int itemCount = listView.getChildCount();

        for (int i = 0; i < itemCount; i++) {
            PageInfo item = adapter.getItem(firstPosition + i);
            View view = listView.getChildAt(i);
            if (item != null && item.type == PageState.Ready) {
                reportAdView(item, view);
            }
        }
    }

    /**
     * The "chapter:position" key is removed before the jump, so setCurrentPage's pending entry for
     * this page is gone.
     */
    public void setPageProgress(int i, String progress) {
        if (adapter == null) {
            return;
        }
        adapter.pendingJumps.remove(i + ":" + progress);
        if (adapter != null) {
            adapter.jumpToChapter(i, progress);
        }
    }

    public void resetPage() {
        setPageInfo(-1, BookModel.emptyValue(0, 0, 0));
    }

    // 获取当前阅读的页面信息
    public PageInfo getCurrentItem() {
        if (adapter == null || listView == null
                || listView.getFirstVisiblePosition() < 0
                || listView.getFirstVisiblePosition() >= adapter.getCount()) {
            return null;
        }
        return adapter.getItem(listView.getFirstVisiblePosition());
    }

    public final ReaderMenuController getMenuController() {
        ZLAndroidWidget readerWidget = getReaderWidget();
        return (readerWidget != null) ? readerWidget.getMenuController() : null;
    }

    /**
     * Synchronized like onResume. The flag is cleared at once, before the posted runnable has run.
     */
    public synchronized void hideLoading() {
        if (parentView == null)
            return;
        Activity activity = AppState.getReader();
        if (activity == null)
            return;
        activity.runOnUiThread(new HideLoadingRunnable(this));
        isInitialized = false;
    }

    // 回到当前阅读章节
    public void openCurrentChapter() {
        PageInfo item = getCurrentItem();
        if (item == null) {
            return;
        }
        int chapterIndex = item.chapterIndex;
        String sizeOfTextBefore = item.position;
        FBReader reader = AppState.getReader();
        if (reader != null) {
            reader.v1(new ShowListViewRunnable(this, chapterIndex, sizeOfTextBefore), 300L);
        }
    }

    public void showReaderDialog() {
        ZLibraryApp application = (ZLibraryApp) ZLibrary.Instance();
        if (application == null) {
            return;
        }

        Activity activity = application.getReader();
        if (activity != null) {
            // The task runs on the activity's UI thread, so it may touch views.
            activity.runOnUiThread(new InvalidateViewTask(this));
        }
    }

    public void saveCurrentPosition() {
        if (adapter == null || listView == null) {
            return;
        }
        PageInfo item = adapter.getItem(listView.getFirstVisiblePosition());
        // Pages with chapter -1 are not saved, so the remembered page stays as it was.
        if (item != null && item.chapterIndex != -1) {
            adapter.initialChapterIndex = item.chapterIndex;
            adapter.initialChapterId = item.position;
        }
    }

    public void updateFooter() {
        if (adapter == null || listView == null) {
            return;
        }

        // The last visible item may be null; it is passed on to the widget's s together with a
        // refresh task.
        PageInfo lastItem = adapter.getItem(listView.getLastVisiblePosition());

        ZLAndroidWidget readerWidget = getReaderWidget();
        if (readerWidget != null) {
            readerWidget.s(lastItem, new ViewRefreshTask(this));
        }
    }

    public void startBackgroundTask() {
        final VisibleItemsUpdater task = new VisibleItemsUpdater(this);

        // 重用或创建单线程池
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            executor = Executors.newSingleThreadExecutor();
        }
        // Tasks queue behind any unfinished one on the single worker thread.
        executor.execute(task);
    }

    public void showPageNumber(int position) {
        if (listView == null)
            return;
        ZLibraryApp zLibraryApp = (ZLibraryApp) ZLibrary.Instance();
        if (zLibraryApp == null)
            return;
        Activity activity = zLibraryApp.getReader();
        if (activity == null)
            return;
        // Posted to the UI thread because the list position changes there.
        activity.runOnUiThread(new ScrollToPositionRunnable(this, position));
    }

    public void jumpToPreviousPage() {
        if (listView == null || adapter == null || listView.getFirstVisiblePosition() < 1) {
            return;
        }
        // Renders the page above the first visible one without moving the list; does nothing at
        // position 0.
        adapter.renderPageAt(listView.getFirstVisiblePosition() - 1);
    }

    public void animateScroll(int itemheight, int duration, boolean direction, int delay) {
        // A backward scroll becomes a negative distance. Example: 1880 backward gives -1880.
        int distance = direction ? itemheight : -itemheight;

        ZLibraryApp application = (ZLibraryApp) ZLibrary.Instance();
        if (application == null) {
            return;
        }

        FBReader reader = application.getReader();
        if (reader != null) {
            reader.v1(new SmoothScrollByTask(this, distance, duration, direction), delay);
        }
    }

    // 记录翻页操作
    public void recordPageTurn(int chapter, String offset) {
        if (canShowAd() && adapter != null) {
            adapter.loadChapter(chapter, offset);
        }
    }

    public void updateBitmaps(final Bitmap bitmap1, final Bitmap bitmap2, final boolean showFooter, final PageInfo pageInfo) {
        ZLibraryApp application = (ZLibraryApp) ZLibrary.Instance();
        if (application == null) {
            return;
        }
        Activity activity = application.getReader();
        if (activity == null) {
            return;
        }
        // Both bitmaps and the page go to the UI thread in one task, with the footer flag.
        activity.runOnUiThread(new HeaderImageUpdater(this, bitmap1, bitmap2, pageInfo, showFooter));
    }

    // 判断列表是否滚动到末尾
    /** How far the first shown item's top lies below the list's top; 0 when the list shows nothing. */
    public int getTopOffset() {
        View first = listView != null ? listView.getChildAt(0) : null;
        // Negative when the first row is partly scrolled above the list's top.
        return first != null ? first.getTop() : 0;
    }

    /**
     * True only when the list's last item is shown and its bottom lies within the list's height.
     */
    public boolean isAtListEnd(AbsListView view) {
        if (view.getLastVisiblePosition() == view.getCount() - 1) {
            View lastChild = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
            if (lastChild == null)
                return false;
            if (view.getHeight() >= lastChild.getBottom())
                return true;
        }
        return false;
    }

    // 设置当前页信息
    public void setPageInfo(int chapter, String content) {
        if (adapter == null) {
            return;
        }
        adapter.jumpToChapter(chapter, content);
    }

    // 判断当前是否可以向后滚动
    public boolean canScrollForward() {
        boolean bool = false;
        if (this.listView != null && adapter != null)
            bool = (listView.getFirstVisiblePosition() < adapter.getCount() - 1);
        return bool;
    }

    /**
     * View types 1, 2 and 3 count as ad layouts for the snap in onScrollStateChanged; every other
     * type does not.
     */
    public boolean isAdViewType(int adp) {
        return adp == 1 || adp == 3 || adp == 2;
    }

    /** The controller of the reader's scrolling page list, if one is showing. */
    public static ShiftPageViewController getInstance() {
        return app.reader.menu.AppState.getShiftView();
    }

    /**
     * A chapter finished loading (on the reader's task thread): on the main thread its pages join the
     * list, if it is the list's chapter or one beside it that the list takes (not a late load of a
     * chapter jumped away from), and the page on screen is drawn again.
     */
    public void onChapterLoaded(final int chapterIndex) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adapter != null && adapter.isChapterNearCurrent(chapterIndex)) {
                    adapter.jumpToChapter(chapterIndex, BookModel.emptyValue(0, 0, 0));
                }
                // The visible page is drawn again even when the loaded chapter was not taken into
                // the list.
                refreshCurrentPage();
            }
        });
    }
}
