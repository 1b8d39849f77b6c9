// Stand-in for the maker's UI library tab host (BdPagerTabHost, served only as an AAR): a tab
// strip over a page frame that shows one page at a time. Pages are built by the adapter when
// first selected and kept; selecting a tab shows its page and tells the listener.
package com.baidu.searchbox.novel.common.ui.bdview.customs.viewpager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pager.PagerTabAdapter;
import pager.PagerTabItem;

public class BdPagerTabHost extends LinearLayout {
    public interface OnTabChangeListener {
        void onTabChanged(int position);

        void onTabScrollStateChanged(int position);
    }

    public final List<PagerTabItem> items = new ArrayList<>();
    public final LinearLayout tabBar;
    public final View divider;
    public final FrameLayout pageFrame;
    public final SparseArray<Object> pages = new SparseArray<>();
    public PagerTabAdapter adapter;
    public OnTabChangeListener listener;
    public int currentItem = 0;
    public boolean boldWhenSelect;
    public boolean updating;
    public ColorStateList tabTextColor;
    public int tabTextSize;
    public int indicatorColor;
    public float indicatorWidthRatio = 1f;
    public float indicatorHeight;
    public int pageIndicatorRes;
    public Drawable tabBarBackground;

    /**
     * The flags choose a divider line under the strip, an indicator under the selected tab and
     * tabs that share the strip's width evenly.
     */
    public final boolean showDivider;
    public final boolean showIndicator;
    public final boolean fillWidth;

    public BdPagerTabHost(Context context, boolean showDivider, boolean showIndicator, boolean fillWidth) {
        super(context);
        this.showDivider = showDivider;
        this.showIndicator = showIndicator;
        this.fillWidth = fillWidth;
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        divider = new View(context);
        divider.setVisibility(showDivider ? VISIBLE : GONE);
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        pageFrame = new FrameLayout(context);
        addView(pageFrame, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public void addTab(PagerTabItem item) {
        items.add(item);
        if (!updating) {
            layoutTabs();
        }
    }

    public int getTabCount() {
        return items.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void setInitialTab(int index) {
        currentItem = index;
    }

    /**
     * Sets the page adapter and shows the page at index; the listener hears of it when index is
     * not the tab already current.
     */
    public void setAdapter(PagerTabAdapter adapter, int index) {
        for (int i = 0; i < pages.size(); i++) {
            if (this.adapter != null) {
                this.adapter.destroyItem(pageFrame, pages.keyAt(i), pages.valueAt(i));
            }
        }
        pages.clear();
        pageFrame.removeAllViews();
        this.adapter = adapter;
        int previous = currentItem;
        currentItem = index;
        showPage(index);
        updateTabStates();
        if (index != previous && listener != null) {
            listener.onTabChanged(index);
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= items.size() || index == currentItem && pages.get(index) != null) {
            return;
        }
        currentItem = index;
        showPage(index);
        updateTabStates();
        if (listener != null) {
            listener.onTabChanged(index);
        }
    }

    public void showPage(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return;
        }
        if (pages.get(index) == null) {
            Object page = adapter.instantiateItem(pageFrame, index);
            if (page != null) {
                pages.put(index, page);
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            Object page = pages.valueAt(i);
            if (page instanceof View) {
                ((View) page).setVisibility(pages.keyAt(i) == index ? VISIBLE : GONE);
            }
        }
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    public void setBoldWhenSelect(boolean bold) {
        boldWhenSelect = bold;
    }

    public void setTabBarHeight(int height) {
        ViewGroup.LayoutParams params = tabBar.getLayoutParams();
        params.height = height;
        tabBar.setLayoutParams(params);
    }

    public void setIndicatorStyle(int color, float widthRatio, float height) {
        indicatorColor = color;
        indicatorWidthRatio = widthRatio;
        indicatorHeight = height;
    }

    public void setPageIndicatorDrawable(int resId) {
        pageIndicatorRes = resId;
    }

    public void setTabTextColor(ColorStateList colors) {
        tabTextColor = colors;
        if (!updating) {
            updateTabStates();
        }
    }

    public void setTabTextSize(int size) {
        tabTextSize = size;
    }

    public void setTabBarBackground(Drawable drawable) {
        tabBarBackground = drawable;
        tabBar.setBackground(drawable);
    }

    public void setTabBarBackgroundColor(int color) {
        tabBarBackground = null;
        tabBar.setBackgroundColor(color);
    }

    public void setDividerBackground(int color) {
        divider.setBackgroundColor(color);
    }

    /**
     * Rebuilds the strip from the tab items with the current style.
     */
    public void layoutTabs() {
        tabBar.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER);
            TextView title = new TextView(getContext());
            title.setText(items.get(i).title);
            title.setGravity(Gravity.CENTER);
            if (tabTextSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            }
            cell.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
            View indicator = new View(getContext());
            if (pageIndicatorRes != 0) {
                indicator.setBackgroundResource(pageIndicatorRes);
            } else {
                indicator.setBackgroundColor(indicatorColor);
            }
            cell.addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) indicatorHeight)));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LayoutParams params = fillWidth
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabBar.addView(cell, params);
        }
        updateTabStates();
    }

    public void updateTabStates() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) tabBar.getChildAt(i);
            boolean selected = i == currentItem;
            cell.setSelected(selected);
            TextView title = (TextView) cell.getChildAt(0);
            if (tabTextColor != null) {
                title.setTextColor(tabTextColor);
            }
            title.setTypeface(null, boldWhenSelect && selected ? Typeface.BOLD : Typeface.NORMAL);
            View indicator = cell.getChildAt(1);
            indicator.setVisibility(showIndicator && selected ? VISIBLE : INVISIBLE);
            if (showIndicator && selected && indicatorWidthRatio > 0f && indicatorWidthRatio < 1f) {
                indicator.setScaleX(indicatorWidthRatio);
            }
        }
    }
}
