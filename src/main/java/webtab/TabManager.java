package webtab;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the live web tabs; a tab adds itself again on every finished page.
 */
public class TabManager {
    public List<NovelTab> tabs = new ArrayList<>();
    public NovelTab current;
    public static TabManager instance;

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

    /**
     * A tab already registered is not added twice.
     */
    public void addTab(NovelTab tab) {
        if (tab != null && !tabs.contains(tab)) {
            tabs.add(tab);
        }
    }

    public void removeTab(NovelTab tab) {
        tabs.remove(tab);
        if (current == tab) {
            current = null;
        }
    }

    /**
     * Registers the tab and makes it the current one.
     */
    public void add(NovelTab tab) {
        addTab(tab);
        current = tab;
    }
}
