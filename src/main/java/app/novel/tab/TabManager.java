/*
 * Process-wide singleton that keeps a list of registered tab fragments and a list of TabData with
 * a current index. Fragments add and remove themselves during their lifecycles, which lets
 * findBookShelfTab locate a hosted bookshelf tab. createFragment maps a TabData's type, flag and
 * category to one of four BaseTabFragment subclasses.
 */
package app.novel.tab;

import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import java.util.ArrayList;
import java.util.List;

import fragment.NovelBaseFragment;

public class TabManager {
    /**
     * Holds no duplicates, because registerFragment checks contains before adding.
     */
    public List<NovelBaseFragment> fragments = new ArrayList<>();

    public List<TabData> tabDataList = new ArrayList<>();
    /**
     * The index that getCurrentTabData reads; it is not range-checked there.
     */
    public int currentIndex = 0;
    public static TabManager instance = null;

    public TabManager() {
    }

    /**
     * Returns the tab of the first registered BaseTabFragment whose tab is a NovelBookShelfTab, or
     * null if there is none.
     */
    public NovelBookShelfTab findBookShelfTab() {
        if (fragments != null && fragments.size() > 0) {
            for (NovelBaseFragment f : fragments) {
                if (f instanceof BaseTabFragment) {
                    BaseTabFragment base = (BaseTabFragment) f;
                    if (base.currentTab instanceof NovelBookShelfTab) {
                        return (NovelBookShelfTab) base.currentTab;
                    }
                }
            }
        }
        return null;
    }

    public static TabManager getInstance() {
        if (instance == null) {
            synchronized (TabManager.class) {
                if (instance == null) {
                    instance = new TabManager();
                }
            }
        }
        return instance;
    }

    public void setNightMode(boolean nightMode) {
    }

    public void reportTabEvent(String ext, int index) {
    }

    public void addTabData(TabData data) {
        if (this.tabDataList == null) {
            this.tabDataList = new ArrayList();
        }

        tabDataList.add(data);
    }

    public void registerFragment(NovelBaseFragment fragment) {
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }

        if (!this.fragments.contains(fragment)) {
            this.fragments.add(fragment);
        }
    }

    public void removeFragment(NovelBaseFragment fragment) {
        if (fragments != null && fragments.size() > 0) {
            fragments.remove(fragment);
        }
    }

    public TabData getCurrentTabData() {
        if (this.tabDataList != null && this.tabDataList.size() > 0) {
            // currentIndex is used as is: with one entry and currentIndex 0, this returns that
            // entry.
            return tabDataList.get(currentIndex);
        } else {
            return null;
        }
    }

    public BaseTabFragment createFragment(TabData data) {
        BaseTabFragment tabFragment;
        // Checks run in order. "na" with flag "1" gives the bookshelf fragment; "h5" with category
        // person, free or vip gives the common web fragment; any other "h5" gives WebTabFactory;
        // everything else gives an empty fragment without tabData. Null data returns null, and
        // type, and flag when type is "na", must be non-null for the equals calls.
        if (data == null) {
            tabFragment = null;
        } else if (data.type.equals("na") && data.flag.equals("1")) {
            tabFragment = new BookShelfTabFactory();
            tabFragment.tabData = data;
        } else if (TextUtils.equals(data.type, "h5") && (TextUtils.equals(data.category, "person") || TextUtils.equals(data.category,  "free") || TextUtils.equals(data.category, "vip"))) {
            tabFragment = new CommonWebTabFactory();
            tabFragment.tabData = data;
        } else if (data.type.equals("h5")) {
            tabFragment = new WebTabFactory();
            tabFragment.tabData = data;
        } else {
            tabFragment = new EmptyTabFactory();
        }

        return tabFragment;
    }
}
