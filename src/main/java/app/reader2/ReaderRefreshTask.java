/*
 * Runnable that calls updateFooter on the given ShiftPageViewController; the target must be
 * non-null.
 */
package app.reader2;

public class ReaderRefreshTask implements Runnable {
    public final ShiftPageViewController target;

    public ReaderRefreshTask(ShiftPageViewController target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.updateFooter();
    }
}
