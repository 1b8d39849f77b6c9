package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Login button of the reader's pay preview.
 */
public class NovelReaderLoginBtnView extends TextView {

    public NovelReaderLoginBtnView(Context context) {
        this(context, null);
    }

    public NovelReaderLoginBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
