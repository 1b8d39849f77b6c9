/*
 * Keeps the list adapter for the reader's scrolling page mode, which lays out each chapter's
 * pages, renders them to bitmaps and picks a view for every list item. jumpToChapter and reload
 * queue ChapterLoadTask work on a PageLoaderThread. loadChapter then adds a placeholder, pay,
 * failure or real page for a chapter, and fillChapterPages lays out real pages one after another
 * through addPage. addPage and the ad inserters edit visiblePages in reading order, and
 * refreshPages posts a clone of that list to the UI thread, while getView, getItem and getCount
 * read pageItems under lock. Bitmaps and their render states are cached by each page's end
 * position and are dropped again by recycle, reload and release.
 */
package app.reader2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.example.novelaarmerge.R;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import app.ad.AdViewCache;
import ad.AdListener;
import ad.AdManager;
import ad.AdPageState;
import ad.AdSettings;
import adrequest.AdRequestBuilder;
import adview.AdViewRenderer;
import app.reader.menu.AppState;
import app.reader2.FBReaderRefreshTask;
import novel.ad.AdGate;
import app.book.BookInfo;
import app.book.ChapterInfo;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.book.ReaderStatus;
import io.BookDocument;
import io.PageInfo;
import io.PageState;
import io.ParagraphPosition;
import io.ReaderSnapshot;
import io.TextLine;
import util.ReaderUtils;
import util.StringUtils;
import model.BookModel;
import mo.ChapterStatus;
import config.DebugFlags;
import app.reader.control.BitmapConfigHolder;
import app.reader.control.PageViewAdapter;
import app.reader.control.VoiceChapterState;
import app.reader.controller.ReaderController;
import reader.core.core.reader.VoiceListener;
import reader.core.core.reader.VoiceListenerImpl;
import app.reader.library.ZLibraryApp;
import ro.ScrollSettings;
import session.SessionState;
import session.ReaderSessions;
import util.BookTailHelper;
import logging.ReaderLog;

public class ChapterPageAdapter extends BaseAdapter {
    /**
     * Shared by every adapter instance. renderPage adds one for each bitmap it creates, and once
     * the count passes 10 it calls the widget and starts again from 0.
     */
    public static AtomicInteger bitmapCounter = new AtomicInteger(0);
    /**
     * Set only by setPageSize, and only with positive values. renderPage uses the width and height
     * as the bitmap size and getView uses them for the item layout. They stay 0 until setPageSize
     * is first called.
     */
    public int pageWidth;
    public int pageHeight;
    public ShiftPageViewController callback;
    /**
     * Read by getItem, getCount and isPageListEmpty while holding lock. None of the code here adds
     * pages to it directly: edits go to visiblePages and reach this list through refreshPages.
     */
    public CopyOnWriteArrayList<PageInfo> pageItems;
    /**
     * Maps "chapterIndex:pageIndex" keys to list positions. setJumpChapterIndex, checkPendingJump
     * and insertAdAfterChapter read it, reload clears it, and nothing in this class writes to it.
     */
    public final ConcurrentHashMap<String, Integer> pageIndexMap;
    public PageLoaderThread loaderThread;
    /**
     * The working page list in reading order, as kept by addPage and isBefore. Placeholder,
     * failure, ad and content pages are added and removed here, and each change goes through
     * refreshPages before the adapter can see it.
     */
    public CopyOnWriteArrayList<PageInfo> visiblePages;
    public boolean loaderStopped;
    public long lastLoadTime;
    /**
     * Guards the reads of pageItems in getItem and getCount, and also the clearing in release and
     * the cache pruning in recycle.
     */
    public final Object lock;
    /**
     * getErrorView and cancelReloadCountdown post and remove this code. isReloading checks the
     * literal 1, which is the same value.
     */
    private static final int MSG_PAGE_RELOAD = 1;
    public boolean loadingVisible;
    public Handler handler;
    /**
     * The last position handed to getView. getAdView uses it to look at the item that comes next.
     */
    public int currentPosition;
    /**
     * The NoWifiViewTask that getContentView posts 5000 ms after it shows the loading layer. It is
     * removed and replaced on every call, so at most the latest one is pending for that parent.
     */
    public Runnable timeoutTask;
    public RelativeLayout currentLayout;
    public boolean loadingShown;
    /**
     * Taken from the reader's snapshot at construction and overwritten by init. reload(-1, ...)
     * falls back to it, and isChapterNearCurrent uses it when there is no callback. addPage
     * compares against it to decide whether to refresh, and loadChapter uses it in the
     * locked-chapter branch.
     */
    public int initialChapterIndex;
    public String initialChapterId;
    /**
     * Keyed by a page's endPosition. The bitmap is shown only when renderStates has
     * RenderState.ready for the same key. recycle, reload and release remove entries from both
     * maps together.
     */
    public ConcurrentHashMap<ParagraphPosition, Bitmap> bitmapCache;
    public ConcurrentHashMap<ParagraphPosition, RenderState> renderStates;
    /**
     * Chapters that currently have an Empty placeholder page. addPage never lets this list hold
     * more than one chapter, and a real page of the chapter removes the entry again.
     */
    public CopyOnWriteArrayList<Integer> chapterIndexes;
    /**
     * Chapters that have a Failed_Pay page in the list. loadChapter adds the pay page only when
     * the chapter is not in here yet. On a later call it tries to lay out the content instead.
     */
    public ConcurrentLinkedQueue<Integer> failedPayIndexes;
    /**
     * Chapters that have a Failed_Data page. addFailedDataPage adds an entry only after the page
     * is placed, and addPage removes it when real content for that chapter arrives.
     */
    public ConcurrentLinkedQueue<Integer> failedDataIndexes;
    /**
     * Chapters that have laid-out pages. refreshPages rebuilds it from every page whose end
     * position is not empty. loadChapter returns early for a chapter found here, and
     * getContentView renders neighbouring pages only for chapters in it.
     */
    public CopyOnWriteArrayList<Integer> pendingIndexes;
    /**
     * Jump targets as "chapter:page" keys. setJumpChapterIndex clears it before it adds a key, so
     * it holds one key at most. checkPendingJump and addPage read only the first key.
     */
    public ConcurrentHashMap<String, Boolean> pendingJumps;
    public boolean loadingNext;
    public boolean loadingPrevious;

    /**
     * The collections are created before ensureLoaderThread runs, so a loader thread that starts
     * right away finds them in place. The thread is started only in shift mode, and otherwise it
     * waits for a later reload or jumpToChapter.
     */
    public ChapterPageAdapter(ShiftPageViewController callback) {
        pageItems = new CopyOnWriteArrayList<>();
        pageIndexMap = new ConcurrentHashMap<>();
        visiblePages = new CopyOnWriteArrayList<>();
        loaderStopped = false;
        lock = new Object();
        loadingVisible = true;
        handler = new ReloadHandler(this);
        this.callback = callback;
        ReaderController bridge = (ReaderController) SessionState.current;
        if (bridge != null) {
            ReaderSnapshot model = bridge.getPageData();
            if (model != null) {
                initialChapterIndex = model.position.chapterIndex;
                initialChapterId = model.getChapterId();
            }
        }
        bitmapCache = new ConcurrentHashMap<>();
        renderStates = new ConcurrentHashMap<>();
        chapterIndexes = new CopyOnWriteArrayList<>();
        failedPayIndexes = new ConcurrentLinkedQueue<>();
        failedDataIndexes = new ConcurrentLinkedQueue<>();
        pendingIndexes = new CopyOnWriteArrayList<>();
        pendingJumps = new ConcurrentHashMap<>();
        ensureLoaderThread();
    }

    // The list starts at the reader's chapter.
    public void init(int chapterIndex, int totalItemCount) {
        initialChapterIndex = chapterIndex;
    }

    // A reload countdown (ReloadHandler message 1) is running.
    public boolean isReloading() {
        // Because 1 equals MSG_PAGE_RELOAD, this returns true exactly while a tick from
        // getErrorView is queued and has not been removed.
        return handler != null && handler.hasMessages(1);
    }

    /**
     * Returns null when there is no current ReaderController or when it has no page data yet.
     * Otherwise it returns the snapshot's bookModel.
     */
    public static BookModel getBookModel() {
        ReaderController bridge = (ReaderController) SessionState.current;
        if (bridge == null) {
            return null;
        }
        ReaderSnapshot snapshot = bridge.getPageData();
        if (snapshot == null) {
            return null;
        }
        return snapshot.bookModel;
    }

    /**
     * Setting the countdown to -1 also stops the next getErrorView from scheduling a new tick,
     * because that method posts only when the countdown is 0 or more.
     */
    public static void cancelReloadCountdown(ChapterPageAdapter adapter) {
        adapter.handler.removeMessages(MSG_PAGE_RELOAD);
        AppState.reloadCountdown = -1;
    }

