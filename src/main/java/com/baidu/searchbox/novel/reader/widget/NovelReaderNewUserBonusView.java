package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Reclaim button of the new-user bonus panel in the reader.
 */
public class NovelReaderNewUserBonusView extends TextView {

    public NovelReaderNewUserBonusView(Context context) {
        this(context, null);
    }

    public NovelReaderNewUserBonusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
