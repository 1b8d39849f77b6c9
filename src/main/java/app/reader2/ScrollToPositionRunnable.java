/*
 * Scrolls the owner's list to a page position, with animation when the reader has scroll animation
 * on and by a direct jump otherwise.
 */
package app.reader2;

import app.reader.controller.ReaderController;
import app.reader.menu.AppState;

public class ScrollToPositionRunnable implements Runnable {
    public final ShiftPageViewController holder;
    public final int position;

    public ScrollToPositionRunnable(ShiftPageViewController holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        ReaderController reader = AppState.getReaderController();
        // Before the list exists, the request is dropped.
        if (ShiftPageViewController.getListView(this.holder) == null) {
            return;
        }
        // A position that is already the first visible one is left as it is.
        if (this.position != ShiftPageViewController.getListView(this.holder).getFirstVisiblePosition()) {

            // Without a reader controller, the direct jump is used.
            if (reader != null && reader.isScrollAnimated()) {
                ShiftPageViewController.getListView(this.holder).smoothScrollToPosition(this.position);
            } else {
                ShiftPageViewController.getListView(this.holder).setSelection(this.position);
            }

        }
    }
}
