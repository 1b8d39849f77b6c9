// Stand-in for the maker's common novel image view (served only as an AAR): a plain ImageView.
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NovelImageView extends ImageView {
    public NovelImageView(Context context) {
        super(context);
    }

    public NovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
