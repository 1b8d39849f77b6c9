/*
 * Opens the write-comment screen on click, passing along the book gid from the comment activity's
 * own intent.
 */
package novel.ui;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class CommentWriteClickListener implements View.OnClickListener {
    public final DiscoveryNovelCommentActivity activity;
    public CommentWriteClickListener(final DiscoveryNovelCommentActivity activity_) {
        activity = activity_;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, DiscoveryNovelWriteCommentActivity.class);
        // If the comment activity was started without a gid, -1 is forwarded.
        intent.putExtra("gid", activity.getIntent().getLongExtra("gid", -1L));
        // Started for a result with request code 0, so the comment activity gets a result callback
        // when the writer closes.
        activity.startActivityForResult(intent, 0);
    }
}
