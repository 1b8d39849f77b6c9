// Stand-in for the lite reader activity (com.baidu.searchbox.reader.litereader.view.LiteReaderActivity,
// from the reader AAR): keeps the book_info it was opened with and the page it stands at, shows a
// LiteReaderView with the book's chapters, and holds the menu, shelf and voice state its listeners
// read and write through the static accessors below; its add-to-shelf and listen buttons hand on to the app's listeners, read-aloud to the app's voice player.
package com.baidu.searchbox.reader.litereader.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.book.BookInfo;
import app.ixletia.listener.AddShelfClickListener;
import app.ixletia.listener.TtsButtonClickListener;
import com.example.novelaarmerge.R;
import app.book.ReaderHost;
import app.book.ReaderManager;
import base.core.ui.activity.ZLActivity;
import novel.reader.voice.OpenVoicePlayerCallback;
import io.ReaderPageState;
import org.geometerplus.fbreader.book.Book;
import state.ReadingState;

public class LiteReaderActivity extends ZLActivity {
    public BookInfo bookInfo;
    public int currentPage = -1;
    public boolean menuShowing;
    public final ReaderPageState pageState = new ReaderPageState();
    public final AdHelper adHelper = new AdHelper();
    public LiteReaderView readerView;
    public app.reader.controller.ReaderController reader;
    public Book book;
    public final BookData bookData = new BookData();
    public MenuPanel menuPanel;
    public GuideView guideView;
    public View guideMask;
    public View operationView;
    /** The menu's add-to-shelf button. */
    public TextView addShelfView;
    /** The menu's listen button. */
    public TextView listenView;
    public final MenuHelper menuHelper = new MenuHelper();
    public final List<String> menuImages = new ArrayList<>();
    public final List<String> selectedMenus = new ArrayList<>();
    public boolean addedToShelf;
    public boolean inShelf;
    public boolean ttsStarted;
    public int ttsChapterIndex = -1;
    public int loadCount;

    /** Holds the ad content of the chapter the lite reader shows. */
    public static class AdHelper {
        public String adData;
    }

    /** The book as the lite reader's menu reads it: a gid, i cid, s a local book. */
    public static class BookData {
        public String a;
        public String i;
        public boolean s;
    }

    /** The reader's menu panel: b() closes it, s0() tells whether read-aloud is on in it. */
    public class MenuPanel extends FrameLayout {
        public MenuPanel() {
            super(LiteReaderActivity.this);
        }

        public boolean s0() {
            return ttsStarted;
        }

        public void b() {
            setVisibility(View.GONE);
            menuShowing = false;
        }
    }

    /** A guide view over the page; n() stops its animation. */
    public static class GuideView extends FrameLayout {
        public GuideView(android.content.Context context) {
            super(context);
        }

        public void n() {
            clearAnimation();
        }
    }

    /** Keeps the value the menu shows. */
    public static class MenuHelper {
        public int value;
        public boolean shown;

        public void updateValue(int value) {
            this.value = value;
        }

        public void showValue(int value) {
            this.value = value;
            shown = true;
        }
    }

    /** A menu value to update for the activity. */
    public static class MenuTask {
        public final LiteReaderActivity activity;
        public final int value;

        public MenuTask(LiteReaderActivity activity, int value) {
            this.activity = activity;
            this.value = value;
        }
    }

    /** The activity's menu image loader. */
    public static class c {
        public final LiteReaderActivity this$0;

        public c(LiteReaderActivity activity) {
            this$0 = activity;
        }
    }

    /** The activity's menu choice handler. */
    public static class MenuHandler {
        public final LiteReaderActivity this$0;

        public MenuHandler(LiteReaderActivity activity) {
            this$0 = activity;
        }
    }

