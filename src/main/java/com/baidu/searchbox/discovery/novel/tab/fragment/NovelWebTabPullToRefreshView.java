package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

/**
 * Pull-to-refresh container of a web tab; the browser view goes inside its FrameLayout.
 */
public class NovelWebTabPullToRefreshView extends PullToRefreshBase<FrameLayout> {

    public NovelWebTabPullToRefreshView(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createRefreshableView(Context context) {
        return new FrameLayout(context);
    }

    /**
     * The frame itself never scrolls, so the page inside decides: only a page scrolled to its top
     * can be pulled.
     */
    @Override
    public boolean isReadyForPullDown() {
        FrameLayout frame = getRefreshableView();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (hasScrolled(frame.getChildAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean hasScrolled(View view) {
        if (view.getScrollY() > 0 || view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasScrolled(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
