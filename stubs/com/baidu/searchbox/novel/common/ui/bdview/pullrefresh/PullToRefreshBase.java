// Stand-in for the maker's pull-to-refresh container (UI library, not served): a header LoadingLayout
// over a refreshable view; pulling the view down from its top past a threshold starts a refresh and
// tells the listener.
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /** How long the result indicator stays before the header hides. */
    public static final long RESULT_SHOW_MILLIS = 800L;

    public LoadingLayout headerLayout;
    public LoadingLayout footerLayout;
    public View emptyView;
    public CharSequence lastUpdatedLabel;
    public T refreshableView;
    public OnRefreshListener<T> refreshListener;
    public boolean pullRefreshEnabled = true;
    public boolean pullLoadEnabled = true;
    public boolean refreshing;
    public float downY;
    public boolean dragging;
    public int touchSlop;

    public PullToRefreshBase(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerLayout = new LoadingLayout(context);
        headerLayout.setVisibility(View.GONE);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public abstract T createRefreshableView(Context context);

    /**
     * True when the refreshable view shows its top, so a pull down means refresh.
     */
    public boolean isReadyForPullDown() {
        return !refreshableView.canScrollVertically(-1);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    /** The footer shown while loading more; hidden unless pull-load is enabled. */
    public LoadingLayout getFooterLoadingLayout() {
        if (footerLayout == null) {
            footerLayout = new FooterLoadingLayout(getContext());
            footerLayout.setVisibility(View.GONE);
            addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerLayout;
    }

    /** Remembers the view the content shows when it has nothing; the content places it. */
    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdatedLabel = label;
    }

    /** true shows the header spinner at once; false ends the refresh without a result. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefreshing(true, 0L);
        } else {
            onRefreshComplete(false, null);
        }
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setHeaderBackgroundResource(int resId) {
        headerLayout.setBackgroundResource(resId);
    }

    public void setHeaderBackgroundColor(int color) {
        headerLayout.setBackgroundColor(color);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Shows the header spinner after delayMillis; the caller does the refresh work itself.
     */
    public void startRefreshing(boolean smooth, long delayMillis) {
        refreshing = true;
        Runnable show = new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    headerLayout.showRefreshing();
                    headerLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        if (delayMillis > 0) {
            postDelayed(show, delayMillis);
        } else {
            show.run();
        }
    }

    /**
     * Ends a refresh: a success shows the message briefly before the header hides.
     */
    public void onRefreshComplete(boolean success, String message) {
        refreshing = false;
        if (success && message != null) {
            headerLayout.showResult(message);
            headerLayout.setVisibility(View.VISIBLE);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!refreshing) {
                        headerLayout.setVisibility(View.GONE);
                    }
                }
            }, RESULT_SHOW_MILLIS);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pullRefreshEnabled || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && isReadyForPullDown()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            // A pull longer than the header's trigger distance starts the refresh.
            if (action == MotionEvent.ACTION_UP && ev.getY() - downY > touchSlop * 8) {
                startRefreshing(true, 0L);
                if (refreshListener != null) {
                    refreshListener.onPullDownToRefresh(this);
                }
            }
        }
        return true;
    }

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
