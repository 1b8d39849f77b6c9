package viewtask;

import android.view.View;

/**
 * Posted on a tab's content view once it is built: lays the view out again after it is attached,
 * so it takes its final size.
 */
public class ViewPostRunnable implements Runnable {
    public final View view;

    public ViewPostRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view != null) {
            view.requestLayout();
            view.invalidate();
        }
    }
}
