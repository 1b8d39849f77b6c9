/*
 * Wraps one setScrollLoadEnabled call on a pull-to-refresh list, applying the flag captured at
 * construction whenever the task runs; the activity passed in is not stored.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class CommentScrollLoadTask implements Runnable {
    public final PullToRefreshListView listView;
    public final boolean scrollLoadEnabled;
    public CommentScrollLoadTask(final DiscoveryNovelCommentActivity activity, final PullToRefreshListView listView_, final boolean scrollLoadEnabled_) {
        listView = listView_;
        scrollLoadEnabled = scrollLoadEnabled_;
    }
    @Override
    public void run() {
        listView.setScrollLoadEnabled(scrollLoadEnabled);
    }
}
