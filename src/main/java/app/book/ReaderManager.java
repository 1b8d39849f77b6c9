/*
 * Single shared entry point through which the rest of the app drives the reader: it reports state
 * from the open session, changes settings, launches the reader activities and relays loader
 * results back to waiting tasks. It uses two references to the session, and nothing here keeps
 * them equal. Book and page state is read through the static session.SessionState.current, while
 * settings, touch and voice calls go through the public readerCore field, which nothing in this
 * class assigns. Both are null-checked on each call, so with no open session the getters return
 * fallbacks such as -1, "", false or null, and the setters do nothing. Many calls cast the session
 * to ReaderController, so it must be that type. appContext must have been set through getInstance
 * before openBookInIxleTia or setAutoSwitchService runs.
 */
package app.book;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.ReaderService;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

import app.reader.control.ConditionalAction;
import app.reader.ad.PiratedCatalogService;
import app.reader.ad.ReaderAdPlaceholder;
import base.core.ui.activity.ZLActivity;
import bookmark.BookmarkData;
import io.PageProgressSink;
import io.PositionTracker;
import model.BookModel;
import option.ScrollStyle;
import app.reader2.ShiftPageViewController;
import position.PageIndexType;
import app.reader.controller.ReaderController;
import app.reader.library.ZLibraryApp;
import app.reader.menu.AppState;

/**
 * Entry point that forwards calls to the active reader session and the host.
 */
public enum ReaderManager {
    /**
     * The one instance; getInstance returns it and also records the application context on its
     * first call.
     */
    sInstance;

    /**
     * Set once by getInstance from the first context it sees and never replaced; openBookInIxleTia
     * and setAutoSwitchService use it directly.
     */
    public static Context appContext;
    public app.reader.callback.ReaderLifecycleListener bookmarkProvider;
    public BookmarkListener bookmarkListener;
    /**
     * Receives catalog results, catalog status and the events from reportEvent; when it is null
     * these calls are dropped.
     */
    public listener.ReaderResultListener chapterListener;
    /**
     * Receives only reportEventDetailed's events, kept apart from chapterListener.
     */
    public listener.ReaderResultListener resourceListener;
    public PiratedCatalogService bookLoader;

    /**
     * Target of the settings, touch, voice and lifecycle calls below. Several of them cast it to
     * ReaderController, and most swallow any Throwable it throws, so a failing reader does not
     * propagate to the caller.
     */
    public session.SessionState readerCore;
    public ReaderAdPlaceholder resourceCache;
    public session.PageTurner pageTurner;

    /**
     * When null, the three open methods build their Intent but start nothing and leave the launch
     * flags untouched.
     */
    public ReaderHost host;

    public BookInfoSink pageController;

    /**
     * Book states the shelf reports by book id (1: taken off the shelf).
     */
    public final java.util.Map<String, Integer> bookStates = new java.util.HashMap<>();

    public boolean canSwitch = true;
    /**
     * setLayoutMode stores only 0, 1 or 2 here and turns any other value into 0.
     */
    public int layoutMode = 0;
    public int turnMode = 0;

    /**
     * Package of the ComponentName used for both reader activities, resolved once when the enum
     * class loads.
     */
    public static final String packageName = runtime.AppContext.getAppPackage(true);
    public static boolean enabled = true;

    public static int currentMode = -1;

    /**
     * Action the reader is to run once it opens; -1 for none.
     */
    public static int pendingAction = -1;

    /**
     * The scene the reader was opened from, as ClickThrottle reads it (1 and 2 are its two special scenes).
     */
    public int scene;

    public boolean pendingPayCheck = false;
    public boolean loadingFlag = false;

    /**
     * Both launch flags are set together, to true and false, just before each call to
     * host.startReaderActivity; nothing in this class clears them.
     */
    public boolean launchingReader = false;
    public boolean launchCancelled = false;

