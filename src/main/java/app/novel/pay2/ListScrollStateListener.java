/*
 * Keeps the shared tracker's scrolling flag in step with a list's scroll state: it is true while
 * the list is dragged or flinging and false once the list is idle.
 */
package app.novel.pay2;

import android.widget.AbsListView;

public class ListScrollStateListener implements AbsListView.OnScrollListener {
    public final ListScrollTracker tracker;

    public ListScrollStateListener(ListScrollTracker mListScrollTracker) {
        tracker = mListScrollTracker;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A state value other than these three leaves the flag as it was.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                tracker.scrolling = true;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                tracker.scrolling = false;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Not needed.
    }
}
