package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.novel.bookdetail.AddToShelfClickBinder;
import app.novel.model.BookShelfItem;
import app.novel.bookdetail.AddToShelfCallback;
import event.EventBus;
import event.ShelfRefreshEvent;
import novel.shelf.NovelStatUtils;

/**
 * Add-to-shelf button of the book detail page; it reports its show and click to its listener.
 */
public class NovelBookDetailAddToShelfViewLarge extends TextView {
    public interface OnAddToShelfListener {
        void onShelfButtonShow(BookShelfItem bookShelfItem);

        void onShelfButtonClick(BookShelfItem bookShelfItem);
    }

    public interface Listener extends OnAddToShelfListener {
    }

    public OnAddToShelfListener listener;
    public boolean registered;

    public NovelBookDetailAddToShelfViewLarge(Context context) {
        super(context);
    }

    public NovelBookDetailAddToShelfViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Shows the item's label, reports the show and attaches the click handler.
     */
    public void bindData(BookShelfItem bookShelfItem) {
        if (bookShelfItem == null) {
            return;
        }
        if (bookShelfItem.readAction != null && !TextUtils.isEmpty(bookShelfItem.readAction.text)) {
            setText(bookShelfItem.readAction.text);
        }
        if (!registered) {
            // The label follows the shelf: each shelf refresh rebinds it.
            registered = true;
            NovelStatUtils.register(this, ShelfRefreshEvent.class, new AddToShelfCallback(this, bookShelfItem));
        }
        if (listener != null) {
            listener.onShelfButtonShow(bookShelfItem);
        }
        post(new AddToShelfClickBinder(this, bookShelfItem));
    }

    /** A button taken off the page follows the shelf no more; a later bind registers it again. */
    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister(this);
        registered = false;
        super.onDetachedFromWindow();
    }
}
