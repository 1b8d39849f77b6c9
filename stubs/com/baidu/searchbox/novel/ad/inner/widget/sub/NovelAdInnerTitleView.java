// Stand-in for the maker's inner-ad title widget (reader ad UI library, served only as an AAR).
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The title line of an inner ad. */
public class NovelAdInnerTitleView extends TextView {
    public NovelAdInnerTitleView(Context context) {
        super(context);
    }

    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }

    public void l(String title) {
        setTitle(title);
    }
}
