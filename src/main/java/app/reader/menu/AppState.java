package app.reader.menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONException;
import org.json.JSONObject;

import app.book.BookInfo;
import app.book.ChapterExtra;
import app.book.ChapterInfo;
import app.book.ChapterItem;
import app.book.ReaderHost;
import app.book.ReaderManager;
import app.reader.ad.ReaderDataHolder;
import app.reader.library.ZLibraryApp;
import app.reader2.ShiftPageViewController;
import app.reader.controller.ReaderController;
import base.core.ui.activity.ZLActivity;
import model.BookModel;
import session.SessionState;
import ui.PayPreviewController;

/**
 * Reaches the reader screens and the open book from anywhere in the reader.
 */
public final class AppState {

    private AppState() {
    }

    private static final AppState INSTANCE = new AppState();

    public static AppState getInstance() {
        return INSTANCE;
    }

    /** Whether the page shown runs over the "paragraph:element:char" position; false without a page. */
    public boolean containsPosition(String position) {
        ReaderController controller = getReaderController();
        if (controller == null || controller.pageView == null || position == null) {
            return false;
        }
        io.ReadPosition first = controller.pageView.firstPosition;
        io.ReadPosition last = controller.pageView.lastPosition;
        String[] parts = position.split(":");
        if (first == null || last == null || parts.length != 3) {
            return false;
        }
        try {
            int[] at = {Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
            return compare(first, at) <= 0 && compare(last, at) >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static int compare(io.ReadPosition p, int[] at) {
        if (p.paragraphIndex != at[0]) {
            return p.paragraphIndex < at[0] ? -1 : 1;
        }
        if (p.elementIndex != at[1]) {
            return p.elementIndex < at[1] ? -1 : 1;
        }
        return Integer.compare(p.charIndex, at[2]);
    }

    /** Gives the host's extra report parameters; set once by the bridge entry. */
    public static MarkerInterface marker;
    /** The "from" value of the last reader opening through the bridge. */
    public static String fromAction;
    public static String lastEventId;
    public static String lastEventParams;

    /** Keeps the last event the host reported. */
    public static void recordEvent(String eventId, String params) {
        lastEventId = eventId;
        lastEventParams = params;
    }

    private static ZLActivity currentActivity() {
        ZLibraryApp app = (ZLibraryApp) ZLibraryApp.Instance();
        return app != null ? app.getCurrentActivity() : null;
    }

    /** The full reader when it is the reader activity in front, else null. */
    public static FBReader getFbReader() {
        ZLActivity activity = currentActivity();
        return activity instanceof FBReader ? (FBReader) activity : null;
    }

    /** The lite reader when it is the reader activity in front, else null. */
    public static LiteReaderActivity getIxleTia() {
        ZLActivity activity = currentActivity();
        return activity instanceof LiteReaderActivity ? (LiteReaderActivity) activity : null;
    }

    /**
     * The book the front reader was opened with (else the book the data repository holds), as
     * JSON: id, gid, cid, label, name, author, readType, mode, extraInfo. Null when there is none.
     */
    public static JSONObject getBookInfoJson() {
        BookInfo book = null;
        FBReader fbReader = getFbReader();
        LiteReaderActivity lite = getIxleTia();
        if (fbReader != null) {
            book = fbReader.bookInfo;
        } else if (lite != null) {
            book = lite.bookInfo;
        }
        if (book == null) {
            book = ReaderDataHolder.repository.currentBook;
        }
        if (book == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("id", book.gid);
            json.put("gid", book.gid);
            // the chapter the page stands at (it follows the reading aloud), and the label the data service reads it by
            model.ChapterList chapters = fbReader != null && fbReader.reader != null ? fbReader.reader.getChapterList() : null;
            int shown = chapters != null ? fbReader.reader.getCurrentChapterIndex() : -1;
            ChapterItem item = shown >= 0 && shown < chapters.items.size() ? chapters.getItem(shown) : null;
            json.put("cid", item != null ? item.cid : book.chapterId);
            json.put("label", item != null ? chapterLabel(book.gid, item).cid : book.chapterId);
            json.put("name", book.name);
            json.put("author", book.author);
            json.put("readType", book.readType);
            json.put("mode", book.mode);
            json.put("extraInfo", book.extraInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    /** The reader controller of the open session, else null. */
    public static ReaderController getReaderController() {
        SessionState session = SessionState.current;
        return session instanceof ReaderController ? (ReaderController) session : null;
    }

    public static FBReader getFBReader() {
        return getFbReader();
    }

    public static FBReader getReader() {
        return getFbReader();
    }

    public static LiteReaderActivity getLiteActivity() {
        return getIxleTia();
    }

    public static Context getContext() {
        ZLibraryApp app = (ZLibraryApp) ZLibraryApp.Instance();
        return app != null ? app.getContext() : null;
    }

    /** The full reader's page view, else null. */
    public static ZLAndroidWidget getWidget() {
        FBReader reader = getFbReader();
        return reader != null ? reader.widget : null;
    }

    public static ShiftPageViewController getShiftView() {
        ZLAndroidWidget widget = getWidget();
        return widget != null ? widget.getShiftViewController() : null;
    }

    public static ReaderMenuController getMenuController() {
        ZLAndroidWidget widget = getWidget();
        return widget != null ? widget.getMenuController() : null;
    }

    public static PayPreviewController getPayPreview() {
        ZLAndroidWidget widget = getWidget();
        return widget != null ? widget.getPayPreviewController() : null;
    }

    /** The open book's model, else null. */
    public static BookModel getBookModel() {
        ReaderController reader = getReaderController();
        return reader != null ? reader.getBookModel() : null;
    }

    public static ReaderHost getReaderHost() {
        Context context = getContext();
        return context != null ? ReaderManager.getInstance(context).host : null;
    }

    /** Hands a named status text (e.g. the bottom bar's) to the host. */
    public static void setStatusText(String key, String text) {
        ReaderHost host = getReaderHost();
        if (host != null) {
            host.buildLink(key, text);
        }
    }

    /** Sends a reader log event to the host. */
    public static void logEvent(String type, String value) {
        ReaderHost host = getReaderHost();
        if (host != null) {
            host.sendLog(type, value);
        }
    }

    public static void debugLog(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /** The app's string resource named key, the key itself when there is none. */
    public static String translate(String key) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(key)) {
            return key;
        }
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : key;
    }

    /** Copies the chapter list entry's index, status and key into the reader's chapter info. */
    public static void fillChapterInfo(ChapterInfo info, ChapterItem item) {
        if (info == null || item == null) {
            return;
        }
        info.chapterId = item.cid;
        info.chapterIndex = item.chapterIndex;
        info.index = item.chapterIndex;
        info.length = item.wordCount;
        info.status = item.status;
        info.chapterKey = item.chapterIndex + "|" + item.cid;
    }

    /** Hands the chapter's own ids and where its text lives (the catalog item's extra) to the chapter asked for. */
    public static void applyChapterExtra(ChapterInfo info, ChapterItem item) {
        fillChapterInfo(info, item);
        if (info != null && item != null && item.extra != null) {
            BookInfo book = getBookInfo();
            info.extra = book != null ? chapterLabel(book.gid, item) : item.extra;
        }
    }

    /**
     * The label the data service reads a chapter by: the catalog item's extra with the chapter's
     * content source "gid|cid" as its cid (the offline file is found by its second part).
     */
    public static ChapterExtra chapterLabel(String gid, ChapterItem item) {
        ChapterExtra source = item.extra != null ? item.extra
                : new ChapterExtra(item.cid, null, null, null, null, null, null);
        ChapterExtra label = new ChapterExtra(item.cid.indexOf('|') >= 0 ? item.cid : gid + "|" + item.cid,
                source.startOffset, source.endOffset, source.filePath, source.url, source.encrypt, source.extraInfo);
        label.chapterId = source.chapterId;
        label.cacheKey = source.cacheKey;
        label.sourceId = source.sourceId;
        label.offlineId = item.cid;
        label.offlineWord = source.offlineWord;
        label.offlineCatalog = source.offlineCatalog;
        return label;
    }

    /** Text mode: the scrolling list shows no ad pages. */
    public static boolean isTextMode() {
        return !ShiftPageViewController.canShowAd();
    }

    /** Reader ad size in dp and the source of the last opening, set by the host facade. */
    public static int adWidth, adHeight;
    public static String openSource;

    /** 1 when the host lets the reader show ads, else 0. */
    public static int getAdState(Context context) { return isAdEnabled() ? 1 : 0; }

    /** Whether the host's ad switch (NovelStats.saveParam, read back by NovelHomeAds.isAdSwitchOn) lets the reader show ads. */
    public static boolean isAdEnabled() {
        return novel.bridge.NovelEntry.isNovelShelfEnabled();
    }

    /** Ads show on a known chapter of a book that was not bought. */
    public static boolean shouldShowAd(String chapterKey) {
        ReaderHost host = getReaderHost();
        return host != null && !TextUtils.isEmpty(chapterKey) && !host.isBookPurchased();
    }

    /** The scrolling list inserts ad pages into a chapter only with the host's ad switch on and ads due on it. */
    public static boolean canInsertAd(String chapterKey) {
        return isAdEnabled() && shouldShowAd(chapterKey);
    }

    public static String describeChapter(int chapterIndex) {
        BookModel model = getBookModel();
        return "chapter " + chapterIndex + (model != null ? " " + model.getChapterId(chapterIndex) : "");
    }

    /** The open book's catalog entry at the index; a negative index means the chapter being read. Null when there is none. */
    public static ChapterItem getChapter(int index) {
        ReaderController controller = getReaderController();
        model.ChapterList list = controller != null ? controller.getChapterList() : null;
        if (list == null) {
            return null;
        }
        return list.getItem(index < 0 ? currentChapter : index);
    }

    /** The chapter read in the scrolling list, -1 before any. */
    public static volatile int currentChapter = -1;
    /** The scrolling list's last scroll state (0 idle). */
    public static volatile int scrollState;

    /** Whether a chapter opened from the catalog is also fetched online right away. */
    public static volatile boolean preloadEnabled;

    public static void onChapterChanged(int chapterIndex) {
        currentChapter = chapterIndex;
    }

    public static void onScrollIdle() {
        scrollState = 0;
    }

    public static void onScrollStateChanged(int state) {
        scrollState = state;
    }

    /** Redraws the full reader's page (header, footer, status). */
    public static void refreshStatus(Object unused) {
        FBReader reader = getFbReader();
        if (reader != null) {
            reader.k2();
        }
    }

    /** Where the page starts in its chapter's text: its start index. */
    public static int getPageOffset(io.PageInfo page, int startIndex) {
        return startIndex;
    }

    /** The book id as a number, -1 when it is not one. */
    public static long parseBookId(String bookId) {
        try {
            return Long.parseLong(bookId);
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    /** Footer text shown at the page's bottom right; none while null or empty. */
    public static volatile String footerText;

    public static String getFooterText() {
        return footerText;
    }

    public static boolean isLandscape() {
        Context context = getContext();
        return context != null && context.getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Whether the reader runs full screen, with no system bars. */
    public static boolean isImmersive() {
        ReaderController controller = getReaderController();
        return controller != null && controller.fullScreen;
    }

    public static boolean isLoggedIn() {
        ReaderHost host = getReaderHost();
        return host != null && host.isLoggedIn();
    }

    /** Chapter-end comment pages are shown when the open book came with its comment links. */
    public static boolean isCommentEnabled() {
        ReaderController controller = getReaderController();
        return controller != null && !android.text.TextUtils.isEmpty(controller.listUrl);
    }

    public static boolean isVip() {
        app.novel.shelf.VipInfo vipInfo = core.UserStateHolder.state.vipInfo;
        return vipInfo != null && vipInfo.isVip;
    }

    public static boolean isBarrageOn() {
        barrage.BarrageManager manager = barrage.BarrageManager.getInstance();
        return manager.isEnabled() || manager.isVisible();
    }

    /** Set to read the next chapter load from the chapter cache even when its key changed; consumed once. */
    public static volatile boolean reloadFromCache;

    /** Time in ms each chapter index took to show, recorded once per index. */
    public static final java.util.Map<Integer, Long> chapterCosts = new java.util.concurrent.ConcurrentHashMap<>();
    public static volatile long chapterStartTime = System.currentTimeMillis();

    public static long getChapterCost(int chapterIndex) {
        Long cost = chapterCosts.get(chapterIndex);
        return cost != null ? cost : 0L;
    }

    /** Records the time since the chapter's load began and sends it to the host. */
    public static void recordChapter(String bookId, String chapterId, int chapterIndex) {
        long cost = Math.max(1L, System.currentTimeMillis() - chapterStartTime);
        chapterCosts.put(chapterIndex, cost);
        logEvent("chapter_cost", bookId + "|" + chapterId + "|" + chapterIndex + "|" + cost);
    }

    /** The author's post the server sent with the last chapter; role name and content null when none. */
    public static volatile String postRoleName;
    public static volatile String postContent;
    public static volatile int postFloor = -1;
    public static volatile int postType;

    /** Error page texts set by the host; no custom error page while either is empty. */
    public static volatile String errorTitle;
    public static volatile String errorButtonText;
    /** Seconds left before the error page reloads by itself, -1 when off. */
    public static volatile int reloadCountdown = -1;
    /** The kind of error page the host's texts make: 2 and 3 a chapter taken down, whose button only tells the host; 0 a failed load. */
    public static volatile int mode;
    /** The open book's catalog, set when the host hands it over. */
    public static volatile app.book.CatalogInfo catalog;
    /** Extra parameters the host adds to reader ad requests. */
    public static volatile java.util.Map<String, String> adParams;
    public static volatile String pageExtra;

    public static app.book.CatalogInfo getCatalog() {
        app.book.CatalogInfo current = catalog;
        return current != null ? current : new app.book.CatalogInfo("", "", "");
    }

    public static java.util.Map getAdParams() {
        return adParams != null ? new java.util.HashMap<String, String>(adParams) : null;
    }

    public static String getPageExtra() {
        return pageExtra;
    }

    /** The background of the ad strip over the page: dark at night, light by day. */
    public static int getAdBackgroundColor(Context context) {
        return isNightMode() ? 0xFF262626 : 0xFFEBE5D8;
    }

    /** Tells the reader there is no network (a short toast). */
    public static void showNetworkError(Context context) {
        if (context != null) {
            android.widget.Toast.makeText(context, com.example.novelaarmerge.R.string.novel_common_net_error,
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    public static boolean isNightMode() {
        ReaderController controller = getReaderController();
        return controller != null && controller.isNightMode();
    }

    public static boolean isVoiceReading() {
        ReaderController controller = getReaderController();
        return controller != null && controller.isVoicePlaying();
    }

    /** Whether the reader session is gone (closed or not yet opened). */
    public static boolean isReleased() {
        return getReaderController() == null;
    }

    public static app.reader.control.PageViewAdapter getPageView() {
        ReaderController controller = getReaderController();
        return controller != null ? controller.getPageView() : null;
    }

    /** The page's bottom margin in the reader's settings; 0 while no reader is open. */
    public static int getBottomMargin() {
        app.reader.control.PageViewAdapter pageView = getPageView();
        return pageView != null ? pageView.getBottomMargin() : 0;
    }

    public static String getSetting(String key) {
        ReaderHost host = getReaderHost();
        return host != null ? host.getPrefString(key, null) : null;
    }

    public static void putValue(String key, String value) {
        ReaderHost host = getReaderHost();
        if (host != null) {
            host.putValue(key, value);
        }
    }

    /** The key the host knows a chapter by: its index and id. */
    public static String getChapterKey(int chapterIndex) {
        BookModel model = getBookModel();
        return chapterIndex + "|" + (model != null ? model.getChapterId(chapterIndex) : "");
    }

    /** The book the front reader was opened with, else the one the data repository holds. */
    public static BookInfo getBookInfo() {
        FBReader fbReader = getFbReader();
        LiteReaderActivity lite = getIxleTia();
        if (fbReader != null && fbReader.bookInfo != null) {
            return fbReader.bookInfo;
        }
        if (lite != null && lite.bookInfo != null) {
            return lite.bookInfo;
        }
        return ReaderDataHolder.repository.currentBook;
    }

    /** Text pages fill the list's page height. */
    public static int getPageHeight(io.PageInfo page, int defaultHeight) {
        return defaultHeight;
    }

    public static boolean hasNavigationBar(Context context) {
        return getNavigationBarSize(context)[1] > 0;
    }

    /** The navigation bar's width and height in pixels, 0 where there is none. */
    public static int[] getNavigationBarSize(Context context) {
        android.content.res.Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return new int[] {0, id != 0 ? res.getDimensionPixelSize(id) : 0};
    }

    /** Reports the error page's state (e.g. "show") to the host. */
    public static void reportErrorView(String action) {
        logEvent("error_view", action);
    }

    /** The host's error page of a chapter taken down was tapped: the next chapter opens. */
    public static void acknowledge() {
        reportErrorView("click");
        ReaderController controller = getReaderController();
        if (controller != null && controller.actions.get("next_paragraph") != null) {
            controller.actions.get("next_paragraph").execute();
        }
    }

    /** Auto-scrolling started: the reader menu is hidden. */
    public static void onAutoScrollStarted() {
        FBReader reader = getReader();
        if (reader != null) {
            reader.j2();
        }
    }

    /** Another book is opened in the reader: the open session's page cache is dropped. */
    public static void resetController() {
        ReaderController controller = getReaderController();
        if (controller != null) {
            controller.clearPageCache();
        }
    }

    /** The auto-scroll running in the reader, else null. */
    public static app.reader2.AutoScroller getActiveTask() {
        return app.reader2.AutoScroller.running ? app.reader2.AutoScroller.instance : null;
    }

    /** Stops the running auto-scroll. */
    public static void finishActiveTask(boolean now) {
        app.reader2.AutoScroller.stop();
    }

    /** Whether a tap comes within interval ms of the last one (a double tap to ignore). */
    public static boolean isFastClick(long interval) {
        return novel.util.ClickThrottle.isFastClick(interval);
    }

    /** The app's drawable named name, null when there is none. */
    public static android.graphics.drawable.Drawable getDrawable(String name) {
        Context context = getContext();
        if (context == null || TextUtils.isEmpty(name)) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id != 0 ? context.getResources().getDrawable(id, null) : null;
    }

    /** Whether the page cache may shift its pages (forward or back): the reader's page is laid out. */
    public static boolean canShiftPages(boolean forward) {
        ReaderController controller = getReaderController();
        return controller != null && controller.isPageReady();
    }

    /** Draws the reader's page view again. */
    public static void requestRepaint() {
        ZLAndroidWidget widget = getWidget();
        if (widget != null) {
            widget.postInvalidate();
        }
    }

    /** Logs a step of the reader's page views (a click, a reload...). */
    public static void logAction(String action) {
        logging.ReaderLog.log(action);
    }

        /** Whether a reader activity is in front (resumed). */
    public static boolean isActive() {
        ZLibraryApp app = (ZLibraryApp) ZLibraryApp.Instance();
        return app != null && app.currentActivity != null;
    }

    /** A finger started dragging the page: the reader's menu closes. */
    public static void onPageDragStarted() {
        ReaderMenuController menu = getMenuController();
        if (menu != null && menu.isShowing()) {
            menu.hide();
        }
    }

    /** Ads stay away from a VIP reader. */
    public static boolean isAdSuppressed() {
        return isVip();
    }

    /** The open reader's text view, whose pages are drawn; null without a reader. */
    public static io.PageController getPageController() {
        ReaderController controller = getReaderController();
        return controller != null ? controller.pageView : null;
    }

    /** The open book's chapter at the index, null without a book. */
    public static book.ChapterInfo getChapterInfo(int chapterIndex) {
        ReaderController controller = getReaderController();
        model.BookModel bookModel = controller != null ? controller.getBookModel() : null;
        return bookModel != null ? bookModel.getChapterInfo(chapterIndex) : null;
    }

    /** Tells the host of a reader event (e.g. "checkAd" with the chapter turned to). */
    public static void postEvent(String name, Object value) {
        Context context = getContext();
        ReaderHost host = context != null ? ReaderManager.getInstance(context).host : null;
        if (host != null) {
            host.putValue(name, value);
        }
    }

    /**
     * A forward page turn of the page-turn modes reached a page of the chapter. With the host's reader
     * ads on for an unbought chapter, the pages turned to are counted against the server's ad
     * frequency: once the pages shown since the last ad page (the first of them came without a
     * counted turn) reach it, the next page is an ad page, with the ad of the slot after adSlot.
     */
    public static void loadChapterAd(int chapterIndex, int adSlot, boolean forward) {
        ad.AdManager ads = ad.AdManager.getInstance();
        int interval = ads.getAdInterval();
        if (!forward || !ads.turnForward || interval <= 0 || ads.adPending || ads.showState == 2 || isVoiceReading()
                || isAdSuppressed() || !isAdEnabled() || !shouldShowAd(util.ReaderUtils.toChapterId(chapterIndex))) {
            return;
        }
        ads.turnedPages++;
        if (ads.turnedPages + 1 >= interval) {
            ads.turnedPages = 0;
            ads.adSlot = adSlot + 1;
            ads.adPending = true;
        }
    }

    /** The reading-time counter of the open reader. */
    public static final io.ReadingStats readingStats = new io.ReadingStats();

    public static io.ReadingStats getReadingStats() {
        return readingStats;
    }
}
