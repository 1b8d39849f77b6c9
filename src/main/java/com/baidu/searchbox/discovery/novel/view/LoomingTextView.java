package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line text that scrolls its text sideways (marquee) once startLooming is called.
 */
public class LoomingTextView extends TextView {
    public LoomingTextView(Context context) {
        this(context, null);
    }

    public LoomingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    public void startLooming() {
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return isSelected() || super.isFocused();
    }
}
