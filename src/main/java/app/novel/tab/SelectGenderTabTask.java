/*
 * Runnable that selects the pager tab at the given TabType's ordinal, doing nothing when the host
 * has no tab host or the type is null.
 */
package app.novel.tab;

public class SelectGenderTabTask implements Runnable {
    public final NovelTopTabFragment host;
    public final TabType type;

    public SelectGenderTabTask(NovelTopTabFragment host, TabType type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void run() {
        if (NovelTopTabFragment.getTabHost(host) != null && type != null) {
            NovelTopTabFragment.getTabHost(host).selectTab(type.ordinal());
        }
    }
}
