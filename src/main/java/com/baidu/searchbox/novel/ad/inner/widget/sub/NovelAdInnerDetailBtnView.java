package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "View details" button of an in-reader ad; it is highlighted a while after the ad shows and
 * reset when the ad goes away.
 */
public class NovelAdInnerDetailBtnView extends TextView {

    /** Told of the button's state changes. */
    public interface Callback {
    }

    public Callback callback;
    public boolean highlighted;

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetHighlight();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void startHighlight() {
        highlighted = true;
        setBackgroundColor(Color.parseColor("#3A7BE0"));
        setTextColor(Color.WHITE);
    }

    public void resetHighlight() {
        highlighted = false;
        setBackgroundColor(Color.parseColor("#E6E6E6"));
        setTextColor(Color.parseColor("#333333"));
    }
}
