package com.baidu.searchbox.discovery.novel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.chapter.CommentItem;
import app.novel.offline.NovelUtility;
import app.novel.task.NovelCommentTask;
import novel.ui.CommentDismissRunnable;
import novel.ui.CommentFetchCallback;
import novel.ui.CommentSentRunnable;
import novel.ui.WriteCommentClickListener;

/**
 * Writes one comment on a book (intent extra "gid") under the stored user name and sends it to the
 * server; the sent comment goes back to the caller as "KEY_COMMENT_CONTENT".
 */
public class DiscoveryNovelWriteCommentActivity extends Activity {

    public long gid;
    public EditText contentView;
    public View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gid = getIntent().getLongExtra("gid", -1L);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        contentView = new EditText(this);
        root.addView(contentView);
        TextView sendButton = new TextView(this);
        sendButton.setText(R.string.novel_comment);
        sendButton.setOnClickListener(new WriteCommentClickListener(this));
        root.addView(sendButton);
        loadingView = new ProgressBar(this);
        loadingView.setVisibility(View.GONE);
        root.addView(loadingView);
        setContentView(root);
    }

    /** Sends the typed text; an empty text sends nothing. */
    public static void onCommentClick(DiscoveryNovelWriteCommentActivity activity) {
        String content = activity.contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        activity.loadingView.setVisibility(View.VISIBLE);
        NovelCommentTask task = new NovelCommentTask(activity.gid, 1);
        task.content = content;
        task.userName = NovelUtility.getUserName(activity);
        task.callback = new CommentFetchCallback(activity, content);
        if (!task.execute()) {
            onCommentFailed(activity, activity.getString(R.string.novel_net_error));
        }
    }

    public static void onCommentSent(DiscoveryNovelWriteCommentActivity activity, CommentItem item) {
        item.userName = NovelUtility.getUserName(activity);
        activity.runOnUiThread(new CommentSentRunnable(activity, item));
    }

    public static void onCommentFailed(DiscoveryNovelWriteCommentActivity activity, String message) {
        activity.runOnUiThread(new CommentDismissRunnable(activity, message));
    }

    public static View getLoadingView(DiscoveryNovelWriteCommentActivity activity) {
        return activity.loadingView;
    }
}
