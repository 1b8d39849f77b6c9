/*
 * Builds and restyles the shelf's home tab host. createTabHost hands the base builder a
 * TabViewFactory and the tab to select first. buildTabHost then sets the background colour and
 * installs a TabChangeListener, which keeps currentTab and the listener in step with the
 * selection. refreshTabViews reapplies the colour and each shelf tab item's icons.
 */
package app.novel.shelf;

import android.annotation.SuppressLint;
import android.view.View;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.example.novelaarmerge.R;

import java.util.List;

import app.ui.util.CommonUtils;
import hometab.HomeTabInfo;
import hometab.TabHostBuilder;
import host.HostActivity;
import novel.ui.HomeTabSwitcher;

public class ShelfTabHost extends TabHostBuilder {
    public HomeTabSwitcher listener;
    /**
     * Tag of the selected tab; TabChangeListener replaces it on every change.
     */
    public String currentTab;

    public ShelfTabHost(String currentTab) {
        this.currentTab = currentTab;
    }

    public HomeFragmentTabHost createTabHost(HostActivity activity, List<HomeTabInfo> data) {
        return super.setupTabHost(activity,
                data,
                new TabViewFactory(this),
                currentTab);
    }

    @SuppressLint({"PrivateResource"})
    public HomeFragmentTabHost buildTabHost() {
        // Reads the tab host held by the base builder, so one must already be set up.
        HomeFragmentTabHost tabHost = super.tabHost;
        tabHost.setBackgroundColor(CommonUtils.getColorByResId(R.color.GC19));
        tabHost.setOnTabChangedListener(
                new TabChangeListener(this, tabHost));
        return tabHost;
    }

    @SuppressLint({"PrivateResource"})
    public void refreshTabViews(boolean isNight) {
        HomeFragmentTabHost currentTabHost = super.tabHost;
        currentTabHost.setBackgroundColor(CommonUtils.getColorByResId(R.color.GC19));
        int tabCount = currentTabHost.getTabWidget().getTabCount();
        // Only children that are NovelShelfTabItemView get their normal and selected icons
        // rebound; other children are skipped.
        for (int i = 0; i < tabCount; i++) {
            View tabItem = currentTabHost.getTabWidget().getChildTabViewAt(i);
            if (tabItem instanceof NovelShelfTabItemView) {
                NovelShelfTabItemView nsti = (NovelShelfTabItemView) tabItem;
                nsti.updateNormalIcon(nsti.getHomeTabInfo());
                nsti.updateSelectedIcon(nsti.getHomeTabInfo());
            }
        }
    }
}
