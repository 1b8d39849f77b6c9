/*
 * Click listener that finishes the download list activity it was built with, so any click on its
 * view closes that screen.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class CloseClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public CloseClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
