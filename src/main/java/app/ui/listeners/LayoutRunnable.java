/*
 * Runnable that, when run, has SwipeBackActivity set up its sliding layout around the host
 * window's decor view.
 */
package app.ui.listeners;

import novel.reader.ui.activity.SwipeBackActivity;

public class LayoutRunnable implements Runnable {

    public final SwipeBackActivity activity;

    public LayoutRunnable(SwipeBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SwipeBackActivity.setupSlideLayout(activity, activity.getWindow().getDecorView());
    }

}
