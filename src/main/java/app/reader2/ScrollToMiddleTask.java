/*
 * Scrolls the controller's list by its measured height minus twice offset over 1000 ms, saves the
 * position, then records the measured height in the reader state. For example, height 2000 with
 * offset 300 scrolls 1400.
 */
package app.reader2;

public class ScrollToMiddleTask implements Runnable {

    public final ShiftPageViewController view;
    public final int offset;
    public final boolean animate;

    public ScrollToMiddleTask(ShiftPageViewController view, int offset, boolean animate) {
        this.view = view;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void run() {
        view.animateScroll(ShiftPageViewController.getListView(view).getMeasuredHeight() - (offset << 1), 1000, animate, 300);
        view.saveCurrentPosition();
        ShiftPageViewController.getReaderState(view).height = ShiftPageViewController.getListView(view).getMeasuredHeight();
    }
}
