package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.book.BookInfo;
import app.novel.offline.NovelUtility;
import app.shelf.ui.ActionBarEventHandler;
import app.shelf.ui.ActionBarRefreshHandler;
import event.EventBus;
import event.ShelfRefreshEvent;
import event.ShelfUpdateEvent;
import novel.shelf.NovelStatUtils;
import app.shelf.ui.ShelfActionBarRunnable;
import novel.sdk.base.shelf.data.ShelfManager;

/**
 * The add-to-shelf button of the reader top action bar: shows whether the book is on the shelf and, on a tap,
 * adds it through the host's callback, then refreshes and shows the add result.
 */
public class NovelAddToBookShelfActionBarView extends TextView implements View.OnClickListener {
    public BookInfo bookInfo;
    public shelfcb.ActionBarAddCallback callback;
    public boolean onShelf;

    public NovelAddToBookShelfActionBarView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public NovelAddToBookShelfActionBarView setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        refreshState(bookInfo);
        return this;
    }

    public NovelAddToBookShelfActionBarView setCallback(shelfcb.ActionBarAddCallback callback) {
        this.callback = callback;
        return this;
    }

    public static BookInfo getBookInfo(NovelAddToBookShelfActionBarView view) {
        return view.bookInfo;
    }

    /**
     * Rereads whether the book is on the shelf; an added book can't be tapped again.
     */
    public void refreshState(BookInfo book) {
        long gid = book == null ? 0 : NovelUtility.parseGid(book.gid);
        onShelf = gid > 0 && ShelfManager.getInstance(getContext()).isOnShelf(gid);
        setText(onShelf ? "已在书架" : "加入书架");
        setEnabled(!onShelf);
    }

    /** While shown, the button follows the shelf: a book added elsewhere or a shelf update rereads its state. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NovelStatUtils.register(this, ShelfRefreshEvent.class, new ActionBarEventHandler(this));
        NovelStatUtils.register(this, ShelfUpdateEvent.class, new ActionBarRefreshHandler(this));
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().dispatcher.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        if (onShelf || bookInfo == null || callback == null) {
            return;
        }
        boolean added = callback.onAddToShelf(getContext(), bookInfo);
        post(new ShelfActionBarRunnable(new AddShelfCallback(this), !added));
    }

    /**
     * Carries the view to the step that runs after an add.
     */
    public static class AddShelfCallback {
        public final NovelAddToBookShelfActionBarView actionBar;

        public AddShelfCallback(NovelAddToBookShelfActionBarView actionBar) {
            this.actionBar = actionBar;
        }
    }
}
