/*
 * Posted five seconds after a chapter retry click, it makes the listener's adapter call
 * notifyDataChangedOnUi.
 */
package app.reader2;

public class DelayedRefreshRunnable implements Runnable {

    public final ChapterRetryClickListener owner;

    public DelayedRefreshRunnable(ChapterRetryClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.notifyDataChangedOnUi();
    }
}
