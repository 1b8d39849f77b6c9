package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The one container that a loaded union ad is put into; it is empty until an ad is added.
 */
public class NovelLinearBookShelfLianmengADContainer extends FrameLayout {

    public NovelLinearBookShelfLianmengADContainer(Context context) {
        super(context);
    }
}
