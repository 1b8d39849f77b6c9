/*
 * Handles a tap on the retry button of an empty chapter page. It swaps the empty view for the
 * loading view, asks the reader to load the page's chapter again and logs the click. It then
 * schedules ShowNoNetworkRunnable for five seconds later.
 */
package app.reader2;

import android.view.View;
import android.view.ViewGroup;

import io.PageInfo;
import app.reader.controller.ReaderController;
import session.ReaderSessions;

public class RetryClickListener implements View.OnClickListener {
    public final ChapterPageAdapter controller;
    public final EmptyStateViews holder;
    public final ReaderController reader;
    public final PageInfo pageInfo;
    public final ViewGroup container;

    public RetryClickListener(ChapterPageAdapter controller, EmptyStateViews holder, ReaderController reader, PageInfo pageInfo, ViewGroup container) {
        this.controller = controller;
        this.holder = holder;
        this.reader = reader;
        this.pageInfo = pageInfo;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        // The adapter flags change together with the views, because ShowNoNetworkRunnable checks
        // the loading flag before it acts.
        this.holder.emptyView.setVisibility(View.GONE);
        ChapterPageAdapter.setLoadingShown(this.controller, false);
        this.holder.loadingView.setVisibility(View.VISIBLE);
        ChapterPageAdapter.setLoadingVisible(this.controller, true);
        ReaderController readerController = this.reader;
        if (readerController != null) {
            readerController.loadChapter(this.pageInfo.chapterIndex);
        }
        ReaderSessions.logClick("", "click", "reader_loading", "reader_loading_refresh", "");
        // If loading is still flagged after 5000 ms, that runnable switches back to the empty
        // view.
        v.postDelayed(new ShowNoNetworkRunnable(this), 5000);
    }
}
