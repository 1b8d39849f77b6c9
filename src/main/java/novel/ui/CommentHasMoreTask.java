/*
 * Wraps one setHasMoreData call on a pull-to-refresh list, applying the flag captured at
 * construction when run; the activity argument is not kept.
 */
package novel.ui;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshListView;

public class CommentHasMoreTask implements Runnable {
    public final PullToRefreshListView listView;
    public final boolean hasMore;
    public CommentHasMoreTask(final DiscoveryNovelCommentActivity activity, final PullToRefreshListView listView_, final boolean hasMore_) {
        listView = listView_;
        hasMore = hasMore_;
    }
    @Override
    public void run() {
        listView.setHasMoreData(hasMore);
    }
}
