/*
 * Animates the owner's list to a position, then hides the menu; it scrolls unconditionally, so the
 * list must already exist.
 */
package app.reader2;

public class SmoothScrollRunnable implements Runnable {
    public final ShiftPageViewController holder;
    public final int position;

    public SmoothScrollRunnable(ShiftPageViewController holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void run() {
        ShiftPageViewController.getListView(this.holder).smoothScrollToPosition(this.position);
        ShiftPageViewController.hideMenu(this.holder);
    }
}
