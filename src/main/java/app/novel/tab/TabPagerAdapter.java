/*
 * Pager adapter for NovelTopTabFragment's tab host. The page count comes from the host's tab bar,
 * each page view comes from the NovelTab at the same position in the fragment's list, and a
 * destroyed page deactivates its tab.
 */
package app.novel.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.bookshelf.tasks.TabShowTracker;
import novel.shelf.NovelStatUtils;

import pager.PagerTabAdapter;

public class TabPagerAdapter extends PagerTabAdapter {
    public final NovelTopTabFragment host;
    public TabPagerAdapter(NovelTopTabFragment host) {
        this.host = host;
    }

    @Override // PagerTabAdapter
    public int getCount() {
        // Counts tab-bar items, not the tabs list, so getPageView range-checks its position
        // against the list.
        return NovelTopTabFragment.getTabHost(host).getTabCount();
    }

    @Override // PagerTabAdapter
    public View getPageView(ViewGroup viewGroup, int i) {
        if (i >= 0 && i < NovelTopTabFragment.getTabs(host).size()) {
            NovelTab novelTab = (NovelTab) NovelTopTabFragment.getTabs(host).get(i);
            if (novelTab == null) {
                return null;
            }
            novelTab.attachActivity(host.getActivity());
            View createView = novelTab.createView(LayoutInflater.from(host.getContext()), viewGroup, null);
            // The current tab is reported as shown at once; any other position is reported 100 ms
            // later through TabSelectTask.
            if (host.tabs != null && host.tabs.size() > 0) {
                if (i == host.currentIndex) {
                    TabShowTracker.getInstance().onTabShown(host.tabs.get(host.currentIndex));
                } else {
                    NovelStatUtils.runDelayed(new TabSelectTask(host, i), 100L);
                }
            }
            return createView;
        }
        return null;
    }

    @Override // PagerTabAdapter
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        return super.instantiateItem(viewGroup, i);
    }

    @Override // PagerTabAdapter
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        super.destroyItem(viewGroup, i, obj);
        // The tab is deactivated after the base class removes the page; positions outside the list
        // are ignored.
        if (i >= 0 && i < NovelTopTabFragment.getTabs(host).size()) {
            NovelTab novelTab = (NovelTab) NovelTopTabFragment.getTabs(host).get(i);
            if (novelTab == null) {
                return;
            }
            novelTab.deactivate();
        }
    }

    @Override // PagerTabAdapter
    public void bindView(View view2, int i) {
    }
}
