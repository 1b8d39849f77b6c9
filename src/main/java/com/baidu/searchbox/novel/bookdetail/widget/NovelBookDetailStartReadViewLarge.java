package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.novel.bookdetail.StartReadClickBinder;
import app.novel.model.BookShelfItem;

/**
 * Start-read button of the book detail page; it reports its show and click to its listener.
 */
public class NovelBookDetailStartReadViewLarge extends TextView {
    public interface OnStartReadListener {
        void onStartReadLargeShow(BookShelfItem bookShelfItem);

        void onStartReadLargeClick(BookShelfItem bookShelfItem);
    }

    public interface Listener extends OnStartReadListener {
    }

    public OnStartReadListener listener;

    public NovelBookDetailStartReadViewLarge(Context context) {
        super(context);
    }

    public NovelBookDetailStartReadViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Shows the item's label, reports the show and attaches the click handler.
     */
    public void bindData(BookShelfItem bookShelfItem) {
        if (bookShelfItem == null) {
            return;
        }
        if (bookShelfItem.removeAdAction != null && !TextUtils.isEmpty(bookShelfItem.removeAdAction.text)) {
            setText(bookShelfItem.removeAdAction.text);
        }
        if (listener != null) {
            listener.onStartReadLargeShow(bookShelfItem);
        }
        post(new StartReadClickBinder(this, bookShelfItem));
    }
}
