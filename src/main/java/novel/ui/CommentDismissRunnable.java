/*
 * A task that ends a comment send attempt on the write page. It hides the loading view, then shows
 * the given message as a toast on the same activity.
 */
package novel.ui;

import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;

import app.ui.util.ToastUtils;

public class CommentDismissRunnable implements Runnable {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final String content;

    public CommentDismissRunnable(DiscoveryNovelWriteCommentActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        DiscoveryNovelWriteCommentActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        ToastUtils.makeToast(this.activity, this.content).show(false);
    }
}
