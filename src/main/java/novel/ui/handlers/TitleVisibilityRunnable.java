/*
 * Shows the activity's empty-hint view when the stored text is non-empty and hides it with
 * View.GONE when the text is null or empty. The text itself is never displayed.
 */
package novel.ui.handlers;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;

public class TitleVisibilityRunnable implements Runnable {
    public final NovelDownloadListActivity activity;
    public final String text;

    public TitleVisibilityRunnable(NovelDownloadListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        NovelDownloadListActivity.getEmptyHintView(activity).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
