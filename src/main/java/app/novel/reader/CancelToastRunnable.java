/*
 * Runnable that cancels the given toast when run and ignores a null toast; ToastScheduler posts it
 * through postToMain.
 */
package app.novel.reader;

import android.widget.Toast;

public class CancelToastRunnable implements Runnable {
    public final Toast toast;

    public CancelToastRunnable(ToastScheduler owner, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
