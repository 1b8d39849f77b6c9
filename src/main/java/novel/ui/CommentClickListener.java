/*
 * Routes a tap on the comment entry. A user with a user name goes to comment writing, and anyone
 * else is asked to log in first.
 */
package novel.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import app.novel.offline.NovelUtility;

public class CommentClickListener implements View.OnClickListener {
    public final DiscoveryNovelCommentActivity activity;

    public CommentClickListener(DiscoveryNovelCommentActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View view) {
        // TextUtils.isEmpty treats both null and "" as having no user name, so either one leads to
        // the login request.
        if (!TextUtils.isEmpty(NovelUtility.getUserName(this.activity)))
            DiscoveryNovelCommentActivity.startWriteComment(this.activity);
        else
            DiscoveryNovelCommentActivity.requestLogin(this.activity);
    }
}
