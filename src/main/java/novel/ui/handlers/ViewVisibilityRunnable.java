/*
 * Hides the activity's loading view with View.GONE when hidden is true and shows it otherwise, as
 * a Runnable that can be posted to run later.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ViewVisibilityRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final boolean hidden;

    public ViewVisibilityRunnable(NovelDownloadListActivity activity, boolean hidden) {
        this.activity = activity;
        this.hidden = hidden;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.getLoadingView(activity).setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
