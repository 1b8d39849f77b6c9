/*
 * Shared countdown state for banner refreshes. leftSeconds holds the seconds still to wait, paused
 * marks a countdown stopped when the activity paused, and timer is the running CountDownTimer. New
 * countdowns start on the main thread through CountDownTask, while resumeCountDown restarts a
 * paused one from leftSeconds.
 */
package app.banner;

import android.os.CountDownTimer;

import java.util.concurrent.atomic.AtomicLong;

import novel.shelf.NovelStatUtils;

import novel.ui.NovelLogger;

public class CountDownManager {
    public AtomicLong leftSeconds = new AtomicLong(0);
    public boolean paused;

    public static CountDownManager instance;

    public static CountDownManager getInstance() {
        if (instance == null) {
            synchronized (CountDownManager.class) {
                if (instance == null) {
                    instance = new CountDownManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    public CountDownTimer timer;


    /**
     * The task is posted to the main thread, where the timer is created and started.
     */
    public synchronized void scheduleCountDown(final long seconds) {
        //run in main
        NovelStatUtils.postToMain(new CountDownTask(this, seconds));
    }


    /**
     * @return is start resumed?
     */
    public synchronized boolean resumeCountDown() {
        // Returns false and changes nothing unless a paused countdown has time left. For example,
        // pausing with 12 s left starts a 12000 ms timer that ticks each second.
        if (!paused ||leftSeconds == null || leftSeconds.get() == 0 ) return false;
        paused = false;
        long remaining = leftSeconds.get();

        if (timer != null) {
            timer.cancel();
        }
        timer = new ResumeCountDownTimer(this, remaining * 1000, 1000);
        timer.start();
        NovelLogger.log("bannerCountDown", "resume count down = " + leftSeconds.get());
        return true;
    }


}
