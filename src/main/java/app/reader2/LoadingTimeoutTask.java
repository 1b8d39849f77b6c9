package app.reader2;

import android.view.View;
import android.view.ViewGroup;

/**
 * A page still loading after the timeout shows its error layer instead, with the reload button.
 */
public class LoadingTimeoutTask implements Runnable {
    public final ChapterPageAdapter adapter;
    public final PageViewHolder holder;
    public final ViewGroup group;

    public LoadingTimeoutTask(ChapterPageAdapter adapter, PageViewHolder holder, ViewGroup group) {
        this.adapter = adapter;
        this.holder = holder;
        this.group = group;
    }

    @Override
    public void run() {
        if (holder.loadingView.getVisibility() == View.VISIBLE) {
            holder.loadingView.setVisibility(View.GONE);
            holder.errorView.setVisibility(View.VISIBLE);
            adapter.loadingVisible = false;
        }
    }
}
