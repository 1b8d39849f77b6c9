/*
 * Repeating timer task that asks its ToastScheduler to show the scheduler's current toast once per
 * tick.
 */
package app.novel.reader;

import java.util.TimerTask;

public class ShowToastTask extends TimerTask {
    public final ToastScheduler owner;

    public ShowToastTask(ToastScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.showToast(owner.toast);
    }
}
