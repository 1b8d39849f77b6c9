/*
 * Counts a remaining duration down through a list of thresholds with a java.util.Timer.
 * scheduleNext waits until the remaining time drops to the next threshold, and CountDownTimerTask
 * then reports it and calls scheduleNext again. cancel stops the timer for good. One instance is
 * shared through getInstance.
 */
package app.novel.reader;

import app.novel.shelf.BookFreeCallbackPair;

import java.util.Timer;

public class CountDownScheduler {
    public long remainingTime;
    public long[] thresholds;
    public BookFreeCallbackPair callback;
    public Timer timer;

    public static boolean running = false;
    public static CountDownScheduler sInstance;
    public CountDownScheduler(long remainingTime, long[] thresholds) {
        this.thresholds = thresholds;
        this.remainingTime = remainingTime;
        this.timer = new Timer();
    }

    /**
     * The arguments matter only on the first call; later calls return the existing scheduler
     * unchanged.
     */
    public static CountDownScheduler getInstance(long remainingTime, long[] thresholds) {
        if (sInstance == null) {
            synchronized (CountDownScheduler.class) {
                if (sInstance == null) {
                    sInstance = new CountDownScheduler(remainingTime, thresholds);
                }
            }
        }
        return sInstance;
    }

    /**
     * 定时到剩余时长降到下一个阈值时；没有更小的阈值或计时器已释放时停止
     */
    public void scheduleNext() {
        if(remainingTime <= 0) {
            return;
        }
        long delay = -1;
        if (remainingTime > 0 || thresholds.length > 0) {
            // Thresholds are tried in array order, and the first one below remainingTime wins.
            // Example: 600 with {300, 60} waits 300 and leaves 300, then waits 240 and leaves 60;
            // after that no threshold is below 60, so the scheduler cancels.
            for (long t : thresholds) {
                if (remainingTime > t) {
                    delay = remainingTime - t;
                    break;
                }
            }
        }

        if (delay > 0 && timer != null) {
            running = true;
            try {
                timer.schedule(new CountDownTimerTask(this), delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Lowered at scheduling time, so when the task runs, remainingTime already equals the
            // threshold it reports.
            remainingTime -= delay;
            return;
        }

        this.cancel();
    }

    /**
     * Afterwards timer is null, so later scheduleNext calls cannot schedule anything and only
     * cancel again.
     */
    public void cancel() {
        running = false;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }
}
