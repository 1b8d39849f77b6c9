package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The reward-video text line of an in-reader ad: shows the reward tip and reports a click on it to
 * its listener.
 */
public class NovelAdInnerJiliTextView extends TextView implements View.OnClickListener {

    /** Told when the reward text is clicked. */
    public interface OnEncourageClickListener {
        void onEncourageClick();
    }

    public OnEncourageClickListener encourageClickListener;
    public String tips;

    public NovelAdInnerJiliTextView(Context context) {
        this(context, null);
    }

    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    /** Sets the reward tip shown. */
    public NovelAdInnerJiliTextView m(String tips) {
        this.tips = tips;
        setText(tips == null ? "" : tips);
        return this;
    }

    /** Sets the listener told of clicks. */
    public NovelAdInnerJiliTextView l(OnEncourageClickListener listener) {
        this.encourageClickListener = listener;
        return this;
    }

    /** Shows the current tip again (after a reward changed or the theme switched). */
    public void refresh() {
        setText(tips == null ? "" : tips);
        invalidate();
    }

    @Override
    public void onClick(View v) {
        if (encourageClickListener != null) {
            encourageClickListener.onEncourageClick();
        }
    }
}