    /**
     * Adds ad pages every interval positions within one chapter. Nothing happens while voice
     * reading is on, when AppState does not allow ads for the chapter, when the list is empty, or
     * when there is no host. The host is told that the chapter was shown before the interval is
     * checked.
     */
    public void insertAdPagesInChapter(int chapterIndex) {
        if (!AppState.isVoiceReading() && AppState.canInsertAd(ReaderUtils.toChapterId(chapterIndex))) {
            CopyOnWriteArrayList<PageInfo> pages = visiblePages;
            if (pages != null && pages.size() != 0) {
                ReaderHost host = AppState.getReaderHost();
                if (host == null) {
                    return;
                }
                host.onChapterShown(chapterIndex);
                int interval = AdManager.getInstance().getAdInterval();
                // An interval of 0 or less returns here. The loop below adds the interval on each
                // pass, so it could not move forward without a positive step.
                if (interval <= 0) {
                    return;
                }
                // Range between the last ad before this chapter and the first ad after it.
                int[] range;
                // Finds the gap between ad pages that surrounds the chapter. The scan starts at
                // the chapter's entry in pageIndexMap, or at 0, and moves forward. It stops at the
                // first ad page of a later chapter, which becomes end, or at the list size. It
                // then walks back from end - 1 to the closest earlier ad page, which becomes
                // start, or to 0. If the chapter already has an ad page, the scan breaks out with
                // range null and nothing is inserted.
                findRange: {
                    if (visiblePages != null) {
                        range = new int[2];
                        String key = chapterIndex + ":" + BookModel.emptyValue(0, 0, 0);
                        int index;
                        if (pageIndexMap.get(key) != null) {
                            index = pageIndexMap.get(key).intValue();
                        } else {
                            index = 0;
                        }
                        int end = visiblePages.size();
                        while (true) {
                            if (index < visiblePages.size()) {
                                PageInfo page = visiblePages.get(index);
                                int pageChapter = page.chapterIndex;
                                if (pageChapter == chapterIndex && page.type == PageState.AD) {
                                    break;
                                }
                                if (pageChapter <= chapterIndex || page.type != PageState.AD) {
                                    index++;
                                    continue;
                                }
                                end = index;
                            }
                            int start = end - 1;
                            while (true) {
                                if (start < 0) {
                                    start = 0;
                                    break;
                                }
                                if (visiblePages.get(start).type == PageState.AD) {
                                    break;
                                }
                                start--;
                            }
                            range[0] = start;
                            range[1] = end;
                            break findRange;
                        }
                    }
                    range = null;
                }
                // Example: range [3, 20] with interval 5 and chapter pages there. Ads go in at 8,
                // then 13, then 18, and 23 ends the loop. Each ad sits at the position just
                // reached, so the next step counts from that ad. Pages of an earlier chapter are
                // skipped without an insert, and reaching a later chapter returns.
                if (range != null && range.length == 2) {
                    int position = range[0];
                    int end = range[1];
                    while (true) {
                        position += interval;
                        if (position >= end) {
                            return;
                        }
                        PageInfo page = visiblePages.get(position);
                        int pageChapter = page.chapterIndex;
                        if (pageChapter > chapterIndex) {
                            return;
                        }
                        if (pageChapter == chapterIndex) {
                            PageInfo adPage = createAdPage(page, chapterIndex);
                            visiblePages.add(position, adPage);
                            // refreshPages runs after each single insert, so the UI list may be
                            // updated several times in one call.
                            refreshPages(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears every cache, queue and list, and evicts the cached ad views, before jumping to the
     * chapter. A chapterIndex of -1 takes both the index and the id from the values captured at
     * construction or init. If those are still -1, the jump goes to chapter 0.
     */
    public void reload(int chapterIndex, String chapterId) {
        ConcurrentHashMap<ParagraphPosition, RenderState> states = renderStates;
        if (states != null) {
            states.clear();
        }
        ConcurrentHashMap<ParagraphPosition, Bitmap> bitmaps = bitmapCache;
        if (bitmaps != null) {
            bitmaps.clear();
        }
        if (chapterIndex == -1) {
            chapterIndex = initialChapterIndex;
            chapterId = initialChapterId;
        }
        ConcurrentLinkedQueue<Integer> failedPay = this.failedPayIndexes;
        if (failedPay != null) {
            failedPay.clear();
        }
        ConcurrentLinkedQueue<Integer> failedData = this.failedDataIndexes;
        if (failedData != null) {
            failedData.clear();
        }
        CopyOnWriteArrayList<Integer> emptyChapters = chapterIndexes;
        if (emptyChapters != null) {
            emptyChapters.clear();
        }
        CopyOnWriteArrayList<Integer> loadedChapters = pendingIndexes;
        if (loadedChapters != null) {
            loadedChapters.clear();
        }
        CopyOnWriteArrayList<PageInfo> pages = visiblePages;
        if (pages != null) {
            pages.clear();
        }
        ConcurrentHashMap<String, Integer> indexMap = pageIndexMap;
        if (indexMap != null) {
            indexMap.clear();
        }
        LruCache<PageInfo, View> adViews = AdViewCache.getInstance().views;
        if (adViews != null) {
            adViews.evictAll();
        }
        // Posts the now-empty list, so the UI drops the old pages before the new chapter loads.
        refreshPages(false);
        ensureLoaderThread();
        PageLoaderThread thread = loaderThread;
        if (thread != null) {
            // Tasks still queued for the old list are dropped, so only the jump below builds the
            // new one.
            thread.clearTasks();
        }
        int index = chapterIndex == -1 ? 0 : chapterIndex;
        // With lastTurnTarget at -1, isChapterNearCurrent accepts the current chapter and the next
        // one but not the previous one. This keeps the first pages after a reload to the chapter
        // being opened.
        ShiftPageViewController.lastTurnTarget = -1;
        jumpToChapter(index, chapterId);
    }

    /**
     * Renders a page only when an activity is showing. Failed_Pay pages are never rendered, and
     * Empty pages are skipped while the page view uses ShiftPageMode. A new pageWidth × pageHeight
     * bitmap is handed to the widget together with a PageBitmapTask, which receives the result.
     * Skipped pages only set a debug mark.
     */
    public final void renderPage(PageInfo page) {
        ZLibraryApp library = (ZLibraryApp) ZLibrary.Instance();
        if (library != null && library.getCurrentActivity() != null) {
            PageState type = page.type;
            if (type != PageState.Failed_Pay && (type != PageState.Empty || !(AppState.getPageView().model instanceof ShiftPageMode))) {
                ZLAndroidWidget widget = library.getWidget();
                if (!(widget instanceof ZLAndroidWidget)) {
                    return;
                }
                // Example: on the eleventh bitmap since the last reset the counter reads 11 here,
                // so the widget call runs and the count starts over at 0.
                if (bitmapCounter.intValue() > 10) {
                    widget.S();
                    bitmapCounter.set(0);
                }
                if (renderStates == null) {
                    renderStates = new ConcurrentHashMap<>();
                }
                if (renderStates == null) {
                    renderStates = new ConcurrentHashMap<>();
                }
                try {
                    long currentTimeMillis = System.currentTimeMillis();
                    Bitmap bitmap = Bitmap.createBitmap(pageWidth, this.pageHeight, BitmapConfigHolder.CONFIG);
                    ReaderLog.debug("ShiftPageViewController",
                            new StringBuilder().append("createBitmap time: --> ")
                            .append(System.currentTimeMillis() - currentTimeMillis).toString());
                    if (page.endPosition.cursor != null) {
                        ReaderLog.debug("ShiftPageViewController",
                                new StringBuilder().append("create bitmap, content:").append(page.endPosition.cursor.getText(0)).toString());
                    }
                    bitmapCounter.incrementAndGet();
                    widget.r(page, bitmap, new PageBitmapTask(this, page, bitmap));
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    reload(-1, BookModel.emptyValue(0, 0, 0));
                    System.gc();
                }
                return;
            }
        }
        DebugFlags.mark("listview", "ready");
    }

    /**
     * Builds or reuses the "no network / data error" page for view type 4. A convertView tagged
     * with an EmptyViewHolder is reused as is. Otherwise the empty layout is inflated and its
     * close button is wired once. On each call the error layer is shown, the loading layer is
     * hidden, colours follow night mode, and the reload-countdown tick is rescheduled.
     */
    public final View getErrorView(View view, ViewGroup group, PageInfo page) {
        ReaderController bridge = (ReaderController) SessionState.current;
        EmptyViewHolder holder;
        if (view != null && view.getTag() instanceof EmptyViewHolder) {
            currentLayout = (RelativeLayout) view;
            holder = (EmptyViewHolder) view.getTag();
        } else {
            holder = new EmptyViewHolder(this);
            holder.reloadButton = (TextView) (currentLayout = (RelativeLayout) LayoutInflater.from(group.getContext())
                    .inflate(R.layout.bdreader_chapter_empty_layout, null, false)).findViewById(R.id.empty_btn_reload);
            holder.loadingView = (LinearLayout) currentLayout.findViewById(R.id.content_loading_view);
            holder.errorView = (LinearLayout) currentLayout.findViewById(R.id.content_error_view);
            View closeView = holder.loadingView.findViewById(R.id.close);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new NoNetworkClickListener(this, holder, group));
            currentLayout.setTag(holder);
            view = currentLayout;
        }
        holder.loadingView.setVisibility(View.GONE);
        loadingVisible = false;
        holder.errorView.setVisibility(View.VISIBLE);
        // getView resets loadingShown to false before it dispatches, so on that path the show
        // event is logged on every call.
        if (!loadingShown) {
            ReaderSessions.logEvent("", "show", "reader_loading", "reader_loading_page", "");
        }
        loadingShown = true;
        boolean night = AppState.isNightMode();
        int iconRes = night ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
        ((ImageView) holder.errorView.findViewById(R.id.empty_icon)).setImageResource(iconRes);
        int colorRes = night ? R.color.ff999999 : R.color.ff666666;
        View errorView = holder.errorView;
        int reloadId = R.id.empty_btn_reload;
        ((TextView) errorView.findViewById(reloadId)).setTextColor(group.getResources().getColor(colorRes));
        int backgroundRes = night ? R.drawable.bdreader_retry_button_background_night : R.drawable.bdreader_retry_button_background;
        holder.errorView.findViewById(reloadId).setBackgroundResource(backgroundRes);
        // The old tick is removed before a new one is posted, so at most one reload message waits
        // at a time. No tick is posted once the countdown is below 0.
        handler.removeMessages(MSG_PAGE_RELOAD);
        if (AppState.reloadCountdown >= 0) {
            handler.sendEmptyMessageDelayed(MSG_PAGE_RELOAD, 1000L);
        }
        updateErrorView(currentLayout);
        // The retry listener and background are set only when both a controller and a page exist.
        // A reused view keeps the listener it had before.
        if (bridge != null && page != null) {
            view.setBackgroundColor(bridge.getBackgroundColor());
            holder.reloadButton.setOnClickListener(new ChapterRetryClickListener(this, holder, group, bridge, page));
        }
        return view;
    }

    /**
     * Puts a chapter-end ad right after the chapter's last page, when AdPageState allows it for
     * that chapter. The last page is the first page of the chapter that is followed by nothing or
     * by a page of chapterIndex + 1. If the next page belongs to any other chapter, the search
     * goes on. No ad is added when no such page is found or when that page is already an ad.
     */
    public final void insertChapterEndAd(int chapterIndex) {
        if (!AdPageState.isChapterEndAdEnabled(chapterIndex)) {
            return;
        }
        CopyOnWriteArrayList<PageInfo> pages = visiblePages;
        if (pages != null && pages.size() != 0) {
            CopyOnWriteArrayList<PageInfo> list = visiblePages;
            PageInfo lastPage = null;
            if (list != null && list.size() != 0) {
                for (int index = 0; index < visiblePages.size(); index++) {
                    PageInfo page = visiblePages.get(index);
                    if (page.chapterIndex == chapterIndex) {
                        int nextIndex = index + 1;
                        PageInfo next;
                        if (nextIndex < visiblePages.size()) {
                            next = visiblePages.get(nextIndex);
                        } else {
                            next = null;
                        }
                        if (next == null || next.chapterIndex == chapterIndex + 1) {
                            lastPage = page;
                            break;
                        }
                    }
                }
            }
            PageInfo adPage = createAdPage(lastPage, chapterIndex);
            if (lastPage != null && lastPage.type != PageState.AD) {
                int indexOf = visiblePages.indexOf(lastPage);
                // When the last page is also the last list item the ad is appended, and otherwise
                // it is inserted directly after it.
                if (indexOf == visiblePages.size() - 1) {
                    visiblePages.add(adPage);
                } else {
                    CopyOnWriteArrayList<PageInfo> target = visiblePages;
                    indexOf++;
                    target.add(indexOf, adPage);
                }
                refreshPages(false);
            }
        }
    }

    /**
     * Decides what a chapter gets in the list and returns true when it was handled or requested.
     * The order is: already laid out, then no controller (false), then a locked chapter, then a
     * model with no text yet, then a network data failure, then real content, and otherwise a
     * placeholder plus a content request. Negative indexes return false, but the refresh task is
     * posted to the UI thread before that check. Running out of memory tells the callback and
     * returns false, and other exceptions are swallowed and also return false.
     */
    public boolean loadChapter(int chapterIndex, String chapterId) {
        FBReader reader = AppState.getReader();
        if (reader != null) {
            reader.runOnUiThread(new FBReaderRefreshTask(reader));
        }
        if (chapterIndex < 0) {
            return false;
        }
        try {
            // release sets these collections to null, so they are created again here before use.
            if (pendingIndexes == null) {
                pendingIndexes = new CopyOnWriteArrayList<>();
            }
            if (failedPayIndexes == null) {
                failedPayIndexes = new ConcurrentLinkedQueue<>();
            }
            if (failedDataIndexes == null) {
                failedDataIndexes = new ConcurrentLinkedQueue<>();
            }
            if (chapterIndexes == null) {
                chapterIndexes = new CopyOnWriteArrayList<>();
            }
            if (pendingIndexes.contains(chapterIndex)) {
                return true;
            }
            if (this.pageItems != null) {
                ReaderController bridge = (ReaderController) SessionState.current;
                if (bridge == null) {
                    return false;
                }
                PageInfo page = new PageInfo();
                page.chapterIndex = chapterIndex;
                BookModel model = getBookModel();
                int paragraphCount = model.getParagraphCount(chapterIndex);
                ParagraphPosition start = model.getStartPosition(chapterIndex,
                        TextUtils.isEmpty(chapterId) ? BookModel.emptyValue(0, 0, 0) : chapterId);
                ChapterInfo payInfo = null;
                // Chapters are treated as locked only when the "auto_buy" setting is not "1". With
                // auto-buy on, a locked chapter goes down the normal content path.
                if (!TextUtils.equals(AppState.getSetting("auto_buy"), "1")) {
                    payInfo = model.lockedChapters.get(chapterIndex);
                }
                if (payInfo != null) {
                    // Locked chapters other than the starting one are also requested from the
                    // controller when the shift-page flags are on.
                    if (payInfo.chapterIndex != initialChapterIndex && ShiftPageFlags.enabled && ShiftPageViewController.isShiftMode()) {
                        bridge.loadChapter(payInfo.chapterIndex);
                    }
                    // The first visit puts a Failed_Pay page in the list and records the chapter.
                    // A later visit that finds content and a start position lays the chapter out.
                    // Without content, the callback is told and the result is false.
                    if (!failedPayIndexes.contains(chapterIndex)) {
                        failedPayIndexes.add(chapterIndex);
                        page.type = PageState.Failed_Pay;
                        addPage(page, false, chapterIndex);
                        return true;
                    }
                    if (paragraphCount != -1 && start != null) {
                        fillChapterPages(chapterIndex, page, start);
                        return true;
                    }
                    ShiftPageViewController controller = callback;
                    if (controller != null) {
                        controller.onPayLoadFailed();
                    }
                    return false;
                }
                // The model has no text models yet, so a single placeholder page is added if none
                // exists for this chapter, and the content is requested. addPage refuses the
                // placeholder if another chapter already holds one.
                if (model.textModels.size() == 0) {
                    if (!chapterIndexes.contains(chapterIndex)) {
                        page.type = PageState.Empty;
                        if (addPage(page, true, chapterIndex) != -1) {
                            ReaderLog.debug("ShiftPageViewController", "add empty page" + chapterIndex);
                        }
                    }
                    ReaderLog.debug("ShiftPageViewController", "request content");
                    bridge.loadChapter(chapterIndex);
                    return true;
                }
                // A missing start position together with a network data error gets a Failed_Data
                // page instead of a placeholder.
                if (start == null && model.getChapterStatus(chapterIndex) == ChapterStatus.FAILED_NETWORK_DATA_ERROR) {
                    addFailedDataPage(page, chapterIndex);
                    return true;
                }
                // Only fully available content gets the in-chapter ads and the chapter-end ad, and
                // only after its pages were added.
                if (paragraphCount != -1 && start != null) {
                    fillChapterPages(chapterIndex, page, start);
                    insertAdPagesInChapter(chapterIndex);
                    insertChapterEndAd(chapterIndex);
                    return true;
                }
                ReaderLog.debug("ShiftPageViewController",
                        new StringBuilder().append("empty chapterIndexList:").append(Arrays.toString(chapterIndexes.toArray()))
                        .toString());
                if (!chapterIndexes.contains(chapterIndex)) {
                    page.type = PageState.Empty;
                    if (addPage(page, true, chapterIndex) != -1) {
                        ReaderLog.debug("ShiftPageViewController", "add empty page" + chapterIndex);
                        ReaderLog.debug("ShiftPageViewController", "request content");
                        bridge.loadChapter(chapterIndex);
                    }
                }
                bridge.loadChapter(chapterIndex);
                return true;
            }
            return false;
        } catch (OutOfMemoryError e) {
            ShiftPageViewController controller = callback;
            if (controller != null) {
                controller.onOutOfMemory();
            }
            System.gc();
            e.printStackTrace();
        } catch (Exception e) {}
        return false;
    }

    /**
     * Builds the book-tail "thanks" view for view type 7. The helper's view is rebuilt on every
     * call. A convertView whose tag is that same view object is returned. Otherwise the new view
     * is tagged with itself so a later call can recognise it. If the helper builds no view, the
     * given convertView is returned unchanged, which may be null.
     */
    public final View getBookTailView(View view, ViewGroup group, PageInfo page) {
        ReaderController bridge = (ReaderController) SessionState.current;
        if (bridge != null) {
            BookDocument document = bridge.getPageData();
            if (document != null) {
                BookTailHelper.getInstance().setTailInfo(document.getTailInfo());
            }
        }
        BookTailHelper helper = BookTailHelper.getInstance();
        helper.tailView = null;
        helper.prepare();
        helper.buildView();
        View tailView = helper.tailView;
        if (view != null && view.getTag() == tailView) {
            ReaderSessions.logEvent("novel", "show", "thankful", "lastpage", "");
            return view;
        }
        if (tailView != null) {
            tailView.setTag(tailView);
            ReaderSessions.logEvent("novel", "show", "thankful", "lastpage", "");
            view = tailView;
        }
        ReaderLog.debug("adinside", "return convertView = " + view);
        return view;
    }

    /**
     * Tries to scroll to the pending jump target among the pages the adapter already shows. It is
     * synchronized so that two checks cannot take and clear the same key together. When shift
     * flags are on but jumps are not allowed, every pending jump is dropped.
     */
    public final synchronized void checkPendingJump() {
        if (ShiftPageFlags.enabled && !ShiftPageFlags.jumpAllowed) {
            this.pendingJumps.clear();
            return;
        }
        ConcurrentHashMap<String, Boolean> jumps = this.pendingJumps;
        if (jumps != null && jumps.size() > 0) {
            Iterator<String> iterator = ((AbstractMap) this.pendingJumps).keySet().iterator();
            if (iterator.hasNext()) {
                String key = iterator.next();
                String[] parts = key.split(":");
                if (parts != null && parts.length > 0) {
                    try {
                        int targetChapter = Integer.parseInt(parts[0]);
                        int targetPage = Integer.parseInt(parts[1]);
                        // A page matches when it is in the target chapter and its number is at the
                        // target or up to 19 past it. Example: target "3:40" matches page 3:42
                        // (distance -2). It does not match 3:39 (distance 1) or 3:60 (distance
                        // -20). The first match in list order wins.
                        for (PageInfo page : pageItems) {
                            String pageKey = new StringBuilder().append(page.chapterIndex).append(":").append(page.pageIndex).toString();
                            String[] pageParts = pageKey.split(":");
                            if (pageParts != null && pageParts.length > 0) {
                                int pageChapter = Integer.parseInt(pageParts[0]);
                                int pageNumber = Integer.parseInt(pageParts[1]);
                                // In page-index mode the page number used is the paragraph index
                                // of the page's end position, not pageIndex.
                                if (ScrollSettings.getInstance().isPageIndexMode()) {
                                    ParagraphPosition end = page.endPosition;
                                    if (end != null) {
                                        pageNumber = end.getParagraphIndex();
                                    }
                                }
                                int distance = targetPage - pageNumber;
                                if (targetChapter == pageChapter && distance <= 0 && Math.abs(distance) < 20) {
                                    // The position comes from pageIndexMap and the page to render
                                    // comes from visiblePages at that position. The key stays
                                    // pending until the callback exists and the scroll has been
                                    // made.
                                    int position = pageIndexMap.get(pageKey).intValue();
                                    ShiftPageViewController controller = callback;
                                    if (controller != null) {
                                        controller.scrollToPosition(position);
                                        this.pendingJumps.remove(key);
                                        this.pendingJumps.clear();
                                        renderPage(visiblePages.get(position));
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ReaderLog.error("ShiftPageViewController", StringUtils.builder("jump error").append(e.getMessage()).toString());
                    }
                }
            }
        }
    }

    /**
     * Puts a page into visiblePages in reading order and returns its index, or -1 when it is
     * refused. Negative chapters are refused. A placeholder is refused if any chapter already has
     * one. When no slot between two neighbours is found the page is not added either. Pages other
     * than placeholders first clear out what they replace. After a successful insert, refreshPages
     * runs unless the rule below holds it back. Every page that is not a failure page is rendered.
     */
    public int addPage(PageInfo page, boolean isEmptyPage, int chapterIndex) {
        if (page.type == PageState.Failed_Pay) {
            DebugFlags.mark("listview", "pay");
            DebugFlags.markPay(page.chapterIndex);
        }
        int pageChapter = page.chapterIndex;
        int position = -1;
        if (pageChapter < 0) {
            return -1;
        }
        if (chapterIndexes == null) {
            chapterIndexes = new CopyOnWriteArrayList<>();
        }
        int shouldRefresh = 1;
        if (isEmptyPage) {
            if (chapterIndexes.contains(chapterIndex)) {
                return -1;
            }
            // Only one placeholder may exist at a time. A second chapter's empty page is refused
            // until the first chapter's real content removes its entry.
            if (chapterIndexes.size() >= 1) {
                return -1;
            }
            chapterIndexes.add(Integer.valueOf(chapterIndex));
        } else {
            // Real content replaces the chapter's placeholder and failure pages.
            if (chapterIndexes.contains(page.chapterIndex)) {
                int emptyChapter = page.chapterIndex;
                CopyOnWriteArrayList<Integer> emptyList = chapterIndexes;
                if (emptyList != null && emptyList.contains(emptyChapter) && visiblePages != null) {
                    for (int index = 0; index < visiblePages.size(); index++) {
                        PageInfo existing = visiblePages.get(index);
                        // Placeholders are the pages of this chapter whose end position is empty.
                        // Each one is removed together with its bitmap and render-state entries,
                        // and the chapter leaves chapterIndexes.
                        if (existing.chapterIndex == emptyChapter && existing.endPosition.isEmpty()) {
                            visiblePages.remove(existing);
                            refreshPages(false);
                            ConcurrentHashMap<ParagraphPosition, Bitmap> bitmaps = bitmapCache;
                            if (bitmaps != null && renderStates != null) {
                                bitmaps.remove(existing.endPosition);
                                renderStates.remove(existing.endPosition);
                            }
                            for (int emptyIndex = 0; emptyIndex < chapterIndexes.size(); emptyIndex++) {
                                if (chapterIndexes.get(emptyIndex).intValue() == emptyChapter) {
                                    chapterIndexes.remove(emptyIndex);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // When the chapter is in either failure queue, every page of that chapter already in
            // the list is removed, and each Failed_Pay or Failed_Data page also takes its chapter
            // out of the matching queue.
            if (this.failedPayIndexes.contains(page.chapterIndex) || failedDataIndexes.contains(page.chapterIndex)) {
                for (PageInfo existing : visiblePages) {
                    int existingChapter = existing.chapterIndex;
                    int newChapter = page.chapterIndex;
                    if (existingChapter != newChapter) {
                        continue;
                    }
                    PageState existingType = existing.type;
                    ConcurrentLinkedQueue<Integer> failedQueue;
                    if (existingType == PageState.Failed_Pay) {
                        failedQueue = this.failedPayIndexes;
                        failedQueue.remove(Integer.valueOf(newChapter));
                    } else if (existingType == PageState.Failed_Data) {
                        failedQueue = failedDataIndexes;
                        failedQueue.remove(Integer.valueOf(newChapter));
                    }
                    visiblePages.remove(existing);
                    refreshPages(false);
                }
            }
        }
        // Insert the page in reading order: at the front, at the end, or between two neighbours.
        int inserted;
        placed: {
            insert: {
                // An empty list, or a page that isBefore the first item, goes to the front. If the
                // last item is before the page it is appended. Otherwise the page goes into the
                // first adjacent pair it fits between. If no pair fits, inserted stays 0 and the
                // method returns -1.
                if (visiblePages.size() != 0 && !isBefore(page, visiblePages.get(0))) {
                    CopyOnWriteArrayList<PageInfo> pages = visiblePages;
                    if (!isBefore(pages.get(pages.size() - 1), page)) {
                        for (int index = 0; index < visiblePages.size() - 1; index++) {
                            if (isBefore(visiblePages.get(index), page)) {
                                CopyOnWriteArrayList<PageInfo> list = visiblePages;
                                int next = index + 1;
                                if (isBefore(page, list.get(next))) {
                                    visiblePages.add(next, page);
                                    break insert;
                                }
                            }
                        }
                        inserted = 0;
                        break placed;
                    }
                    CopyOnWriteArrayList<PageInfo> tail = visiblePages;
                    tail.add(tail.size(), page);
                } else {
                    visiblePages.add(0, page);
                }
            }
            inserted = 1;
        }
        if (inserted != 0) {
            position = visiblePages.indexOf(page);
            ReaderLog.debug("ShiftPageViewController",
                    StringUtils.builder("add page,chapterIndex: ").append(page.chapterIndex).append("paragraph index: ").append(page.endPosition.getParagraphIndex())
                    .append("list index:").append(position).toString());
            PageState type = page.type;
            // Ready pages in a chapter before initialChapterIndex refresh the list only when they
            // end that chapter. Example: with a start at chapter 5, a mid-chapter page of chapter
            // 4 is added silently, and chapter 4's last page triggers the refresh.
            if (type != PageState.Failed_Pay && type != PageState.Failed_Data && !isEmptyPage) {
                ParagraphPosition end;
                if (page.chapterIndex >= initialChapterIndex || (end = page.endPosition) == null || end.isAtChapterEnd()) {
                    // Pages before a pending jump target do not refresh the list.
                    ConcurrentHashMap<String, Boolean> jumps = this.pendingJumps;
                    if (jumps != null && jumps.size() > 0) {
                        Iterator<String> iterator = ((AbstractMap) this.pendingJumps).keySet().iterator();
                        if (iterator.hasNext()) {
                            String[] target = iterator.next().split(":");
                            String[] current = (page.chapterIndex + ":" + page.pageIndex).split(":");
                            if (target != null && target.length > 0 && current != null && current.length > 0) {
                                try {
                                    int targetChapter = Integer.parseInt(target[0]);
                                    int targetPage = Integer.parseInt(target[1]);
                                    int currentChapter = Integer.parseInt(current[0]);
                                    int currentPage = Integer.parseInt(current[1]);
                                    // Example: with pending jump "5:12", pages 4:x and 5:3 hold
                                    // back the refresh, and page 5:12 or later refreshes. A key
                                    // that does not parse leaves the refresh on.
                                    if (currentChapter < targetChapter || currentChapter == targetChapter && currentPage < targetPage) {
                                        shouldRefresh = 0;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    shouldRefresh = 0;
                }
            }
            if (shouldRefresh != 0) {
                refreshPages(false);
            }
            PageState finalType = page.type;
            if (finalType != PageState.Failed_Pay && finalType != PageState.Failed_Data) {
                renderPage(page);
            }
        }
        return position;
    }

    /**
     * Returns the ad view for view type 6. A convertView tagged with this page's string is reused
     * without a new request. Otherwise the host creates a view, which is tagged, cached in
     * AdViewCache by page, detached from any parent that is not an AdapterView, and filled through
     * the ad renderer. If no view comes back, an empty layout is inflated whose click reloads the
     * chapter.
     */
    public final View getAdView(View view, ViewGroup group, PageInfo page) {
        ReaderController bridge = (ReaderController) SessionState.current;
        ReaderHost host = ReaderManager.getInstance(group.getContext()).host;
        if (view != null && view.getTag() != null && view.getTag().equals(page.toString())) {
            return view;
        }
        if (host != null && getBookModel() != null && page != null) {
            AppState.putValue("setCurPageId", page.toString());
            view = host.createAdView("get_ad_view", AppState.getChapterKey(page.chapterIndex), page.toString());
            view.setTag(page.toString());
            LruCache<PageInfo, View> adViews = AdViewCache.getInstance().views;
            if (adViews != null) {
                adViews.put(page, view);
            }
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null && !(parent instanceof AdapterView)) {
                ReaderLog.debug("adinside", "removeView convertView = " + view);
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (view instanceof ViewGroup) {
                ((ViewGroup) view).setDescendantFocusability(393216);
            }
            int position = currentPosition;
            boolean showAd = true;
            // currentPosition was set by getView for this item, so this is the list entry right
            // after the ad.
            PageInfo nextItem = getItem(position + 1);
            // Only when some chapter-end ads are enabled. A chapter without chapter-end ads clears
            // showChapterEndAd. An ad at the end of the list or before a later chapter sets it.
            // Any other case leaves the flag as it was.
            if (AdPageState.enabledCount > 0) {
                int pageChapter = page.chapterIndex;
                if (!AdPageState.isChapterEndAdEnabled(pageChapter)) {
                    AdPageState.showChapterEndAd = false;
                } else if (nextItem == null || nextItem.chapterIndex > pageChapter) {
                    AdPageState.showChapterEndAd = true;
                }
            }
            View container = view.findViewWithTag("ad_view_container");
            BookInfo bookInfo = AppState.getBookInfo();
            AdViewRenderer renderer = ReaderSessions.adRenderer;
            if (renderer != null) {
                AdRequestBuilder builder = new AdRequestBuilder();
                builder.setChapterId(bookInfo.chapterId);
                builder.setTitle(bookInfo.name);
                builder.setBookId(bookInfo.gid);
                builder.setExtra(AppState.getPageExtra());
                // The shared params map gets "isShowFeed" set to "false" and the reward-video
                // setting as a string before it is passed to the builder.
                Map map = AppState.getAdParams();
                if (map != null) {
                    map.put("isShowFeed", "false");
                    map.put("isShowRVAd", "" + AdSettings.getInstance().isRewardVideoEnabled());
                    builder.setParams(map);
                }
                // The container is emptied before every render. AdGate can stop the render for
                // this chapter, but only when an AdListener is registered.
                if (container instanceof ViewGroup) {
                    ViewGroup adContainer = (ViewGroup) container;
                    adContainer.removeAllViews();
                    AdListener listener = AdManager.getInstance().listener;
                    if (listener != null) {
                        String chapterKey = StringUtils.join(page.chapterIndex, "");
                        AdListener adCallback = listener;
                        showAd = AdGate.shouldShow(chapterKey);
                    }
                    if (showAd) {
                        renderer.render(adContainer, builder);
                        renderer.onRendered(adContainer);
                    }
                }
            }
        }
        if (view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (bridge != null) {
                view.setOnClickListener(new ReloadClickListener(this, bridge, page));
                view.setBackgroundColor(bridge.getBackgroundColor());
            }
        }
        ReaderLog.debug("adinside", "return convertView = " + view);
        return view;
    }

    /**
     * Returns the view for normal text pages. It is a FrameLayout with the page image under a
     * loading layer and an error layer, built once and then reused through its EmptyStateViews
     * tag. If the page's bitmap is ready it is shown at once. Otherwise the loading layer shows,
     * nearby pages are rendered, and a timeout task is posted for 5000 ms later.
     */
    public final View getContentView(View view, ViewGroup group, PageInfo page, int viewType, PageInfo[] nearbyPages) {
        ReaderController bridge = (ReaderController) SessionState.current;
        currentLayout = null;
        EmptyStateViews holder;
        View contentView;
        if (view != null && view.getTag() instanceof EmptyStateViews) {
            holder = (EmptyStateViews) view.getTag();
            contentView = view;
        } else {
            FrameLayout frame = new FrameLayout(group.getContext());
            contentView = frame;
            ImageView pageImage = new ImageView(group.getContext());
            pageImage.setScaleType(ImageView.ScaleType.FIT_START);
            frame.addView(pageImage, new ViewGroup.LayoutParams(-1, -1));
            LinearLayout loadingView = (LinearLayout) LayoutInflater.from(group.getContext())
                    .inflate(R.layout.bdreader_main_loading_layout, null, false);
            LinearLayout errorView = (LinearLayout) LayoutInflater.from(group.getContext())
                    .inflate(R.layout.bdreader_chapter_data_error_layout, null, false);
            errorView.setVisibility(View.GONE);
            TextView reloadButton = (TextView) errorView.findViewById(R.id.error_btn_reload);
            if (bridge != null) {
                pageImage.setBackgroundColor(bridge.getBackgroundColor());
                loadingView.setBackgroundColor(bridge.getBackgroundColor());
                errorView.setBackgroundColor(bridge.getBackgroundColor());
            }
            frame.addView(loadingView, new ViewGroup.LayoutParams(-1, -1));
            frame.addView(errorView, new ViewGroup.LayoutParams(-1, -1));
            holder = new EmptyStateViews(this);
            holder.icon = pageImage;
            holder.loadingView = loadingView;
            holder.emptyView = errorView;
            holder.retryButton = reloadButton;
            View closeView = loadingView.findViewById(R.id.close);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new ShowNoNetworkClickListener(this, holder, group));
            contentView.setTag(holder);
        }
        // Listener and timeout are set up again on every call, because a reused view may now show
        // a different page.
        holder.retryButton.setOnClickListener(new RetryClickListener(this, holder, bridge, page, group));
        if (timeoutTask != null) {
            group.removeCallbacks(timeoutTask);
        }
        timeoutTask = new NoWifiViewTask(this, holder, group);
        group.removeCallbacks(timeoutTask);
        holder.emptyView.setVisibility(View.GONE);
        loadingShown = false;
        if (chapterIndexes == null) {
            chapterIndexes = new CopyOnWriteArrayList<>();
        }
        // A ready bitmap returns before the timeout is posted. The task created above then stays
        // unposted, so the no-network view never appears for a page that is already drawn.
        if (page != null && bitmapCache != null) {
            ConcurrentHashMap states = renderStates;
            if (states != null && states.get(page.endPosition) == RenderState.ready) {
                holder.icon.setImageBitmap(bitmapCache.get(page.endPosition));
                holder.loadingView.setVisibility(View.GONE);
                loadingVisible = false;
                return contentView;
            }
        }
        if (bridge != null) {
            holder.loadingView.setBackgroundColor(bridge.getBackgroundColor());
        }
        holder.loadingView.setVisibility(View.VISIBLE);
        loadingVisible = true;
        // View type 5 asks the controller for the chapter again. getView has already requested it
        // for this type before it called here.
        if (viewType == 5 && bridge != null && page != null) {
            bridge.loadChapter(page.chapterIndex);
        }
        if (renderStates == null) {
            renderStates = new ConcurrentHashMap<>();
        }
        // nearbyPages holds this page, the one before and the one after. Each of them whose bitmap
        // is not ready is rendered, but only if its chapter is in pendingIndexes, which means its
        // pages were laid out.
        for (int index = 0; index < nearbyPages.length; index++) {
            PageInfo nearby = nearbyPages[index];
            if (nearby != null && renderStates.get(nearby.endPosition) != RenderState.ready && pendingIndexes.contains(nearbyPages[index].chapterIndex)) {
                renderPage(nearbyPages[index]);
            }
        }
        group.postDelayed(timeoutTask, 5000L);
        return contentView;
    }

    /**
     * Returns the pay or login page for view types 1, 2 and 3. The locked ChapterInfo's status is
     * overwritten each time: not-paid, or not-logged-in for type 3. The host builds the view only
     * when the info's own chapter index matches the page. If any part is missing, an empty layout
     * is inflated whose click goes to ChapterClickListener.
     */
    public final View getPayView(ViewGroup group, PageInfo page, int viewType) {
        ReaderController bridge = (ReaderController) SessionState.current;
        PayPageTag tag = new PayPageTag(this);
        ReaderHost host = ReaderManager.getInstance(group.getContext()).host;
        ChapterInfo chapterInfo;
        View view;
        if (host != null && getBookModel() != null && page != null && (chapterInfo = getBookModel().lockedChapters.get(page.chapterIndex)) != null) {
            chapterInfo.status = ReaderStatus.STATUS_NOT_PAY.ordinal();
            if (viewType == 3) {
                chapterInfo.status = ReaderStatus.STATUS_NOT_LOGIN.ordinal();
            }
            if (page.chapterIndex == chapterInfo.chapterIndex) {
                view = host.createMenuView(group.getContext(), chapterInfo);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null && !(parent instanceof AdapterView)) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            } else {
                view = null;
            }
            if (view != null) {
                view.setTag(tag);
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).setDescendantFocusability(393216);
                }
            }
        } else {
            view = null;
        }
        if (view == null) {
            view = LayoutInflater.from(group.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
            if (bridge != null) {
                view.setOnClickListener(new ChapterClickListener(this, bridge, page));
                view.setBackgroundColor(bridge.getBackgroundColor());
            }
        }
        return view;
    }

    /**
     * The ad page copies the source's start and end positions, so isBefore orders it next to the
     * source page. With a null source it keeps the default positions of a new PageInfo.
     */
    public final PageInfo createAdPage(PageInfo source, int chapterIndex) {
        PageInfo adPage = new PageInfo();
        adPage.chapterIndex = chapterIndex;
        if (source != null) {
            adPage.endPosition.moveTo(source.endPosition.cursor);
            adPage.startPosition.moveTo(source.startPosition.cursor);
        }
        adPage.type = PageState.AD;
        return adPage;
    }

    /**
     * Picks a builder by view type: 1–3 pay, 4 error, 5 request and then content, 6 ad, 7 book
     * tail, 8 chapter-end comment, and everything else content. It then sets the item size. Any
     * exception is logged and an empty layout is returned in place of the page.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            loadingShown = false;
            PageInfo item = getItem(position);
            int previous = position - 1;
            // The neighbours are null at the ends of the list, which getContentView skips when
            // rendering nearby pages.
            PageInfo previousItem = previous < getCount() && previous >= 0 ? getItem(previous) : null;
            int next = position + 1;
            PageInfo[] nearbyPages = {item, previousItem, next < getCount() && next >= 0 ? getItem(next) : null};
            currentPosition = position;
            int itemViewType = getItemViewType(position);
            ReaderController bridge = (ReaderController) SessionState.current;
            View view;
            switch (itemViewType) {
                case 1:
                    currentLayout = null;
                    loadingVisible = false;
                    ReaderLog.debug("ShiftPageViewController", "pay preview show!");
                    view = getPayView(parent, item, itemViewType);
                    break;
                case 2:
                    currentLayout = null;
                    loadingVisible = false;
                    view = getPayView(parent, item, itemViewType);
                    break;
                case 3:
                    {
                        currentLayout = null;
                        ReaderHost host = AppState.getReaderHost();
                        if ((host != null ? host.isAutoLoadEnabled() : false) && item != null) {
                            bridge.loadChapter(item.chapterIndex);
                        }
                        loadingVisible = false;
                        view = getPayView(parent, item, itemViewType);
                        break;
                    }
                case 4:
                    loadingVisible = false;
                    view = getErrorView(convertView, parent, item);
                    break;
                case 5:
                    if (bridge != null && item != null) {
                        bridge.loadChapter(item.chapterIndex);
                    }
                    // falls through to the content page
                default:
                    view = getContentView(convertView, parent, item, itemViewType, nearbyPages);
                    break;
                case 6:
                    currentLayout = null;
                    view = getAdView(convertView, parent, item);
                    break;
                case 7:
                    currentLayout = null;
                    view = getBookTailView(convertView, parent, item);
                    break;
                case 8:
                    currentLayout = null;
                    view = getChapterEndCommentView(convertView, parent, item);
                    if (view == null) {
                        // With no comment view a blank View is returned, and this early return
                        // skips the layout sizing below.
                        return new View(parent.getContext());
                    }
                    break;
            }
            AbsListView.LayoutParams layoutParams;
            if (view.getLayoutParams() instanceof AbsListView.LayoutParams) {
                layoutParams = (AbsListView.LayoutParams) view.getLayoutParams();
            } else {
                // Parameters not already of the AbsListView type are replaced with new ones sized
                // to the page.
                layoutParams = new AbsListView.LayoutParams(pageWidth, this.pageHeight);
            }
            layoutParams.width = pageWidth;
            int height;
            if (itemViewType != 1 && itemViewType != 2 && itemViewType != 3) {
                // Type 0 takes its height from AppState for the item. If that is not positive it
                // keeps the existing height, which for new params is pageHeight. Ads use -2. Tail
                // and comment views keep their current measured height, which is 0 before their
                // first layout. Other types use pageHeight.
                if (itemViewType == 0) {
                    height = AppState.getPageHeight(item, this.pageHeight);
                    if (height > 0) {
                        layoutParams.height = height;
                    }
                } else {
                    if (itemViewType == 6) {
                        height = -2;
                    } else if (itemViewType == 7 || itemViewType == 8) {
                        height = view.getHeight();
                    } else {
                        height = this.pageHeight;
                    }
                    layoutParams.height = height;
                }
            } else {
                // Pay pages fill the screen minus header, footer and navigation bar.
                DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
                // Example: 1080 × 2340 pixels with a header height of 100 gives 2340 - 200 = 2140.
                // With a 130-pixel navigation bar the height becomes 2010. The longer side is used
                // whatever the orientation.
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                ZLAndroidWidget widget = ShiftPageViewController.getReaderWidget();
                int headerHeight = widget != null ? widget.getHeaderAndFooterHeight() : 0;
                layoutParams.height = Math.max(widthPixels, heightPixels) - headerHeight * 2;
                Context context = view.getContext();
                if (AppState.hasNavigationBar(context)) {
                    height = layoutParams.height - AppState.getNavigationBarSize(context)[1];
                    layoutParams.height = height;
                }
            }
            view.setLayoutParams(layoutParams);
            ShiftPageViewController controller = callback;
            // While the list is scrolling, the callback's chapter is updated from the chapter
            // being read each time an item is bound.
            if (controller != null && controller.scrollState != 0) {
                controller.updateChapter(controller.getReadingChapter());
            }
            return view;
        } catch (Exception e) {
            ReaderLog.error("ShiftPageViewController", e.getMessage());
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.bdreader_chapter_empty_layout, null, false);
        }
    }

    /**
     * Adds one ad after the boundary between chapterIndex and chapterIndex + 1, under the same
     * voice and ad checks as insertAdPagesInChapter. The search stops at the first page of the
     * chapter whose next page is in the following chapter. If there is no such boundary it stops
     * at the list's last page, whatever chapter that page is in. The position comes from
     * pageIndexMap and is not found through indexOf.
     */
    public void insertAdAfterChapter(int chapterIndex) {
        if (!AppState.isVoiceReading() && AppState.canInsertAd(ReaderUtils.toChapterId(chapterIndex))) {
            CopyOnWriteArrayList<PageInfo> pages = visiblePages;
            if (pages != null && pages.size() != 0) {
                CopyOnWriteArrayList<PageInfo> list = visiblePages;
                PageInfo lastPage = null;
                search: {
                    if (list != null && list.size() != 0) {
                        int index = 0;
                        PageInfo page;
                        PageInfo next;
                        do {
                            if (index >= visiblePages.size()) {
                                break search;
                            }
                            page = visiblePages.get(index);
                            index++;
                            if (index < visiblePages.size()) {
                                next = visiblePages.get(index);
                            } else {
                                next = null;
                            }
                        } while (next != null && (page.chapterIndex != chapterIndex || next.chapterIndex != chapterIndex + 1));
                        lastPage = page;
                    }
                }
                PageInfo adPage = createAdPage(lastPage, chapterIndex);
                if (lastPage != null && lastPage.type != PageState.AD) {
                    int position = pageIndexMap.get(lastPage.chapterIndex + ":" + lastPage.pageIndex).intValue();
                    visiblePages.add(position + 1, adPage);
                    refreshPages(false);
                }
            }
        }
    }

    /**
     * Lays out a chapter page by page, starting from start, and only while the page view uses
     * ShiftPageMode. In any other mode the given page is only rendered. Chapters that are not the
     * current one or a neighbour allowed by isChapterNearCurrent are dropped. The chapter is
     * marked as laid out once its first page is accepted.
     */
    public final void fillChapterPages(int chapterIndex, PageInfo page, ParagraphPosition start) {
        ReaderController bridge = (ReaderController) SessionState.current;
        if (bridge == null) {
            return;
        }
        PageViewAdapter pageView = bridge.getPageView();
        if (pageView != null && pageView.model instanceof ShiftPageMode) {
            if (!isChapterNearCurrent(page.chapterIndex)) {
                return;
            }
            ReaderLog.debug("ShiftPageViewController", "read content success!");
            page.startPosition.copyFrom(start);
            pageView.preparePage(page);
            pageView.layoutPage(page, page.startPosition, page.endPosition);
            if (!page.startPosition.isEmpty() && getBookModel() != null) {
                page.pageIndex = getBookModel().getPageIndex(page.chapterIndex, page.startPosition);
            }
            page.type = PageState.Ready;
            int result = addPage(page, false, page.chapterIndex);
            if (result != -1) {
                pendingIndexes.add(Integer.valueOf(chapterIndex));
            }
            // Lay out the following pages until the end of the chapter.
            while (!page.endPosition.isAtChapterEnd()) {
                if (result != -1) {
                    PageInfo nextPage = new PageInfo();
                    nextPage.chapterIndex = chapterIndex;
                    nextPage.startPosition.copyFrom(page.endPosition);
                    pageView.preparePage(nextPage);
                    pageView.layoutPage(nextPage, nextPage.startPosition, nextPage.endPosition);
                    if (!page.startPosition.isEmpty() && getBookModel() != null) {
                        nextPage.pageIndex = getBookModel().getPageIndex(chapterIndex, nextPage.startPosition);
                    }
                    nextPage.type = PageState.Ready;
                    result = addPage(nextPage, false, nextPage.chapterIndex);
                    page = nextPage;
                } else {
                    break;
                }
            }
            return;
        }
        renderPage(page);
    }

    /**
     * Queues a ChapterLoadTask on the loader thread. This happens only in shift mode and before
     * the reader is released. A real chapter id also records a jump target
     * "chapterIndex:chapterId". If more than 2000 ms have passed since lastLoadTime, the loader
     * thread is stopped and a new one started before the task is added. Exceptions are swallowed.
     */
    public void jumpToChapter(int chapterIndex, String chapterId) {
        if (ShiftPageViewController.isShiftMode() && !AppState.isReleased()) {
            try {
                ChapterLoadTask task = new ChapterLoadTask(this, chapterIndex, chapterId);
                if (chapterIndex != -1 && chapterId != null && !TextUtils.equals(chapterId, BookModel.emptyValue(0, 0, 0))) {
                    setJumpChapterIndex(new StringBuilder().append(chapterIndex).append(":").append(chapterId).toString());
                }
                if (System.currentTimeMillis() - lastLoadTime > 2000L && ShiftPageViewController.isShiftMode()) {
                    stopLoaderThread();
                    ensureLoaderThread();
                }
                PageLoaderThread thread = loaderThread;
                if (thread != null) {
                    thread.addTask(task);
                }
            } catch (Exception e) {}
        }
    }

    /**
     * Fills in the error page's icon, title and button. When AppState has both a custom error
     * title and button text, those are used. Otherwise the title depends on whether the network is
     * connected. Null views are ignored.
     */
    public final void updateErrorView(View view) {
        if (view == null) {
            return;
        }
        TextView reloadButton = (TextView) view.findViewById(R.id.empty_btn_reload);
        TextView titleView = (TextView) view.findViewById(R.id.detail_title);
        ImageView iconView = (ImageView) view.findViewById(R.id.empty_icon);
        iconView.setVisibility(View.VISIBLE);
        boolean night = AppState.isNightMode();
        reloadButton.setBackgroundResource(night ? R.drawable.bdreader_retry_button_background_night
                : R.drawable.bdreader_retry_button_background);
        int iconRes;
        if (!TextUtils.isEmpty(AppState.errorTitle) && !TextUtils.isEmpty(AppState.errorButtonText)) {
            AppState.reportErrorView("show");
            titleView.setText(AppState.errorTitle);
            String buttonText = AppState.errorButtonText;
            // A "%s" in the button text receives the countdown, clamped at 0. Example: a countdown
            // of 3 shows 3, and -1 shows 0.
            if (buttonText.contains("%s")) {
                int countdown = AppState.reloadCountdown;
                buttonText = String.format(buttonText, Integer.valueOf(countdown <= 0 ? 0 : countdown));
            }
            reloadButton.setText(buttonText);
            iconRes = night ? R.drawable.bdreader_error_tip_night : R.drawable.bdreader_error_tip_day;
            // The chapter was taken down; voice reading moves on to the next chapter.
            if ("\u524d\u5f80\u4e0b\u7ae0".equals(buttonText)) {
                ReaderHost host = ReaderManager.getInstance(view.getContext()).host;
                if (host != null) {
                    host.onEvent("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW");
                }
                ReaderController controller = AppState.getReaderController();
                // When voice reading is on and the chapter playing is the one VoiceChapterState
                // holds, that state is cleared. A fixed notice is spoken unless the state is
                // muted. The controller's voice listener is then detached.
                if (controller != null && AppState.isVoiceReading()) {
                    int playingChapter = controller.getReadingChapter();
                    VoiceChapterState state = VoiceChapterState.instance;
                    if (playingChapter == state.chapterIndex) {
                        state.chapterIndex = -1;
                        VoiceListener listener = controller.voiceListener;
                        if (listener != null) {
                            if (!state.muted) {
                                long delay = VoicePlayManager.N;
                                ((VoiceListenerImpl) listener)
                                        .speak(",\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u76f8\u5173\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\u672c\u7ae0\u5df2\u4e0b\u67b6\uff0c\u5373\u5c06\u4e3a\u60a8\u6717\u8bfb\u4e0b\u4e00\u7ae0\u672a\u4e0b\u67b6\u5185\u5bb9",
                                        delay);
                            }
                            controller.voiceListener = null;
                            controller.voiceChapterIndex = -1;
                        }
                    }
                }
            }
        } else {
            titleView.setText(ReaderUtils.isNetworkConnected(view.getContext()) ? AppState.translate("dataError")
                    : view.getContext().getString(R.string.bdreader_emptyview_detail_text));
            iconRes = night ? R.drawable.bdreader_no_wifi_night : R.drawable.bdreader_no_wifi_light;
            reloadButton.setText(view.getContext().getString(R.string.bdreader_emptyview_reload));
        }
        iconView.setBackgroundResource(iconRes);
    }

    /**
     * True only for the last page of the book's final catalog chapter. Example: with 120 catalog
     * chapters, the last page of chapter 119 returns true. As a side effect, the page's final text
     * line is stored in BookTailHelper whenever the page has lines.
     */
    public final boolean isBookTailPage(PageInfo page) {
        boolean result = false;
        if (page == null) {
            return false;
        }
        ArrayList<TextLine> lines = page.lines;
        if (lines != null && lines.size() > 0) {
            BookTailHelper helper = BookTailHelper.getInstance();
            ArrayList<TextLine> pageLines = page.lines;
            helper.lastLine = pageLines.get(pageLines.size() - 1);
        }
        int lastChapter = page.endPosition.getChapterIndex() == AppState.getCatalog().chapters.size() - 1 ? 1 : 0;
        return page.isLastPage() && lastChapter != 0 ? true : result;
    }

    /**
     * Asks the host for a chapter-end comment view, passing the book id as "gid" and the chapter
     * id as "cid". The view is reused and tagged the same way as getBookTailView. It returns null
     * when there is no controller, book or host, and getView then shows a blank View.
     */
    public final View getChapterEndCommentView(View view, ViewGroup group, PageInfo page) {
        ReaderController bridge = (ReaderController) SessionState.current;
        if (bridge != null) {
            Book book = bridge.currentBook;
            if (book != null) {
                String novelId = book.getNovelId();
                ReaderHost host = ReaderManager.getInstance(group.getContext()).host;
                if (host == null) {
                    return null;
                }
                JSONObject object = new JSONObject();
                try {
                    object.put("gid", novelId);
                    object.put("cid", ReaderUtils.toChapterId(page.chapterIndex));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View commentView = host.createTipView("GET_CHAPTER_END_COMMENT_VIEW_FOR_SHIFT", object);
                if (view != null && view.getTag() == commentView) {
                    return view;
                }
                if (commentView != null) {
                    commentView.setTag(commentView);
                    view = commentView;
                }
                return view;
            }
        }
        return null;
    }

    /**
     * The static methods below each read, replace or call one member of the given adapter. Every
     * setter returns the value it stored. Replacing a collection swaps the object that the
     * adapter's other methods use from then on.
     */
    public static ConcurrentHashMap setRenderStates(ChapterPageAdapter adapter, ConcurrentHashMap states) {
        adapter.renderStates = states;
        return states;
    }

    public static CopyOnWriteArrayList getPageItems(ChapterPageAdapter adapter) {
        return adapter.pageItems;
    }

    public static void renderPageOf(ChapterPageAdapter adapter, PageInfo page) {
        adapter.renderPage(page);
    }

    public static boolean setLoadingVisible(ChapterPageAdapter adapter, boolean visible) {
        adapter.loadingVisible = visible;
        return visible;
    }

    public static ConcurrentHashMap getBitmapCache(ChapterPageAdapter adapter) {
        return adapter.bitmapCache;
    }

    public static ConcurrentHashMap getRenderStates(ChapterPageAdapter adapter) {
        return adapter.renderStates;
    }

    public static int getPageHeight(ChapterPageAdapter adapter) {
        return adapter.pageHeight;
    }

    public static int getPageWidth(ChapterPageAdapter adapter) {
        return adapter.pageWidth;
    }

    /**
     * This logs without setting loadingShown, so it logs again on each call until loadingShown is
     * set to true.
     */
    public static void reportLoadingShow(ChapterPageAdapter adapter) {
        if (!adapter.loadingShown) {
            ReaderSessions.logEvent("", "show", "reader_loading", "reader_loading_page", "");
        }
    }

    public static boolean isLoadingVisible(ChapterPageAdapter adapter) {
        return adapter.loadingVisible;
    }

    public static long setLastLoadTime(ChapterPageAdapter adapter, long time) {
        adapter.lastLoadTime = time;
        return time;
    }

    public static RelativeLayout getCurrentLayout(ChapterPageAdapter adapter) {
        return adapter.currentLayout;
    }

    public static Handler getHandler(ChapterPageAdapter adapter) {
        return adapter.handler;
    }

    public static int getCurrentPosition(ChapterPageAdapter adapter) {
        return adapter.currentPosition;
    }

    public static RelativeLayout setCurrentLayout(ChapterPageAdapter adapter, RelativeLayout layout) {
        adapter.currentLayout = layout;
        return layout;
    }

    public static ConcurrentHashMap getPageIndexMap(ChapterPageAdapter adapter) {
        return adapter.pageIndexMap;
    }

    public static int getInitialChapterIndex(ChapterPageAdapter adapter) {
        return adapter.initialChapterIndex;
    }

    public static Object getLock(ChapterPageAdapter adapter) {
        return adapter.lock;
    }

    public static String getInitialChapterId(ChapterPageAdapter adapter) {
        return adapter.initialChapterId;
    }

    public static ConcurrentHashMap setBitmapCache(ChapterPageAdapter adapter, ConcurrentHashMap bitmaps) {
        adapter.bitmapCache = bitmaps;
        return bitmaps;
    }

    public static ShiftPageViewController getCallback(ChapterPageAdapter adapter) {
        return adapter.callback;
    }

    public static CopyOnWriteArrayList setPageItems(ChapterPageAdapter adapter, CopyOnWriteArrayList items) {
        adapter.pageItems = items;
        return items;
    }

    public static void runPendingJumpCheck(ChapterPageAdapter adapter) {
        adapter.checkPendingJump();
    }

    public static boolean isBookTailPageOf(ChapterPageAdapter adapter, PageInfo page) {
        return adapter.isBookTailPage(page);
    }

    public static boolean setLoadingShown(ChapterPageAdapter adapter, boolean shown) {
        adapter.loadingShown = shown;
        return shown;
    }

    /**
     * The chapter goes into failedDataIndexes only after addPage. If it were queued first, addPage
     * would remove every page the chapter already has. Repeated failures for the same chapter add
     * nothing.
     */
    public final void addFailedDataPage(PageInfo page, int chapterIndex) {
        if (!failedDataIndexes.contains(page.chapterIndex)) {
            page.type = PageState.Failed_Data;
            addPage(page, false, chapterIndex);
            failedDataIndexes.add(page.chapterIndex);
        }
    }

    public boolean isPageListEmpty() {
        synchronized (lock) {
            return pageItems == null || getCount() == 0;
        }
    }

    /**
     * Accepts the chapter being read and the one after it. The chapter before is accepted only
     * when it equals lastTurnTarget. Example: while reading 5, chapters 5 and 6 pass. Chapter 4
     * passes only when lastTurnTarget is 4, and chapter 7 always fails. The chapter being read
     * comes from the callback, or from initialChapterIndex when there is none.
     */
    public boolean isChapterNearCurrent(int chapterIndex) {
        int current = this.initialChapterIndex;
        ShiftPageViewController controller = callback;
        if (controller != null) {
            current = controller.getReadingChapter();
        }
        if (chapterIndex != current) {
            int next = current + 1;
            if (chapterIndex != next) {
                int previous = current - 1;
                if (chapterIndex >= previous && (chapterIndex != previous || chapterIndex == ShiftPageViewController.lastTurnTarget) && chapterIndex <= next) {
                    int target = ShiftPageViewController.lastTurnTarget;
                    if (target == -1 || chapterIndex == target) {
                        return true;
                    }
                }
                ReaderLog.debug("pagescroll", "add fail, abort former chapter data:" + chapterIndex + "currentChapterIndex :" + current);
                return false;
            }
        }
        return true;
    }

    public void renderPageAt(int position) {
        PageInfo item = getItem(position);
        if (item != null) {
            renderPage(item);
        }
    }

    /**
     * DataChangedTask runs on the UI thread, as adapter change notices must. Without an activity
     * nothing happens.
     */
    public void notifyDataChangedOnUi() {
        Activity activity = AppState.getReader();
        if (activity != null) {
            activity.runOnUiThread(new DataChangedTask(this));
        }
    }

    /**
     * Empties all caches and queues and sets most of them to null. visiblePages, pageItems and
     * pageIndexMap are only cleared, under lock, so getItem and getCount keep working. The list is
     * notified only when pageItems existed. The loader thread is stopped unless it was already
     * marked stopped.
     */
    public void release() {
        ConcurrentHashMap<ParagraphPosition, Bitmap> bitmaps = bitmapCache;
        if (bitmaps != null) {
            bitmaps.clear();
            bitmapCache = null;
        }
        ConcurrentHashMap<ParagraphPosition, RenderState> states = renderStates;
        if (states != null) {
            states.clear();
            renderStates = null;
        }
        CopyOnWriteArrayList<Integer> emptyChapters = chapterIndexes;
        if (emptyChapters != null) {
            emptyChapters.clear();
            chapterIndexes = null;
        }
        CopyOnWriteArrayList<Integer> loadedChapters = pendingIndexes;
        if (loadedChapters != null) {
            loadedChapters.clear();
            pendingIndexes = null;
        }
        synchronized (lock) {
            CopyOnWriteArrayList<PageInfo> pages = visiblePages;
            if (pages != null) {
                pages.clear();
            }
            CopyOnWriteArrayList<PageInfo> items = this.pageItems;
            if (items != null) {
                items.clear();
                notifyDataSetChanged();
            }
            ConcurrentHashMap<String, Integer> indexMap = pageIndexMap;
            if (indexMap != null) {
                indexMap.clear();
            }
        }
        ConcurrentLinkedQueue<Integer> failedPay = this.failedPayIndexes;
        if (failedPay != null) {
            failedPay.clear();
            this.failedPayIndexes = null;
        }
        ConcurrentLinkedQueue<Integer> failedData = this.failedDataIndexes;
        if (failedData != null) {
            failedData.clear();
            this.failedDataIndexes = null;
        }
        Handler reloadHandler = handler;
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
        }
        if (currentLayout != null) {
            currentLayout = null;
        }
        if (!loaderStopped) {
            stopLoaderThread();
        }
    }

    /**
     * Returns null for a position outside 0..getCount()-1 and after pageItems has been set to
     * null.
     */
    @Override
    public PageInfo getItem(int position) {
        synchronized (lock) {
            if (pageItems == null) {
                return null;
            }
            if (position >= 0 && position < getCount()) {
                return pageItems.get(position);
            }
            return null;
        }
    }

    /**
     * Creates and starts the loader thread only in shift mode and only when none exists.
     * loaderStopped is cleared even when the thread was already running.
     */
    public void ensureLoaderThread() {
        if (!ShiftPageViewController.isShiftMode()) {
            return;
        }
        if (loaderThread == null) {
            (loaderThread = new PageLoaderThread(this)).start();
        }
        loaderStopped = false;
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            CopyOnWriteArrayList<PageInfo> items = this.pageItems;
            if (items != null) {
                return items.size();
            }
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The page type comes first: ads are 6, book-tail pages 7 and chapter-end comments 8. Other
     * pages are mapped from the ordinal of their chapter's status: ordinal 2 gives 5, 3–5 give 4,
     * 6 gives 3, 7 gives 1, 8 gives 2, and any other gives 0. Because these are ordinals, changing
     * the order of the ChapterStatus constants changes the view types. When there is no item or
     * model, the status stays EMPTY.
     */
    @Override
    public int getItemViewType(int position) {
        PageInfo item = getItem(position);
        BookModel model = getBookModel();
        ChapterStatus status = ChapterStatus.EMPTY;
        if (item != null && model != null) {
            status = model.getChapterStatus(item.chapterIndex);
        }
        if (item != null && item.type == PageState.AD) {
            return 6;
        }
        if (item != null && item.type == PageState.BOOK_TAIL_THANKS) {
            return 7;
        }
        if (item != null && item.type == PageState.CHAPTER_END_COMMENT) {
            return 8;
        }
        switch (status.ordinal()) {
            case 2:
                return 5;
            case 3:
            case 4:
            case 5:
                return 4;
            case 6:
                return 3;
            case 7:
                return 1;
            case 8:
                return 2;
            default:
                return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Covers view types 0 to 8. It must stay above the largest value getItemViewType can
        // return.
        return 9;
    }

    /**
     * The thread is quit and interrupted, and the field is set to null so ensureLoaderThread
     * creates a new one. The stopped flag lets release skip a second stop.
     */
    public void stopLoaderThread() {
        PageLoaderThread thread = loaderThread;
        if (thread != null) {
            thread.quit();
            loaderThread.interrupt();
            loaderThread = null;
        }
        loaderStopped = true;
    }

    public void setPageSize(int width, int height) {
        ReaderLog.debug("ZLTextPageAdapter", "width: " + width + " height: " + height);
        // Non-positive sizes are ignored, so the page keeps its last valid size.
        if (width > 0 && height > 0 && (this.pageWidth != width || this.pageHeight != height)) {
            this.pageWidth = width;
            this.pageHeight = height;
        }
    }

    public void updatePageView(PageInfo page, View view) {
        Activity activity = AppState.getReader();
        if (activity != null) {
            activity.runOnUiThread(new PageViewUpdateTask(this, view, page));
        }
    }

    /**
     * A key already in pageIndexMap scrolls there at once and leaves pendingJumps as it is.
     * Otherwise the key becomes the only pending jump, which checkPendingJump and addPage use
     * later.
     */
    public void setJumpChapterIndex(String key) {
        if (pageIndexMap.get(key) != null) {
            int position = pageIndexMap.get(key).intValue();
            callback.scrollToPosition(position);
            ReaderLog.debug("ShiftPageViewController", "setJumpChapterIndex jump to " + key + "position in list" + position);
            return;
        }
        pendingJumps.clear();
        pendingJumps.put(key, Boolean.TRUE);
    }

    /**
     * The clone gives the UI update a fixed copy, even while other threads keep changing
     * visiblePages. pendingIndexes is rebuilt from pages with a non-empty end position, so
     * placeholders do not count as laid out. Chapters appear once for each such page.
     */
    public final void refreshPages(boolean autoJump) {
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) visiblePages.clone();
        if (pendingIndexes == null) {
            pendingIndexes = new CopyOnWriteArrayList<>();
        }
        pendingIndexes.clear();
        for (PageInfo page : (CopyOnWriteArrayList<PageInfo>) list) {
            if (!page.endPosition.isEmpty()) {
                pendingIndexes.add(Integer.valueOf(page.chapterIndex));
            }
        }
        Activity activity = AppState.getReader();
        if (activity != null) {
            activity.runOnUiThread(new PageListUpdater(this, list, autoJump));
        }
    }

    /**
     * Renders the given pages. Then, under lock, it drops every cached bitmap and render state
     * whose key is not the end-position object of one of those pages. Keys are compared by
     * identity, not with equals. Example: with pages A, B and null, only A's and B's entries
     * survive. The collector is asked to run after pruning.
     */
    public void recycle(PageInfo[] pages) {
        synchronized (lock) {
            for (PageInfo page : pages) {
                if (page != null) {
                    renderPage(page);
                }
            }
            ReaderLog.debug("ShiftPageViewController", "synchronized start -- recycle()");
            ConcurrentHashMap<ParagraphPosition, RenderState> states = renderStates;
            if (states != null && bitmapCache != null) {
                // Drop bitmaps of every page that is not among the given ones.
                for (ParagraphPosition position : ((AbstractMap<ParagraphPosition, RenderState>) states).keySet()) {
                    int length = pages.length;
                    int index = 0;
                    while (true) {
                        int kept;
                        if (index < length) {
                            PageInfo page = pages[index];
                            if (page == null || page.endPosition != position) {
                                index++;
                                continue;
                            }
                            kept = 1;
                        } else {
                            kept = 0;
                        }
                        if (kept == 0) {
                            renderStates.remove(position);
                            bitmapCache.remove(position);
                        }
                        break;
                    }
                }
                System.gc();
            }
            ReaderLog.debug("ShiftPageViewController", "synchronized end -- recycle()");
            return;
        }
    }

    /**
     * Orders pages by chapter first and then by end position within the chapter. Equal end
     * positions count as before, which is why addPage can fit a page between two neighbours it
     * ties with.
     */
    public boolean isBefore(PageInfo page, PageInfo other) {
        int pageChapter = page.chapterIndex;
        ParagraphPosition pageEnd = page.endPosition;
        int otherChapter = other.chapterIndex;
        ParagraphPosition otherEnd = other.endPosition;
        if (pageChapter < otherChapter) {
            return true;
        }
        if (pageChapter > otherChapter) {
            return false;
        }
        return !pageEnd.isAfter(otherEnd);
    }

    /**
     * Since addPage keeps at most one placeholder chapter, this is that chapter, or -1 when there
     * is none or the list was released.
     */
    public int getFirstEmptyChapterIndex() {
        CopyOnWriteArrayList<Integer> emptyChapters = chapterIndexes;
        if (emptyChapters != null && emptyChapters.size() != 0) {
            return chapterIndexes.get(0).intValue();
        }
        return -1;
    }

    /** Reports an ad shown inside a text page. */
    public void reportAd(PageInfo page, View view) {
        // The page's string form identifies the page in the report, together with its chapter
        // index.
        novel.util.ClickThrottle.reportAdMessage(page.chapterIndex, String.valueOf(page));
    }
}
