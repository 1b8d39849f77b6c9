package webtab;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

/**
 * The 30-minute auto refresh of a common web tab: reloads its page.
 */
public class AutoRefreshTask implements Runnable {
    public final NovelCommonWebTab tab;

    public AutoRefreshTask(NovelCommonWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NovelCommonWebTab.reloadPage(tab);
    }
}
