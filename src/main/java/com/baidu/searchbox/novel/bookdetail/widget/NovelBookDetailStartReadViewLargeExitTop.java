package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.novel.bookdetail.StartReadExitClickBinder;
import app.novel.model.BookShelfItem;

/**
 * Start-read (exit-top variant) button of the book detail page; it reports its show and click to its listener.
 */
public class NovelBookDetailStartReadViewLargeExitTop extends TextView {
    public interface OnStartReadListener {
        void onStartReadExitTopShow(BookShelfItem bookShelfItem);

        void onStartReadExitTopClick(BookShelfItem bookShelfItem);
    }

    public interface Listener extends OnStartReadListener {
    }

    public OnStartReadListener listener;

    public NovelBookDetailStartReadViewLargeExitTop(Context context) {
        super(context);
    }

    public NovelBookDetailStartReadViewLargeExitTop(Context context, AttributeSet attrs) {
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
            listener.onStartReadExitTopShow(bookShelfItem);
        }
        post(new StartReadExitClickBinder(this, bookShelfItem));
    }
}
