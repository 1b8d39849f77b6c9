package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.book.BookInfo;
import app.novel.offline.NovelUtility;
import app.shelf.ui.ShelfViewEventHandler;
import app.shelf.ui.ShelfViewRefreshHandler;
import event.EventBus;
import event.ShelfRefreshEvent;
import event.ShelfUpdateEvent;
import novel.shelf.NovelStatUtils;
import app.shelf.ui.ShelfViewRunnable;
import novel.sdk.base.shelf.data.ShelfManager;

/**
 * The add-to-shelf button of the reader main menu: shows whether the book is on the shelf and, on a tap,
 * adds it through the host's callback, then refreshes and shows the add result.
 */
public class NovelAddToBookShelfView extends TextView implements View.OnClickListener {
    public BookInfo bookInfo;
    public shelfcb.AddShelfCallback callback;
    public boolean onShelf;

    public NovelAddToBookShelfView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
    }

    public NovelAddToBookShelfView setBookInfo(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
        refreshState(bookInfo);
        return this;
    }

    public NovelAddToBookShelfView setCallback(shelfcb.AddShelfCallback callback) {
        this.callback = callback;
        return this;
    }

    public static BookInfo getBookInfo(NovelAddToBookShelfView view) {
        return view.bookInfo;
    }

    /**
     * Rereads whether the book is on the shelf; an added book can't be tapped again.
     */
    public void refreshState(BookInfo book) {
        long gid = book == null ? 0 : NovelUtility.parseGid(book.gid);
        onShelf = gid > 0 && ShelfManager.getInstance(getContext()).isOnShelf(gid);
        setText(onShelf ? R.string.novel_reader_on_shelf : R.string.novel_reader_add_to_shelf);
        setEnabled(!onShelf);
    }

    /** While shown, the button follows the shelf: a book added elsewhere or a shelf update rereads its state. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NovelStatUtils.register(this, ShelfRefreshEvent.class, new ShelfViewEventHandler(this));
        NovelStatUtils.register(this, ShelfUpdateEvent.class, new ShelfViewRefreshHandler(this));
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
        post(new ShelfViewRunnable(new AddShelfCallback(this), !added));
    }

    /**
     * Carries the view to the step that runs after an add.
     */
    public static class AddShelfCallback {
        public final NovelAddToBookShelfView shelfView;

        public AddShelfCallback(NovelAddToBookShelfView shelfView) {
            this.shelfView = shelfView;
        }
    }
}
