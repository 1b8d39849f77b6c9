package app.reader2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Hides the scrolling page list's container, on the main thread.
 */
public class HideLoadingRunnable implements Runnable {
    public final ShiftPageViewController holder;

    public HideLoadingRunnable(ShiftPageViewController holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ViewGroup parent = ShiftPageViewController.getParentView(holder);
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }
}
