package app.novel.tab;

/**
 * Selects a tab in NovelTopTabFragment by the position of a TabType.
 */
public class SelectTypeTask implements Runnable {
    public final TabType type;
    public final NovelTopTabFragment host;

    public SelectTypeTask(NovelTopTabFragment host, TabType type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void run() {
        if (NovelTopTabFragment.getTabHost(host) != null) {
            // A null type throws here, because only the tab bar is checked for null.
            NovelTopTabFragment.getTabHost(host).selectTab(type.ordinal());
        }
    }
}