    public static AdHelper getAdHelper(LiteReaderActivity activity) {
        return activity.adHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent() != null ? getIntent().getSerializableExtra("book_info") : null;
        if (extra instanceof BookInfo) {
            bookInfo = (BookInfo) extra;
            currentPage = bookInfo.chapterIndex;
            bookData.a = bookInfo.gid;
            bookData.i = bookInfo.chapterId;
            bookData.s = bookInfo.isLocal;
            book = org.geometerplus.android.fbreader.FBReader.createBook(bookInfo);
            ReadingState.getInstance().book = book;
        }
        FrameLayout root = new FrameLayout(this);
        readerView = new LiteReaderView(this);
        root.addView(readerView);
        menuPanel = new MenuPanel();
        menuPanel.setVisibility(View.GONE);
        root.addView(menuPanel);
        guideView = new GuideView(this);
        guideView.setVisibility(View.GONE);
        root.addView(guideView);
        guideMask = new View(this);
        guideMask.setVisibility(View.GONE);
        root.addView(guideMask);
        operationView = new View(this);
        operationView.setVisibility(View.GONE);
        root.addView(operationView);
        addShelfView = new TextView(this);
        addShelfView.setText(R.string.novel_lite_add_shelf);
        addShelfView.setOnClickListener(new AddShelfClickListener(this));
        root.addView(addShelfView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        listenView = new TextView(this);
        listenView.setText(R.string.novel_lite_listen);
        listenView.setOnClickListener(new TtsButtonClickListener(this));
        root.addView(listenView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setContentView(root);
        if (bookInfo != null) {
            // the reader (controller) opens the book: its catalog and chapter text come through the app's loaders
            reader = new app.reader.controller.ReaderController(this);
            reader.initPageViews();
            reader.openBook(book, null, null, null);
            reload();
        }
    }

    /** The page index the lite reader shows. */
    public int y1() {
        return currentPage;
    }

    public ReaderPageState getPageState() {
        return pageState;
    }

    /** The chapter the lite reader shows. */
    public int getCurrentChapterIndex() {
        return currentPage;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    // ---- what the listeners reach ----

    public static BookInfo getBookInfo(LiteReaderActivity activity) {
        return activity.bookInfo;
    }

    public BookInfo getCurrentBook() {
        return bookInfo;
    }

    public BookInfo getReadInfo() {
        return bookInfo;
    }

    public static BookData v1(LiteReaderActivity activity) {
        return activity.bookData;
    }

    public static Book getNovelContext(LiteReaderActivity activity) {
        return activity.book;
    }

    public static LiteReaderView s2(LiteReaderActivity activity) {
        return activity.readerView;
    }

    public static LiteReaderView getReaderView(LiteReaderActivity activity) {
        return activity.readerView;
    }

    public static LiteReaderView getPageView(LiteReaderActivity activity) {
        return activity.readerView;
    }

    public static ReaderHost getReaderHost(LiteReaderActivity activity) {
        return ReaderManager.getInstance(activity).host;
    }

    public static ReaderHost f2(LiteReaderActivity activity) {
        return getReaderHost(activity);
    }

    public static MenuPanel B1(LiteReaderActivity activity) {
        return activity.menuPanel;
    }

    public static GuideView D1(LiteReaderActivity activity) {
        return activity.guideView;
    }

    public static View F1(LiteReaderActivity activity) {
        return activity.guideMask;
    }

    public static View R1(LiteReaderActivity activity) {
        return activity.operationView;
    }

    public static MenuHelper getMenuHelper(LiteReaderActivity activity) {
        return activity.menuHelper;
    }

    /** Starts over at the chapter the book was opened at. */
    public void reload() {
        loadCount++;
        if (readerView != null) {
            readerView.jumpToChapter(Math.max(0, currentPage));
        }
    }

    public static void reloadContent(LiteReaderActivity activity) {
        activity.reload();
    }

    public static void reloadChapters(LiteReaderActivity activity) {
        activity.reload();
    }

    /** The chapter extras (ad content) are asked again with the chapters. */
    public static void refreshExtras(LiteReaderActivity activity) {
        activity.adHelper.adData = null;
    }

    public static void onNovelIdUpdated(LiteReaderActivity activity) {
        if (activity.book != null && activity.bookInfo != null) {
            activity.book.setNovelId(activity.bookInfo.gid);
        }
        activity.bookData.a = activity.bookInfo != null ? activity.bookInfo.gid : null;
    }

    /** Hands the book to the app's add-to-shelf, as the reader's menu does. */
    public void addToBookShelf() {
        inShelf = new shelfcb.AddShelfCallback().onAddToShelf(this, bookInfo);
    }

    public static void setAddedToShelf(LiteReaderActivity activity, boolean added) {
        activity.addedToShelf = added;
    }

    /** The menu's add-to-shelf entry is hidden once the book is on the shelf. */
    public static void updateShelfView(LiteReaderActivity activity) {
        if (activity.menuPanel != null) {
            activity.menuPanel.invalidate();
        }
    }

    public static void notifyShelfChanged(LiteReaderActivity activity) {
        ReaderHost host = getReaderHost(activity);
        if (host != null && activity.bookInfo != null) {
            host.setBookInfo(activity.bookInfo);
        }
    }

    /** Shows the operation view. */
    public static void o2(LiteReaderActivity activity) {
        activity.operationView.setVisibility(View.VISIBLE);
    }

    /** Read-aloud starts from the menu: the app's voice player opens on the book. */
    public static void q2(LiteReaderActivity activity) {
        activity.ttsStarted = true;
        if (activity.readerView != null) {
            activity.readerView.setVoicePlaying(true);
        }
        if (activity.bookInfo != null) {
            new OpenVoicePlayerCallback(true, activity.bookInfo).onResult(Boolean.TRUE);
        }
    }

    /** The chapter read-aloud starts at. */
    public static void u1(LiteReaderActivity activity, int chapterIndex) {
        activity.ttsChapterIndex = chapterIndex;
    }

    public static void j1(LiteReaderActivity activity, List<String> images) {
        activity.menuImages.clear();
        if (images != null) {
            activity.menuImages.addAll(images);
        }
    }

    public static void setSelectedMenus(LiteReaderActivity activity, List<String> menus) {
        activity.selectedMenus.clear();
        if (menus != null) {
            activity.selectedMenus.addAll(menus);
        }
    }

    /** Shows list row position of the reader view. */
    public static void jumpToPosition(LiteReaderActivity activity, int position) {
        LiteReaderView.showPage(activity.readerView, position);
    }

    /** The menu was closed: the page takes the whole screen again. */
    public void C0() {
        menuShowing = false;
    }

    public void F0() {
        menuShowing = false;
    }

    /** The guide views go when the menu closes. */
    public void I0() {
        guideView.setVisibility(View.GONE);
        guideMask.setVisibility(View.GONE);
    }

    /** The jump source the menu part `from` stands for. */
    public int X1(int from) {
        return from;
    }
}
