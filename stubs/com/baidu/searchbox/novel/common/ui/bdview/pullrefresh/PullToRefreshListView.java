// Stand-in for the UI library's pull-to-refresh list (served only as an AAR): a ListView that can
// load more when scrolled to its end.
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {
    public boolean scrollLoadEnabled;
    public boolean hasMoreData = true;
    public boolean loadingMore;

    public PullToRefreshListView(Context context) {
        super(context);
        getRefreshableView().setOnScrollListener(this);
    }

    @Override
    public ListView createRefreshableView(Context context) {
        return new ListView(context);
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
    }

    /** Ends a load-more started by scrolling to the end. */
    public void onPullUpRefreshComplete() {
        loadingMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || !scrollLoadEnabled || !pullLoadEnabled || !hasMoreData || loadingMore) {
            return;
        }
        if (view.getCount() > 0 && view.getLastVisiblePosition() >= view.getCount() - 1 && refreshListener != null) {
            loadingMore = true;
            refreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
