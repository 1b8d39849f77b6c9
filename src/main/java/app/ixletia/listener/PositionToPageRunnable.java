package app.ixletia.listener;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.menu.AppState;
import logging.ReaderLog;
import util.StringUtils;

/**
 * Moves the list to a page, resets its scroll and redraws it in the current reading mode.
 */
public class PositionToPageRunnable implements Runnable {
    public final LiteReaderView view;
    public final int position;

    public PositionToPageRunnable(LiteReaderView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        if (LiteReaderView.getRecyclerView(view) == null || LiteReaderView.getAdapter(view) == null) {
            return;
        }

        int newPos = position;
        LiteReaderActivity activity = AppState.getLiteActivity();
        if (activity != null) {
            // For a hijacked book a negative position means the start, so it is clamped to 0.
            if (activity.getCurrentBook().isPirated && position < 0) {
                newPos = 0;
            }
        }

        // Positions outside the adapter range are logged and ignored.
        if (newPos < 0 || newPos >= LiteReaderView.getAdapter(view).getItemCount()) {
            ReaderLog.debug("LiteReaderView", StringUtils.newBuilder("positionToPage return:", newPos, "-").append(LiteReaderView.getAdapter(view).getItemCount()).toString());
            return;
        }
        if (LiteReaderView.getScrollListener(view) != null) {
            // Marks the scroll as ignored so the offset reset below is not taken as a user scroll.
            LiteReaderView.getScrollListener(view).ignoreScroll = true;
        }
        // Moves the list to the page, then scrolls back by the current offset so the page aligns
        // to its top.
        LiteReaderView.getRecyclerView(view).setSelection(newPos);
        LiteReaderView.getRecyclerView(view).scrollByOffset(0, -LiteReaderView.getScrollOffset(view));
        if (LiteReaderView.isFlipMode(view)) {
            LiteReaderView.refreshFlipPage(view);
        } else {
            LiteReaderView.refreshScrollPage(view);
        }
    }
}
