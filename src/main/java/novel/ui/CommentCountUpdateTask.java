/*
 * Rewrites the comment page title as the all-comments label followed by the comment count in
 * parentheses.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.example.novelaarmerge.R;

public class CommentCountUpdateTask implements Runnable {
    public final DiscoveryNovelCommentActivity activity;
    public CommentCountUpdateTask(final DiscoveryNovelCommentActivity activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        String countStr = "(" + DiscoveryNovelCommentActivity.getCommentCount(activity) + ")";
        // Counts above 999 are capped in the label, e.g. 1200 shows as (999+) while 999 shows as
        // (999).
        if (DiscoveryNovelCommentActivity.getCommentCount(activity) > 999) {
            countStr = "(999+)";
        }
        DiscoveryNovelCommentActivity.getTitleBar(activity).setTitle(activity.getString(R.string.novel_all_comment) + countStr);
    }
}
