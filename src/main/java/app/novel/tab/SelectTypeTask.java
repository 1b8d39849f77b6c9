package app.novel.tab;

/**
 * Selects a tab in TabHostFragment by the position of a TabGroupType.
 */
public class SelectTypeTask implements Runnable {
    public final TabGroupType type;
    public final TabHostFragment host;

    public SelectTypeTask(TabHostFragment host, TabGroupType type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void run() {
        if (TabHostFragment.getTabHost(host) != null) {
            // A null type throws here, because only the tab bar is checked for null.
            TabHostFragment.getTabHost(host).selectTab(type.ordinal());
        }
    }
}
