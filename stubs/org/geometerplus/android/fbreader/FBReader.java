// Stand-in for the e-book engine's reader activity (org.geometerplus.android.fbreader.FBReader, from
// the reader AAR): shows the page view, keeps the book_info it was opened with and whether its menu shows;
// the strip at its bottom holds the app's reading-time bar; once reading aloud starts, the host's read-aloud
// label lies over the page. As it closes it asks the host about the book once (checkBookAccess), and the
// host closes it through it (session.PageTurner) after a guide. While in front it reports each minute read
// to the host (recordReadEvent). A key the reader takes (isKeyHandled: the volume keys) runs the action
// bound to it in the reader's key bindings.
package org.geometerplus.android.fbreader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import app.book.BookInfo;
import model.ReadType;
import app.reader2.ShiftPageViewController;
import io.ReadPosition;
import base.core.ui.activity.ZLActivity;

public class FBReader extends ZLActivity implements session.PageTurner {
    public ZLAndroidWidget widget;
    public app.reader.controller.ReaderController reader;
    public BookInfo bookInfo;
    public boolean menuShowing;
    public ViewGroup overlay;
    /** The first and last positions on screen, as the page view last reported them. */
    public ReadPosition firstPosition;
    public ReadPosition lastPosition;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent() != null ? getIntent().getSerializableExtra("book_info") : null;
        if (extra instanceof BookInfo) {
            bookInfo = (BookInfo) extra;
        }
        widget = new ZLAndroidWidget(this);
        // the host closes the reader through it (after its add-to-shelf guide)
        app.book.ReaderManager.getInstance(this).pageTurner = this;
        // each opened book gets a reader (controller) of its own, which draws into the widget
        reader = new app.reader.controller.ReaderController(this);
        reader.viewWidget = widget;
        reader.setView(widget);
        reader.initPageViews();
        setContentView(widget);
        // the engine tells the reader manager the screen orientation it keeps: 1 landscape, 2 portrait
        org.geometerplus.zlibrary.core.library.ZLibrary library = org.geometerplus.zlibrary.core.library.ZLibrary.Instance();
        app.book.ReaderManager.getInstance(this).setTurnMode(library != null
                && "landscape".equals(library.getOrientationOption().get()) ? 1 : 2);
        app.book.ReaderHost sessionHost = app.book.ReaderManager.getInstance(this).host;
        if (sessionHost != null) {
            // the reader session starts with the book it was opened with
            sessionHost.onActivityStart(this, getIntent() != null ? getIntent().getExtras() : null);
        }
        // the app's reader menu, laid over the page and hidden until the menu tap zone opens it
        widget.menuController = new app.reader.menu.ReaderMenuController(this, bookInfo);
        app.reader.callback.ReaderLifecycleListener lifecycle = lifecycleListener();
        if (lifecycle != null) {
            lifecycle.onActivityCreate(this);
        }
        if (bookInfo != null) {
            // the host puts back the place the book was last read at
            app.book.ReaderHost host = app.book.ReaderManager.getInstance(this).host;
            reader.openBook(createBook(host != null ? host.resolveBookInfo(bookInfo) : bookInfo), null, null, null);
        }
    }

    /** The listener the host registered for the reader's lifecycle (ReaderManager), or null. */
    private app.reader.callback.ReaderLifecycleListener lifecycleListener() {
        return app.book.ReaderManager.getInstance(this).bookmarkProvider;
    }

    /** Each minute read while the reader is in front is reported to the host as a read stretch. */
    public final Runnable readMinute = new Runnable() {
        @Override
        public void run() {
            app.book.ReaderHost host = app.book.ReaderManager.getInstance(FBReader.this).host;
            if (host != null) {
                host.recordReadEvent(60L, false, null);
            }
            handler.postDelayed(this, 60000L);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(readMinute, 60000L);
        app.reader.callback.ReaderLifecycleListener lifecycle = lifecycleListener();
        if (lifecycle != null) {
            lifecycle.onActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(readMinute);
        app.reader.callback.ReaderLifecycleListener lifecycle = lifecycleListener();
        if (lifecycle != null) {
            lifecycle.onActivityPause(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        app.reader.callback.ReaderLifecycleListener lifecycle = lifecycleListener();
        if (lifecycle != null) {
            lifecycle.onActivityDestroy(this);
        }
        // the engine's timers (the footer's repaint) stop with the reader
        if (reader != null && reader.timer != null) {
            reader.timer.cancel();
        }
        super.onDestroy();
    }

    /** The engine's record of the book the intent names: a local file, or an online book by its id. */
    public static Book createBook(BookInfo info) {
        String id = info.gid;
        boolean local = info.isLocal && info.filePath != null;
        Book book = new Book(local ? ZLFile.createFileByPath(info.filePath) : null, id);
        book.setNovelId(id);
        book.name = info.name;
        book.type = info.type;
        // 4 and 5: a book read from its downloaded text; a local file is parsed on the device
        book.readType = local ? ReadType.LOCAL_TXT : info.type == 4 || info.type == 5 ? ReadType.ORGANIZED_OFFLINE : ReadType.ORGANIZED_ONLINE;
        book.chapterId = info.chapterId;
        book.chapterIndex = info.chapterIndex;
        book.chapterOffset = info.chapterOffset;
        book.free = info.free;
        book.auxInfo = info.extraInfo;
        return book;
    }

    /** Whether the host was asked about the book as the reader closes. */
    public boolean accessChecked;

    /**
     * The reader keeps the place read before the book closes; the host is asked once about the book,
     * and when it shows a guide (add to shelf) the guide closes the reader.
     */
    @Override
    public void onBackPressed() {
        reader.handleBackKey();
        app.book.ReaderHost host = app.book.ReaderManager.getInstance(this).host;
        if (host != null && !accessChecked) {
            accessChecked = true;
            if (host.checkBookAccess(this, bookInfo, reader.bookReady)) {
                return;
            }
        }
        super.onBackPressed();
    }

    /** A key the reader takes runs its bound action (the engine's runActionByKey). */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (reader != null && reader.isKeyHandled(keyCode, false)) {
            String action = reader.keyBindings.getBinding(keyCode, false);
            if (action != null) {
                reader.runAction(action);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /** Whether the reader menu shows. */
    public boolean p2() {
        return widget != null && widget.menuController != null ? widget.menuController.isShowing() : menuShowing;
    }

    /** Hides the reader menu. */
    public void j2() {
        menuShowing = false;
        if (widget != null && widget.menuController != null) {
            widget.menuController.hide();
        }
    }

    /** Redraws the page. */
    public void k2() {
        if (widget != null) {
            widget.postInvalidate();
        }
    }

    /** Redraws the page after the reader's state changed. */
    public void A0() {
        k2();
    }

    /** Redraws the page after a pay or reload. */
    public void B0() {
        k2();
    }

    /** Shows the reader menu. */
    public void U0() {
        menuShowing = true;
        if (widget != null && widget.menuController != null) {
            widget.menuController.showMainMenu();
        }
    }

    /** Posts r to the main thread after delayMillis. */
    public void v1(Runnable r, long delayMillis) {
        handler.postDelayed(r, delayMillis);
    }

    private ShiftPageViewController shiftController() {
        return widget != null ? widget.getShiftViewController() : null;
    }

    /** Turns to the next screen of the scrolling page list; false when there is none. */
    public boolean d1() {
        ShiftPageViewController c = shiftController();
        if (c == null) {
            return false;
        }
        c.scrollByScreen(true);
        return true;
    }

    /** Turns to the previous screen of the scrolling page list; false when there is none. */
    public boolean e1() {
        ShiftPageViewController c = shiftController();
        if (c == null) {
            return false;
        }
        c.scrollByScreen(false);
        return true;
    }

    /** Whether the scrolling page list is built and can turn pages. */
    public boolean t2() {
        return shiftController() != null && ShiftPageViewController.isInitialized;
    }

    /** Whether a scrolling page list is attached; it then shows and hides its own loading view. */
    public boolean r2() {
        return shiftController() != null;
    }

    public ReadPosition X1() {
        return firstPosition;
    }

    public ReadPosition Z1() {
        return lastPosition;
    }

    /** The layer shown over the page (e.g. guides and pay hints). */
    public ViewGroup C1() {
        if (overlay == null) {
            overlay = new FrameLayout(this);
        }
        return overlay;
    }

    public app.reader.menu.ReadingTimeBar readingTimeBar;

    /** The reading-time bar, over a strip at the page's bottom made on first use. */
    public app.reader.menu.ReadingTimeBar R1() {
        if (readingTimeBar == null) {
            FrameLayout strip = new FrameLayout(this);
            addContentView(strip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
            readingTimeBar = new app.reader.menu.ReadingTimeBar(strip);
        }
        return readingTimeBar;
    }

    /** The host's read-aloud label (GET_VOICE_MENU_VIEW), laid over the page once reading aloud starts. */
    public android.view.View voiceMenu;

    public void showVoiceMenu() {
        app.book.ReaderHost host = app.book.ReaderManager.getInstance(this).host;
        if (voiceMenu != null || host == null) {
            return;
        }
        voiceMenu = host.createTipView("GET_VOICE_MENU_VIEW", null);
        if (voiceMenu != null) {
            addContentView(voiceMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
        }
    }

    /** The host's speed menu (GET_TTS_SPEED_MENU_VIEW), laid over the page's bottom from the read-aloud menu's speed button. */
    public android.view.View speedMenu;

    public void showSpeedMenu() {
        app.book.ReaderHost host = app.book.ReaderManager.getInstance(this).host;
        if (speedMenu != null) {
            ((ViewGroup) speedMenu.getParent()).removeView(speedMenu);
        }
        speedMenu = host != null ? host.createTipView("GET_TTS_SPEED_MENU_VIEW", null) : null;
        if (speedMenu != null) {
            addContentView(speedMenu, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        }
    }

    /** Closes the menu and redraws the page (before a chapter reload or voice reading). */
    public void Z0() {
        j2();
        k2();
    }

    /** Auto-scrolling starts: the menu closes. */
    public void b1() {
        j2();
    }

    /** Redraws the page after the menu was hidden. */
    public void C0() {
        k2();
    }

    /** Redraws the page after auto-scrolling stopped. */
    public void O0() {
        k2();
    }

    /** State of the in-page ad video: playing, paused by a page turn, full screen. */
    public boolean videoPlaying;
    public boolean videoPaused;
    public boolean videoFullScreen;

    /** Pauses (true) or resumes (false) the in-page ad video after a page turn. */
    public void W1(boolean pause) {
        videoPaused = pause;
    }

    /** Enters or leaves the ad video's full screen. */
    public void K1(boolean fullScreen) {
        videoFullScreen = fullScreen;
    }
}
