package webtab;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

/**
 * Posted after a plain reload: ends a pull refresh still running, as a success.
 */
public class RefreshWebPageTask implements Runnable {
    public final NovelCommonWebTab tab;

    public RefreshWebPageTask(NovelCommonWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        if (NovelCommonWebTab.pullRefreshViewOf(tab) != null && NovelCommonWebTab.pullRefreshViewOf(tab).isRefreshing()) {
            NovelCommonWebTab.updateRefreshState(tab, true);
        }
    }
}
