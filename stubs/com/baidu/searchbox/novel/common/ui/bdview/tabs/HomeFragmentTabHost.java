// Stand-in for the maker's UI library tab host of the home screen (served only inside its AAR): the tabs' pages
// above a strip of tab views; a tap on a tab view shows its page (made on first use) and tells the listener.
package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTabHost extends LinearLayout {
    public final FrameLayout pages;
    public final TabStrip tabStrip;
    public final List<String> tags = new ArrayList<>();
    public final List<TabHost.TabContentFactory> contents = new ArrayList<>();
    public final List<View> pageViews = new ArrayList<>();
    public TabHost.OnTabChangeListener listener;
    public int currentTab = -1;

    public HomeFragmentTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
        pages = new FrameLayout(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        tabStrip = new TabStrip(context);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public TabStrip getTabWidget() {
        return tabStrip;
    }

    public void setOnTabChangedListener(TabHost.OnTabChangeListener listener) {
        this.listener = listener;
    }

    /** Adds a tab; the first one added becomes the current one. */
    public void addTab(final String tag, View indicator, TabHost.TabContentFactory content) {
        tags.add(tag);
        contents.add(content);
        pageViews.add(null);
        tabStrip.addView(indicator);
        indicator.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTabByTag(tag);
            }
        });
        if (currentTab == -1) {
            setCurrentTab(0);
        }
    }

    public void setCurrentTabByTag(String tag) {
        setCurrentTab(tags.indexOf(tag));
    }

    public String getCurrentTabTag() {
        return currentTab >= 0 ? tags.get(currentTab) : null;
    }

    public void setCurrentTab(int index) {
        if (index < 0 || index >= tags.size() || index == currentTab) {
            return;
        }
        if (currentTab >= 0 && pageViews.get(currentTab) != null) {
            pageViews.get(currentTab).setVisibility(GONE);
        }
        View page = pageViews.get(index);
        if (page == null) {
            page = contents.get(index).createTabContent(tags.get(index));
            pageViews.set(index, page);
            pages.addView(page, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        page.setVisibility(VISIBLE);
        currentTab = index;
        if (listener != null) {
            listener.onTabChanged(tags.get(index));
        }
    }

    /** The strip of tab views. */
    public static class TabStrip extends LinearLayout {
        public TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
        }

        public int getTabCount() {
            return getChildCount();
        }

        public View getChildTabViewAt(int index) {
            return getChildAt(index);
        }
    }
}
