/*
 * Keeps a toast on screen longer than a single toast lasts. start runs two timers: one reshows the
 * toast, the other ends everything after duration. cancel stops both early.
 */
package app.novel.reader;

import android.widget.Toast;

import java.util.Timer;

import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;

/**
 * 每3.5秒执行一次显示toast的操作，duration时长后取消toast并停止循环显示
 */
public class ToastScheduler {

    //显示toast 的循环定时器
    public Timer repeatTimer;
    //一段时间后执行取消toast 的定时器
    public Timer dismissTimer;

    public Toast toast;
    //这个是toast实际显示总时长
    public int duration;

    public ToastScheduler(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    /**
     * Timers that are still null because start was not called are skipped; any exception is only
     * logged.
     */
    public void cancel() {
        try {
            cancelToast(toast);
            //停止循环显示
            if (repeatTimer != null) {
                repeatTimer.cancel();
            }
            //防止dismiss定时器还在执行
            if (dismissTimer != null) {
                dismissTimer.cancel();
            }
        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }
    }

    /**
     * Both cancelling and showing go through postToMain rather than running directly on a timer
     * thread.
     */
    public void cancelToast(Toast toast) {
        NovelStatUtils.postToMain(new CancelToastRunnable(this, toast));
    }

    public void start() {
        try {
            repeatTimer = new Timer();
            // 每3.5秒显示一次toast
            repeatTimer.schedule(new ShowToastTask(this), 0, 3500);

            //duration时间后执行取消toast 的定时器
            dismissTimer = new Timer();
            // Example: duration 8000 shows the toast at 0, 3500 and 7000 ms; at 8000
            // CancelToastTask cancels the toast and repeatTimer.
            dismissTimer.schedule(new CancelToastTask(this), duration);

        } catch (Exception e) {
            NovelLogger.error(e.toString());
        }

    }

    public void showToast(Toast toast) {
        NovelStatUtils.postToMain(new ShowToastRunnable(this, toast));
    }

}
