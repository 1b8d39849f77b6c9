/*
 * On click, toggles the download status of the activity's selected cell through
 * IntervalCell.toggleStatus, passing the list controller and true.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.download.ui.IntervalCell;
import novel.util.ClickThrottle;

public class DownloadPlayClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadPlayClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks inside ClickThrottle's 500 ms window return early, as do clicks made while no
        // cell is selected.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        if (NovelDownloadListActivity.getSelectedCell(activity) == null) {
            return;
        }
        IntervalCell.toggleStatus(NovelDownloadListActivity.getSelectedCell(activity), NovelDownloadListActivity.getListController(activity), true);
    }
}
