/*
 * Toggles the checked flag of the activity's selected cell. It then tells the list controller to
 * select or deselect that cell's container view to match the new flag.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.util.ClickThrottle;

public class DownloadCheckToggleListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadCheckToggleListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as too fast, using a 500 ms window, return at once.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        // With no selected cell there is nothing to toggle.
        if (NovelDownloadListActivity.getSelectedCell(activity) == null) {
            return;
        }
        // The flag changes only when a list controller exists, which keeps checked and the
        // controller's selection in step. With no controller, a click changes nothing in either
        // branch.
        if (NovelDownloadListActivity.getSelectedCell(activity).checked) {
            if (NovelDownloadListActivity.getListController(activity) != null) {
                NovelDownloadListActivity.getSelectedCell(activity).checked = false;
                NovelDownloadListActivity.getListController(activity).deselectItem(NovelDownloadListActivity.getSelectedCell(activity).containerView, NovelDownloadListActivity.getSelectedCell(activity));
            }
        } else if (NovelDownloadListActivity.getListController(activity) != null) {
            NovelDownloadListActivity.getSelectedCell(activity).checked = true;
            NovelDownloadListActivity.getListController(activity).selectItem(NovelDownloadListActivity.getSelectedCell(activity).containerView, NovelDownloadListActivity.getSelectedCell(activity));
        }
    }
}
