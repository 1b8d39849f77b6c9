// Stand-in for the maker's novel menu widget (UI library, served only as an AAR).
package com.baidu.searchbox.novel.common.ui.bdview.novelmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A menu panel that is either expanded or folded. */
public class BaseMenuView extends FrameLayout {
    private boolean expanded;

    public BaseMenuView(Context context) {
        super(context);
    }

    public BaseMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
