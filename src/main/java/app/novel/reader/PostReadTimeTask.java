package app.novel.reader;

/**
 * Main-thread job that runs one countdown pass of the reading-reward activity with the time read
 * in this session and shows the bar while a task is still ahead.
 */
public class PostReadTimeTask implements Runnable {
    public final NovelNewActManager manager;
    public final long sessionDiff;

    public PostReadTimeTask(NovelNewActManager manager, long sessionDiff) {
        this.manager = manager;
        this.sessionDiff = sessionDiff;
    }

    @Override
    public void run() {
        if (!manager.is2018ActOnline) {
            return;
        }
        long countDown = manager.calcCountDownTime(sessionDiff, manager.weekReadTime, manager.dayReadTime);
        BottomBarView bar = BottomBarView.getInstance();
        if (manager.nextTask != null) {
            bar.traceLog = manager.nextTask.getTaskId();
        }
        // -1: no task left to count down to; the bar stays only while rewards are still unclaimed.
        if (countDown < 0 && manager.taskUngetCount == 0) {
            manager.hideBottom();
        } else {
            bar.show(2, false, "");
        }
    }
}
