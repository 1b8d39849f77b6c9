package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import app.novel.bookdetail.RemoveAdClickBinder;
import app.novel.model.BookShelfItem;

/**
 * Remove-ads (or listen) button of the book detail page; it reports its show and click to its listener.
 */
public class NovelBookDetailRemoveAdViewSmall extends TextView {
    public interface OnRemoveAdListener {
        void onRemoveAdShow(BookShelfItem bookShelfItem);

        void onRemoveAdClick(BookShelfItem bookShelfItem);
    }

    public interface Listener extends OnRemoveAdListener {
    }

    public OnRemoveAdListener listener;

    public NovelBookDetailRemoveAdViewSmall(Context context) {
        super(context);
    }

    public NovelBookDetailRemoveAdViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Shows the item's label, reports the show and attaches the click handler.
     */
    public void bindData(BookShelfItem bookShelfItem) {
        if (bookShelfItem == null) {
            return;
        }
        if (bookShelfItem.shelfAction != null && !TextUtils.isEmpty(bookShelfItem.shelfAction.text)) {
            setText(bookShelfItem.shelfAction.text);
        }
        if (listener != null) {
            listener.onRemoveAdShow(bookShelfItem);
        }
        post(new RemoveAdClickBinder(this, bookShelfItem));
    }
}
