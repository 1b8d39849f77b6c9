/*
 * Forwards every tap on the attached view to the write-comment activity's static onCommentClick,
 * passing the activity it holds.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

public class WriteCommentClickListener implements View.OnClickListener {
    public final DiscoveryNovelWriteCommentActivity activity;

    public WriteCommentClickListener(DiscoveryNovelWriteCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DiscoveryNovelWriteCommentActivity.onCommentClick(this.activity);
    }
}
