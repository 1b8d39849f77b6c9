/*
 * On click, asks the activity to reload its downloads with both flags set to true.
 */
package novel.ui.handlers;

import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

import novel.util.ClickThrottle;

public class RefreshClickListener implements View.OnClickListener {
    public final NovelDownloadListActivity activity;

    public RefreshClickListener(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks inside ClickThrottle's 500 ms window return early, so quick repeated taps do not
        // start repeated reloads.
        if (ClickThrottle.isFastClick(500L)) {
            return;
        }
        activity.reloadDownloads(true, true);
    }
}
