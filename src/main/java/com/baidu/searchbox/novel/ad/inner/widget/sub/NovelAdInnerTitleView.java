package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title line of an in-reader ad.
 */
public class NovelAdInnerTitleView extends TextView {
    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerTitleView setTitle(String title) {
        setText(title == null ? "" : title);
        return this;
    }
}
