package refresh;

import android.content.Context;

import androidx.novel.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

/**
 * The shelf's pull-to-refresh container around its book list. It tells its listener when a
 * refresh ends and when loading stops.
 */
public class ShelfRefreshView extends PullToRefreshBase<RecyclerView> {
    public final OnStateChangeListener stateListener;

    public ShelfRefreshView(Context context, OnStateChangeListener listener) {
        super(context);
        this.stateListener = listener;
    }

    @Override
    public RecyclerView createRefreshableView(Context context) {
        return new RecyclerView(context);
    }

    @Override
    public boolean isReadyForPullDown() {
        return getRefreshableView().computeVerticalScrollOffset() <= 0;
    }

    @Override
    public void onRefreshComplete(boolean success, String message) {
        super.onRefreshComplete(success, message);
        if (stateListener != null) {
            stateListener.onRefreshReset();
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (!refreshing && stateListener != null) {
            stateListener.onLoadComplete();
        }
    }

    /** What the shelf tab hears from its refresh container. */
    public interface OnStateChangeListener {
        void onLoadComplete();

        void onDownloadUpdate();

        void onRefreshReset();
    }
}
