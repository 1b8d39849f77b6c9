/*
 * Copies the measured height of the controller's list view into its reader state's offset, so the
 * value is only meaningful once the list has been measured.
 */
package app.reader2;

public class HeightMeasureRunnable implements Runnable {

    public final ShiftPageViewController owner;

    public HeightMeasureRunnable(ShiftPageViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ShiftPageViewController.getReaderState(owner).offset = ShiftPageViewController.getListView(owner).getMeasuredHeight();
    }
}
