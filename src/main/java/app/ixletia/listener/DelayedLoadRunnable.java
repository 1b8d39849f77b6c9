/*
 * Posted 300 ms after a page-type-0 chapter success; calls I0 on that callback's view with its
 * chapter index.
 */
package app.ixletia.listener;

public class DelayedLoadRunnable implements Runnable {
    public final ChapterLoadCallback task;

    public DelayedLoadRunnable(ChapterLoadCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        ChapterLoadCallback task = this.task;
        task.readerView.I0(task.chapterIndex);
    }
}
