package novel.bookshelf.tasks;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import novel.ui.StatisticsLogger;

/**
 * Records which top tab was last shown and sends its show statistic once per change.
 */
public class TabShowTracker {
    public static TabShowTracker instance;
    public NovelTab lastShown;

    public static synchronized TabShowTracker getInstance() {
        if (instance == null) {
            instance = new TabShowTracker();
        }
        return instance;
    }

    public void onTabShown(NovelTab tab) {
        if (tab == null || tab == lastShown) {
            return;
        }
        lastShown = tab;
        StatisticsLogger.event("tab_show", tab.getClass().getSimpleName(), tab.getIndex());
    }
}
