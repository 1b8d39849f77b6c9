/*
 * Runnable that, when run, finishes the activity reached through the given
 * KeyboardHideClickListener.
 */
package novel.ui;

public class FinishActivityTask implements Runnable {
    public final KeyboardHideClickListener holder;

    public FinishActivityTask(KeyboardHideClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.activity.finish();
    }

}
