/*
 * Smooth-scrolls the controller's list by dx, dy. When smoothScroll is set and the list already
 * reports being at its end right after the call, it checks for the end of the book. Nothing
 * happens when the list view is null.
 */
package app.reader2;

public class SmoothScrollByTask implements Runnable {

    public final ShiftPageViewController view;
    public final int dx, dy;
    public final boolean smoothScroll;

    public SmoothScrollByTask(ShiftPageViewController view, int dx, int dy, boolean smoothScroll) {
        this.view = view;
        this.dx = dx;
        this.dy = dy;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getListView(view) == null) {
            return;
        }
        ShiftPageViewController.getListView(view).smoothScrollBy(dx, dy);
        if (smoothScroll && view.isAtListEnd(ShiftPageViewController.getListView(view))) {
            view.checkEndOfBook();
        }
    }
}
