package webtab;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

/**
 * Runs on the main thread once the page has updated: ends a running pull refresh as a success.
 */
public class PageUpdateTask implements Runnable {
    public final NovelCommonWebTab tab;

    public PageUpdateTask(NovelCommonWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        if (NovelCommonWebTab.pullRefreshViewOf(tab) != null && NovelCommonWebTab.pullRefreshViewOf(tab).isRefreshing()) {
            NovelCommonWebTab.updateRefreshState(tab, true);
        }
    }
}
