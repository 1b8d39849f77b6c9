/*
 * Dismiss-timer task for ToastScheduler: when duration elapses it asks the owner to cancel the
 * toast and stops the repeating show timer, so no further shows are queued.
 */
package app.novel.reader;

import java.util.TimerTask;

public class CancelToastTask extends TimerTask {
    public final ToastScheduler owner;

    public CancelToastTask(ToastScheduler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cancelToast(owner.toast);
        if (owner.repeatTimer != null) {
            owner.repeatTimer.cancel();
        }
    }
}