    /**
     * Read from the static current session rather than readerCore; -1 means no session is open.
     */
    public int getReadProgress() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            return reader.getProgress();
        }
        return -1;
    }

    /**
     * Returns "" both when no session is open and when reading the id throws, so callers cannot
     * tell the two apart.
     */
    public String getCurrentBookId() {
        try {
            return session.SessionState.current != null ? session.SessionState.current.getBookId() : "";
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Codes 20, 21 and 22 pick the close, middle and loose line-space actions, the same codes
     * getLineSpaceType returns, and any other code also picks middle. The action is looked up by
     * name in the controller's actions map and skipped when absent.
     */
    public void setLineSpacing(int type) {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            Object[] args = {};
            ConditionalAction action = null;
            switch (type) {
                case 20:
                    action = ((ReaderController) reader).actions.get("lineSpaceClose");
                    break;
                case 21:
                    action = ((ReaderController) reader).actions.get("lineSpaceMiddle");
                    break;
                case 22:
                    action = ((ReaderController) reader).actions.get("lineSpaceLoose");
                    break;
                default:
                    action = ((ReaderController) reader).actions.get("lineSpaceMiddle");
                    break;
            }
            if (action != null) {
                action.execute(args);
            }
        }
    }

    /**
     * Records a book's state as the shelf reports it (1: taken off the shelf).
     */
    public void updateBookState(String bookId, int state) {
        // Null or empty ids are dropped, so the map never gets an empty key.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        // Writes lock the map itself; other code touching bookStates has to lock the same object
        // to see this write consistently.
        synchronized (bookStates) {
            bookStates.put(bookId, state);
        }
    }

    /**
     * A value of the open book's info, "" when no book is open or it has no such key.
     */
    public String getParam(String key) {
        JSONObject json = getBookInfoJson();
        return json != null ? json.optString(key) : "";
    }

    /**
     * The label the data service reads the reader's chapter by ("gid|cid").
     */
    public String getReaderId() {
        // Reads the "label" key, so the result is "" whenever getParam finds no book or no label.
        return getParam("label");
    }

    public String getBookName() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            return reader.getBookName();
        }
        return "";
    }

    public JSONObject getBookInfoJson() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            // A session must exist, yet the JSON is read from AppState's static state, not from
            // the session object.
            return AppState.getBookInfoJson();
        }
        return null;
    }

    public int getLineSpaceType() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            int t = settings.ReaderSettings.getInstance().getSettings().lineSpace.getType();
            // Maps the stored spacing type back to this class's codes: 8 or 161 gives 20 (close),
            // 15 or 180 gives 22 (loose), and anything else gives 21. For example, a stored 161
            // reads back as 20, which setLineSpacing(20) accepts; 0 comes back only when no
            // session is open.
            if (t == 8 || t == 161) {
                return 20;
            } else if (t == 15 || t == 180) {
                return 22;
            } else {
                return 21;
            }
        }
        return 0;
    }

    public String getBookKey() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            // Returns null, not "", when no session is open, unlike getCurrentBookId.
            return ((ReaderController) reader).bookKey;
        }
        return null;
    }

    public int getReadMode() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            return reader.getReadMode();
        }
        return -1;
    }

    public int getSleepTimer() {
        // Reads readerCore, not the current session; without it, the minutes of
        // option.SleepTimerOption.Minute2 are returned.
        return null != readerCore ? ((ReaderController) readerCore).readerSettings.sleepTimer.get().minutes
                : option.SleepTimerOption.Minute2.minutes;
    }

    public void dismissReaderPanel() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {

            // Acts only when the activity ZLibrary reports as current is an FBReader, and makes
            // the second call only when the first check on it returns true.
            ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
            if (app != null && app.getCurrentActivity() != null) {
                ZLActivity activity = app.getCurrentActivity();
                if (activity instanceof FBReader) {
                    if (((FBReader) activity).p2()) {
                        ((FBReader) activity).j2();
                    }
                }
            }
        }
    }

    /** Runs a command on the open reader: "finish_fbreader" closes the reader activity. */
    public void sendCommand(String command, Object param) {
        // Any other command does nothing; the reader is finished only when the current activity is
        // an FBReader.
        if ("finish_fbreader".equals(command)) {
            ZLibraryApp app = (ZLibraryApp) ZLibrary.Instance();
            if (app != null && app.getCurrentActivity() instanceof FBReader) {
                ((FBReader) app.getCurrentActivity()).finish();
            }
        }
    }

    public void refreshReader() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            // Does nothing when the controller has no FBReader activity attached.
            FBReader f = ((ReaderController) reader).getFbReader();
            if (f != null) {
                f.k2();
            }
        }
    }

    /**
     * Finds the catalog position of the chapter whose cid matches, searching only near the given
     * index instead of the whole list; an empty cid or no session gives -1.
     */
    public int findPageIndex(int index, String cid) {
        session.SessionState reader = session.SessionState.current;
        if (reader != null && !TextUtils.isEmpty(cid)) {
            reader = session.SessionState.current;
            if (reader != null) {
                BookModel bookModel = ((ReaderController) reader).getBookModel();
                if (bookModel != null) {
                    model.ChapterList catalogList = bookModel.chapterList;
                    // A window of 200 slots from index-100 to index+99, clipped to the list: for
                    // index 5 it checks 0 to 104, and for index 1000 it checks 900 to 1099 when
                    // the list is long enough.
                    for (int i = index - 100; i < index + 100; i++) {
                        if (catalogList != null && i >= 0 && i < catalogList.items.size()) {
                            ChapterItem ci = catalogList.getItem(i);
                            // A null item inside the window ends the whole search with -1 instead
                            // of skipping to the next slot.
                            if (ci == null) {
                                return -1;
                            }
                            String indexCid = null;
                            // The cid can come from the item's extraJson text or from its parsed
                            // extra object; a parse failure is printed and leaves the cid null.
                            if (!TextUtils.isEmpty(ci.extraJson)) {
                                try {
                                    indexCid = new JSONObject(ci.extraJson).optString("cid");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // When extra is present, its cid replaces whatever extraJson gave,
                            // even with a null value.
                            if (ci.extra != null) {
                                indexCid = ci.extra.cid;
                            }
                            if (cid.equals(indexCid)) {
                                return i;
                            }
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * The registry is called only while a session is open; otherwise the result is null.
     */
    public Object invokeService(String methodName, String param) {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            return app.registry.ServiceRegistry.getRegistry().invoke(methodName, param);
        }
        return null;
    }

    /**
     * The detail request of the book, sent on the calling thread; null when it fails.
     */
    public bookreader.BookLoadResult loadBook(BookInfo bookInfo) {
        // A null book gives null without sending a request.
        return bookInfo == null ? null : new app.novel.detail.BookDetailTask(bookInfo.gid).load();
    }

    public boolean isBookLoaded() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            return reader.isBookLoaded();
        }
        return false;
    }

    /**
     * Goes through the most recently constructed dispatcher; the result is null when none exists
     * yet or when the call throws.
     */
    public Object invokePluginMethod(String methodName, Object... args) {
        try {
            ReaderMethodDispatcher dispatcher = ReaderMethodDispatcher.instance;
            if (dispatcher != null) {
                return dispatcher.invokeMethod(methodName, args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isMenuShowing() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            return reader.isMenuShowing();
        }
        return false;
    }

    public boolean isAutoPaging() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            return reader.isAutoScrolling();
        }
        return false;
    }

    public static String bookmarkFile(BookInfo bookInfo) {
        // the bookmark file is stored under a remapped mode: 0 -> 1, 1 and 2 -> 0
        int filetype = bookInfo.mode;
        if (filetype == 0) {
            filetype = 1;
        } else if (filetype == 1 || filetype == 2) {
            filetype = 0;
        }
        // Example: gid "42" with mode 0 gives <cacheDirectory>/42_1.bookmark, and mode 2 gives
        // 42_0.bookmark; any other mode is kept as it is.
        return Paths.cacheDirectory() + File.separator + bookInfo.gid + "_"
                + filetype + ".bookmark";
    }

    /**
     * Decodes the book's bookmark file with BookmarkData.ADAPTER. A missing or unreadable file
     * yields null rather than an exception. Other exceptions from decoding still propagate, after
     * the finally block has closed the stream.
     */
    public BookmarkHandle loadBookmark(BookInfo bookInfo) {
        BookmarkData bookmarker = null;
        FileInputStream stream = null;
        try {
            File file = new File(bookmarkFile(bookInfo));
            stream = new FileInputStream(file);
            bookmarker = BookmarkData.ADAPTER.decode(stream);
        } catch (FileNotFoundException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e1) {
                    // ignore
                }
            }
        }
        if (bookmarker == null) {
            return null;
        }
        return new BookmarkHandle(bookmarker);
    }

    public void setPageIndex(int index) {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            reader.setPageIndex(index);
        }
    }

    public void scheduleTask() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            task.TaskScheduler.getInstance().schedule(500);
        }
    }

    public void updateFbReader() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            FBReader fbReader = AppState.getFbReader();
            if (fbReader != null) {
                fbReader.A0();
            }
        }
    }

    /**
     * Turns a fraction of a chapter into the text at that point: progress 0.25 of a chapter whose
     * getLength is 4000 gives position 1000 and the text there, with the cast truncating any
     * fraction. A position of 0 or below uses BookModel.emptyValue(0, 0, 0) instead, and with no
     * book model the sink still gets "".
     */
    public void setPageProgress(int index, float progress) {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            String text = "";
            BookModel bookModel = ((ReaderController) reader).getBookModel();
            if (bookModel != null) {
                int position = (int) (progress * bookModel.getLength(index));
                text = position <= 0 ? BookModel.emptyValue(0, 0, 0) : bookModel.getPageText(index, position);
            }
            PageProgressSink progressHandler = ((ReaderController) reader).pageProgressSink;
            if (progressHandler != null) {
                progressHandler.onPageProgress(index, text);
            }
        }
    }

    /**
     * Overwrites any component already on the Intent, so a non-null Intent is sent to the FBReader
     * activity in this package; a null Intent is ignored.
     */
    public void startFbReader(Context context, Intent intent, boolean land) {
        if (intent == null) {
            return;
        }
        ComponentName cm = new ComponentName(packageName, "org.geometerplus.android.fbreader.FBReader");
        intent.setComponent(cm);
        if (host != null) {
            launchingReader = true;
            launchCancelled = false;
            host.startReaderActivity(context, intent, land);
        }
    }

    /**
     * Builds a fresh Intent carrying the book as the "book_info" extra with the reader VIEW
     * action; openBookInIxleTia builds the same shape for the lite activity.
     */
    public void openBookInFbReader(Context context, BookInfo bookInfo, boolean land) {
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent();
        ComponentName cm = new ComponentName(packageName, "org.geometerplus.android.fbreader.FBReader");
        intent.setComponent(cm);
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", bookInfo);
        if (host != null) {
            launchingReader = true;
            launchCancelled = false;
            host.startReaderActivity(context, intent, land);
        }
    }

    public void notifyBookReady(BookInfo bookInfo, CatalogInfo catalog) {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            if (catalog != null) {
                catalog.notifyReady();
            }

        }
    }

    /**
     * Unlike openBookInFbReader, it takes no context and starts from appContext, so getInstance
     * must have run first.
     */
    public void openBookInIxleTia(BookInfo bookInfo, boolean land) {
        if (bookInfo == null) {
            return;
        }
        Intent intent = new Intent();
        ComponentName cm = new ComponentName(packageName,
                "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity");
        intent.setComponent(cm);
        intent.setAction("com.baidu.searchbox.reader.action.VIEW");
        intent.putExtra("book_info", bookInfo);
        if (host != null) {
            launchingReader = true;
            launchCancelled = false;
            host.startReaderActivity(appContext, intent, land);
        }
    }

    /**
     * Takes the page index from one of three sources. It uses the LiteReaderActivity when AppState
     * has one; otherwise the shift view controller when ShiftPageViewController.canShowAd() is
     * true; otherwise the position tracker's current position.
     */
    public int getCurrentPageIndex() {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            LiteReaderActivity activity = AppState.getIxleTia();
            if (activity == null) {
                // In this branch, a missing widget or adapter, or an uninitialized controller,
                // gives -1; it does not fall back to the position tracker.
                if (ShiftPageViewController.canShowAd()) {
                    ZLAndroidWidget widget = (ZLAndroidWidget) ((ReaderController) reader).getView();
                    if (widget != null) {
                        ShiftPageViewController adapter = widget.getShiftViewController();
                        if (adapter != null && ShiftPageViewController.isInitialized) {
                            return adapter.getCurrentPageIndex();
                        }
                    }
                } else {
                    PositionTracker progressHandler = ((ReaderController) reader).positionTracker;
                    if (progressHandler != null) {
                        return progressHandler.getPosition(PageIndexType.current);
                    }
                }

            } else {
                return activity.y1();
            }
        }
        return -1;
    }

    public void setFlipMode(int mode) {
        session.SessionState reader = session.SessionState.current;
        if (reader != null) {
            reader.setFlipMode(mode);
        }
    }

    /**
     * Only the first call stores a context, and that call needs a non-null one; later contexts are
     * ignored and the same instance is returned.
     */
    public static ReaderManager getInstance(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * Hands a loaded catalog to the reader task waiting for it.
     */
    public void notifyCatalogResult(long taskId, int code, CatalogInfo catalog) {
        // Dropped when no listener is registered.
        if (chapterListener != null) {
            chapterListener.onResult(taskId, code, catalog);
        }
    }

    /**
     * Tells the reader task waiting for a catalog that it could not be had (code 1: reload).
     */
    public void notifyCatalogStatus(long taskId, int code) {
        if (chapterListener != null) {
            chapterListener.onResult(taskId, code);
        }
    }

    /**
     * Forwards the event to the registered listener, if any.
     */
    public void reportEvent(long taskId, int eventID, Object... params) {
        if (chapterListener != null) {
            chapterListener.onResult(taskId, eventID, params);
        }
    }

    /**
     * Failures inside the reader are printed and swallowed, so the view event is simply lost.
     */
    public void onViewEvent(View dispacher, String event) {
        try {
            if (readerCore != null) {
                readerCore.onViewEvent(dispacher, event);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void setStringOption(String key, String value) {
        try {
            if (readerCore != null) {
                readerCore.setStringOption(key, value);
            }
        } catch (Throwable e) {
            // Unlike most forwarders here, it also writes the message to Logcat; String.valueOf
            // keeps a null message from making Log.e throw.
            Log.e("ReaderManager", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }

    }

    public final void setAutoSwitchService(boolean enabled) {
        // Starts ReaderService with the auto-switch action and the flag in the "enable" extra;
        // appContext must already be set.
        Intent intent = new Intent(appContext, ReaderService.class);
        intent.setAction("com.baidu.searchbox.reader.action.ENABLE_AUTO_SWITCH");
        intent.putExtra("enable", enabled);
        appContext.startService(intent);
    }

    /**
     * Set new scrollmode.
     *
     * @param newMode 0 is none, 1 is shift, 2 is curl, 3 is scroll.
     */
    public void setScrollMode(int newMode) {
        // Codes outside 0 to 3 return without touching the reader, so the current animation stays.
        if (readerCore != null) {
            ScrollStyle mode;
            switch (newMode) {
                case 0:
                    mode = ScrollStyle.none;
                    break;
                case 1:
                    mode = ScrollStyle.shift;
                    break;
                case 2:
                    mode = ScrollStyle.curl;
                    break;
                case 3:
                    mode = ScrollStyle.scroll;
                    break;
                default:
                    return;
            }
            readerCore.setPageAnimation(mode);
        }
    }

    public void setPageTurnSpeed(int speed) {
        // Speeds below 1 are dropped; any other value is stored as given.
        if (speed < 1) {
            return;
        }
        if (readerCore != null) {
            ((ReaderController) readerCore).readerSettings.animationSpeed.set(speed);
        }
    }

    public void setTurnMode(int mode) {
        // Example: 1 or 2 is kept, while 0, 3 or -1 become 0.
        turnMode = (mode != 1 && mode != 2) ? 0 : mode;
    }

    public int getScrollMode() {
        if (readerCore != null) {
            // The inverse of setScrollMode's table, so a value set there reads back unchanged.
            switch (readerCore.getPageAnimation()) {
                case none:
                    return 0;
                case curl:
                    return 2;
                case shift:
                    return 1;
                case scroll:
                    return 3;
                default:
                    break;
            }
        }
        // With no readerCore, or an animation outside the four, the answer is 2, the curl code.
        return 2;
    }

    public void setLayoutMode(int mode) {
        layoutMode = (mode != 1 && mode != 2) ? 0 : mode;
    }

    public int getPageTurnSpeed() {
        if (readerCore != null) {
            return ((ReaderController) readerCore).readerSettings.animationSpeed.e();
        }
        // 6 is returned when no readerCore is set.
        return 6;
    }

    public long getRestTime() {
        if (readerCore != null) {
            // Reads "key_rest_time" from the default shared preferences of the controller's
            // context; the result is -1 when it was never stored or no readerCore is set.
            return PreferenceManager.getDefaultSharedPreferences(((ReaderController) readerCore).appContext)
                    .getLong("key_rest_time", -1);
        }
        return -1;
    }

    public boolean isReaderReady() {
        try {
            return readerCore != null ? readerCore.isReaderReady() : false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean isBookmarkSupported() {
        return readerCore != null ? ((ReaderController) readerCore).readerSettings.bookmarkSupported.e() : false;
    }

    public boolean isVolumeKeysPaging() {
        // True only when the reader handles both volume keys; one of them alone is not enough.
        return readerCore != null && readerCore.isKeyHandled(KeyEvent.KEYCODE_VOLUME_UP, false)
                && readerCore.isKeyHandled(KeyEvent.KEYCODE_VOLUME_DOWN, false);
    }

    /**
     * True when a tap anywhere on the page turns it forward.
     */
    public boolean isFullScreenFlip() {
        return readerCore != null && ((ReaderController) readerCore).isFullScreenTap();
    }

    /**
     * True when the reader switches between day and night themes by the time of day.
     */
    public boolean isAutoDayNight() {
        return readerCore != null && ((ReaderController) readerCore).autoSwitchMode.e();
    }

    public boolean isTextReady() {
        if (readerCore != null) {
            return readerCore.isTextReady();
        }
        return false;
    }

    public String getSettingValue(String key) {
        try {
            if (readerCore != null) {
                return readerCore.getSetting(key);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isPageAnimating() {
        try {
            return readerCore != null ? readerCore.isPageAnimating() : false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

    }

    public void releaseReader() {
        try {
            if (readerCore != null) {
                readerCore.release();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean isSpeaking() {
        try {
            if (readerCore != null) {
                return readerCore.isVoicePlaying();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setTextStyle(int key, int type) {
        try {
            if (readerCore != null) {
                readerCore.setTextStyle(key, type);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as reportEvent but delivered to resourceListener, so each listener sees only its
     * own stream.
     */
    public void reportEventDetailed(long taskId, int eventID, Object... params) {
        if (resourceListener != null) {
            resourceListener.onResult(taskId, eventID, params);
        }
    }

    public void attachPageView(View view, String path) {
        try {
            if (readerCore != null) {
                readerCore.attachPageView(view, path);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing with either argument.
     */
    @Deprecated
    public void setLegacyOption(String key, int type) {
    }

    public void setFullScreen(boolean on) {
        try {
            if (readerCore == null) {
                return;
            } else {
                readerCore.setFullScreen(on);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false on a missing readerCore or any failure, so the caller treats the touch as not
     * consumed.
     */
    public boolean onTouchEvent(MotionEvent m) {
        try {
            if (readerCore != null) {
                return readerCore.onTouch(m);
            }
        } catch (Throwable e) {
            Log.e("ReaderManager", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
        return false;
    }
}
