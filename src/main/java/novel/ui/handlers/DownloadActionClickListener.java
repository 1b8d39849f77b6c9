/*
 * On click, leaves edit mode, shows the action bar and reloads the activity's download group
 * through the list controller.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class DownloadActionClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public DownloadActionClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no list controller exists or the activity is finishing, so a late
        // click does not rebuild a closing screen.
        if (NovelDownloadListActivity.getListController(activity) != null && !activity.isFinishing()) {
            activity.setEditMode(false);
            activity.setActionBarVisible(true);
            NovelDownloadListActivity.getListController(activity).loadGroup(NovelDownloadListActivity.getDownloadGroup(activity));
        }
    }
}
