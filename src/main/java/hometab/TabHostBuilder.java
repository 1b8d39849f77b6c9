package hometab;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;

import java.util.List;

import host.HostActivity;

/**
 * Builds the home screen's tab host: one tab per entry, its view from the creator, then the tab named current.
 * Subclasses finish the host in buildTabHost, which runs before the tabs are added so that it hears the first
 * selection too.
 */
public class TabHostBuilder {
    public HomeFragmentTabHost tabHost;

    public HomeFragmentTabHost setupTabHost(HostActivity activity, List<HomeTabInfo> data, TabViewCreator creator,
            String currentTab) {
        tabHost = new HomeFragmentTabHost(activity);
        HomeFragmentTabHost host = buildTabHost();
        for (HomeTabInfo info : data) {
            host.addTab(info.tag, creator.createTabView(activity, info), info.content);
        }
        host.setCurrentTabByTag(currentTab);
        return host;
    }

    public HomeFragmentTabHost buildTabHost() {
        return tabHost;
    }
}
