/*
 * Runnable that reads the measured height of the controller's list view, stores it as the reader
 * state's position, and passes it with the given fraction to handleTouchZone. The measured height
 * is zero until Android has measured the view.
 */
package app.reader2;

public class ViewHeightTask implements Runnable {
    public final PageScrollListView owner;
    public final float fraction;

    public ViewHeightTask(PageScrollListView owner, float fraction) {
        this.owner = owner;
        this.fraction = fraction;
    }

    @Override
    public void run() {
        int viewHeight = ShiftPageViewController.getListView(owner.owner).getMeasuredHeight();
        ShiftPageViewController.getReaderState(owner.owner).position = viewHeight;
        ShiftPageViewController.handleTouchZone(owner.owner, fraction, viewHeight);
    }
}
