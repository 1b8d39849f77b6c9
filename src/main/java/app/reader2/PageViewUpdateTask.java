package app.reader2;

import android.view.View;

import io.PageInfo;

/**
 * Redraws one page's view on the UI thread.
 */
public class PageViewUpdateTask implements Runnable {
    public final ChapterPageAdapter adapter;
    public final View view;
    public final PageInfo page;

    public PageViewUpdateTask(ChapterPageAdapter adapter, View view, PageInfo page) {
        this.adapter = adapter;
        this.view = view;
        this.page = page;
    }

    @Override
    public void run() {
        if (view != null) {
            view.invalidate();
        }
    }
}
