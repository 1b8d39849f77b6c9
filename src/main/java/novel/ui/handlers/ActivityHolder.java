/*
 * Holds one NovelDownloadListActivity reference in a final field that the constructor sets once.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class ActivityHolder {
    public final NovelDownloadListActivity activity;

    public ActivityHolder(NovelDownloadListActivity activity) {
        this.activity = activity;
    }
}
