/*
 * Runnable that shows the given toast when run and ignores a null toast; ToastScheduler posts one
 * on every repeat tick.
 */
package app.novel.reader;

import android.widget.Toast;

public class ShowToastRunnable implements Runnable {
    public final Toast toast;

    public ShowToastRunnable(ToastScheduler owner, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (toast != null) {
            toast.show();
        }
    }
}
