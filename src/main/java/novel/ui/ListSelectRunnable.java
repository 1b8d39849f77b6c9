/*
 * A posted task that scrolls the detail page's chapter list to a given position and then
 * invalidates the list so it redraws.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class ListSelectRunnable implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    /**
     * An adapter index that is fixed when the task is created, not when it runs.
     */
    public final int position;

    public ListSelectRunnable(DiscoveryNovelDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        DiscoveryNovelDetailActivity.getChapterListView(activity).setSelection(position);
        DiscoveryNovelDetailActivity.getChapterListView(activity).invalidate();
    }
}
