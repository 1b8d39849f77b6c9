/*
 * Runnable that re-applies the refresh view's current state and then sets its ratio to 1.0, for
 * posting to run later.
 */
package app.listeners;

import com.xlx.speech.view.RefreshView;

public class DelayedRefreshRunnable implements Runnable {

    public final RefreshView target;

    public DelayedRefreshRunnable(RefreshView refreshView) {
        this.target = refreshView;
    }

    @Override
    public void run() {
        target.updateState(target.getCurrentState());
        target.setRatio(1.0F);
    }

}
