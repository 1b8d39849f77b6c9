/*
 * Redraws the controller's list view and notifies its adapter so its rows rebind. Nothing happens
 * when the list view is null.
 */
package app.reader2;

public class InvalidateViewTask implements Runnable {

    public final ShiftPageViewController view;

    public InvalidateViewTask(ShiftPageViewController view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getListView(view) == null) {
            return;
        }
        ShiftPageViewController.getListView(view).postInvalidate();
        if (ShiftPageViewController.getAdapter(view) != null) {
            ShiftPageViewController.getAdapter(view).notifyDataSetChanged();
        }
    }
}
