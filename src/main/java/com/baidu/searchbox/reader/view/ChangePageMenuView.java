package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.example.novelaarmerge.R;

import app.reader.controller.ReaderController;
import app.reader.menu.AppState;
import app.reader.menu.AutoFlipTask;
import app.reader.menu.ChangePageClickListener;
import app.reader2.AutoScroller;

/**
 * The page-turn menu: the page-turn mode buttons (none, slide, curl, scroll) and auto page-turn.
 * While flipping is on, a page is turned every flip interval. A touch on the page (pendingTouch,
 * y after a long press) pauses the menu's bar until it is released.
 */
public class ChangePageMenuView extends BMenuView implements View.OnClickListener {
    /** A touch went down on the page while flipping; released by ChangePageTouchListener. */
    public static boolean pendingTouch;
    /** A long press started on the page. */
    public static boolean y;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AutoFlipTask flipTask = new AutoFlipTask(this);
    /** Milliseconds between two page turns at the default auto-scroll speed (4). */
    public long flipInterval = 10000L;
    public boolean flipping;

    public ChangePageMenuView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.bdreader_change_page_menu, this, true);
        contentView = findViewById(R.id.change_page_content);
        findViewById(R.id.change_page_auto).setOnClickListener(new ChangePageClickListener(this));
        for (int id : new int[]{R.id.change_page_none, R.id.change_page_shift, R.id.change_page_curl, R.id.change_page_scroll}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** A page-turn mode button: the host's scroll mode (0 none, 1 shift, 2 curl, 3 scroll). */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        int mode = id == R.id.change_page_none ? 0 : id == R.id.change_page_shift ? 1 : id == R.id.change_page_curl ? 2 : 3;
        app.book.ReaderManager.getInstance(getContext()).setScrollMode(mode);
    }

    public static Handler getHandler(ChangePageMenuView menu) {
        return menu.handler;
    }

    /** The interval at the auto-scroll speed: a second shorter for each step above the default. */
    public static long getFlipInterval(ChangePageMenuView menu) {
        return menu.flipInterval + (4 - AutoScroller.speed) * 1000L;
    }

    /** The view the menu posts its delayed show and hide tasks to: its panel. */
    public static View getPostView(ChangePageMenuView menu) {
        return menu.contentView;
    }

    public static View m(ChangePageMenuView menu) {
        return menu.contentView;
    }

    /** Turns one page (one auto-flip step); at the book's end flipping stops. */
    public void flip() {
        ReaderController reader = AppState.getReaderController();
        if (reader == null || !reader.turnToNextPage()) {
            stopFlip();
        }
    }

    /** Switches auto-flipping on or off. */
    public void toggleFlip() {
        if (flipping) {
            stopFlip();
        } else {
            flipping = true;
            // the auto-scroll runs, at the speed last set, while the pages turn by themselves
            AutoScroller.start(false);
            handler.postDelayed(flipTask, getFlipInterval(this));
            // the menus close while the pages turn by themselves
            manager.ReaderMenuManager.getInstance().hideMenus();
        }
    }

    public void stopFlip() {
        flipping = false;
        handler.removeCallbacks(flipTask);
        AutoScroller.stopAndHide();
    }

    /** The reader closed: a running auto page-turn ends with it. */
    @Override
    protected void onDetachedFromWindow() {
        if (flipping) {
            stopFlip();
        }
        super.onDetachedFromWindow();
    }

    /** The touch on the page ended: the menu shows again. */
    public void onTouchReleased() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        super.hide();
    }
}
