/*
 * Completes a successful comment send. It shows a success toast, hides the loading view and hands
 * the sent comment back to the screen that started this activity.
 */
package novel.ui;

import android.content.Intent;
import android.view.View;

import app.chapter.CommentItem;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelWriteCommentActivity;
import com.example.novelaarmerge.R;

import app.ui.util.ToastUtils;

public class CommentSentRunnable implements Runnable {
    public final DiscoveryNovelWriteCommentActivity activity;
    public final CommentItem content;

    public CommentSentRunnable(DiscoveryNovelWriteCommentActivity activity, CommentItem content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        ToastUtils.makeToast(this.activity, this.activity.getResources().getString(R.string.novel_comment_send_suc)).show(false);
        DiscoveryNovelWriteCommentActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        Intent intent = new Intent();
        // The CommentItem is stored as an Intent extra under KEY_COMMENT_CONTENT, which is the key
        // the receiving screen must read.
        intent.putExtra("KEY_COMMENT_CONTENT", this.content);
        // -1 equals Activity.RESULT_OK, so the caller's onActivityResult sees success once the
        // activity finishes.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
