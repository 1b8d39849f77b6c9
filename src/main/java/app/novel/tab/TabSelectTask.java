/*
 * Delayed runnable, posted by TabPagerAdapter, that reports the tab at a fixed index to
 * TabShowTracker, doing nothing if the list is gone or has fewer entries than that index requires.
 */
package app.novel.tab;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.bookshelf.tasks.TabShowTracker;

public class TabSelectTask implements Runnable {
    public final int index;
    public final NovelTopTabFragment host;

    public TabSelectTask(NovelTopTabFragment host, int index) {
        this.host = host;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public void run() {
        if(NovelTopTabFragment.getTabs(host) != null && NovelTopTabFragment.getTabs(host).size() > index) {

            TabShowTracker.getInstance().onTabShown((NovelTab) NovelTopTabFragment.getTabs(host).get(index));
        }
    }
}
