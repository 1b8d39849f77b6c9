/*
 * Shows or hides the activity's bottom bar when run. True maps to View.VISIBLE, and false maps to
 * View.GONE so the bar takes no layout space.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ListVisibilityRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean visible;

    public ListVisibilityRunnable(NovelDownloadListActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Does nothing when the bottom bar view is null.
        if (NovelDownloadListActivity.getBottomBarView(activity) != null) {
            NovelDownloadListActivity.getBottomBarView(activity).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
