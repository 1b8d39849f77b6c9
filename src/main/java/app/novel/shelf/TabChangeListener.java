/*
 * Keeps the shelf tab item views in step with the tab host's selection. It checks the item whose
 * tag matches the new tab, records that item's index in TabManager and notifies the host's
 * listener if one is set. It unchecks the previously current tab unless that tab was selected
 * again. Finally currentTab becomes the new tag.
 */
package app.novel.shelf;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;

import app.novel.tab.TabManager;

public class TabChangeListener implements TabHost.OnTabChangeListener {
    public final ShelfTabHost parentTabHost;
    public final HomeFragmentTabHost tabHost;

    public TabChangeListener(ShelfTabHost parentTabHost, HomeFragmentTabHost tabHost) {
        this.parentTabHost = parentTabHost;
        this.tabHost = tabHost;
    }

    @Override
    public void onTabChanged(String newTab) {
        int count = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < count; i++) {
            View view = tabHost.getTabWidget().getChildTabViewAt(i);
            if (view instanceof NovelShelfTabItemView) {
                String tag = (String) view.getTag();
                // newTab must be non-null, since equals is called on it.
                if (newTab.equals(tag)) {
                    NovelShelfTabItemView child = (NovelShelfTabItemView) view;
                    child.setChecked(true);
                    child.updateTabState(true);
                    TabManager.getInstance().currentIndex = i;
                    if (null != parentTabHost.listener) {
                        parentTabHost.listener.onTabSelected(tag);
                    }
                }
                // Reselecting the current tab leaves it checked; e.g. current "a" and new "a": the
                // first branch checks it and this branch is skipped.
                if (parentTabHost.currentTab.equals(tag) && !parentTabHost.currentTab.equals(newTab)) {
                    NovelShelfTabItemView child = (NovelShelfTabItemView) view;
                    child.setChecked(false);
                    child.updateTabState(false);
                }
            }
        }
        // Updated only after the loop, so the loop still compares against the old tab.
        parentTabHost.currentTab = newTab;
    }
}
