/*
 * Sets the activity's title view text to the string captured at construction when run, so the
 * update can be posted as a Runnable.
 */
package novel.ui.handlers;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class TitleTextRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public TitleTextRunnable(NovelDownloadListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.getTitleView(activity).setText(text);
    }
}
