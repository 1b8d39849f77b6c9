// Stand-in for the host's vertical-video ad end card (maker's UI lib): a plain frame.
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NovelAdVvCardViewLarge extends FrameLayout {
    public NovelAdVvCardViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
