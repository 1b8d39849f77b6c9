/*
 * Shows the reader's error view for the given error type. The view is created on first use with
 * the current night-mode flag and added to the reader view. It then wires the retry actions: a
 * full reload goes to the activity, and chapter and page retries go to LiteReaderView.retryLoad.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ErrorViewRunnable implements Runnable {

    public final LiteReaderView view;
    public final int errorType;

    public ErrorViewRunnable(LiteReaderView view, int errorType) {
        this.view = view;
        this.errorType = errorType;
    }

    @Override
    public void run() {
        // Returns early once the adapter is marked destroyed; a missing adapter does not stop the
        // error view from showing.
        if (LiteReaderView.getPageAdapter(view) != null && LiteReaderView.getPageAdapter(view).destroyed) {
            return;
        }
        // The error view is created once and stored on the reader view, so later runs reuse it;
        // night mode is read only when it is created.
        if (LiteReaderView.getErrorView(view) == null) {
            boolean flag = LiteReaderView.isNightMode(view);
            LiteReaderView.setErrorView(view, new widget.ErrorView(view.getContext(), flag));
            view.addView(LiteReaderView.getErrorView(view));
        }
        LiteReaderView.getErrorView(view).setVisibility(View.VISIBLE);
        LiteReaderView.getErrorView(view).showError(errorType);
        LiteReaderView.getErrorView(view).setOnErrorRetryListener(new widget.ErrorView.OnErrorRetryListener() {

            @Override
            public void onRetryLoad() {
                // If the activity is absent, a full-reload retry does nothing.
                if (LiteReaderView.getReaderActivity(view) != null) {
                    LiteReaderView.getReaderActivity(view).reload();
                }
            }

            @Override
            public void onRetryChapter() {
                // Chapter and page retries both call retryLoad; dismiss and shown need no action.
                LiteReaderView.retryLoad(view);
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onShown() {
            }

            @Override
            public void onRetryPage() {
                LiteReaderView.retryLoad(view);
            }
        });
    }
}
