/*
 * Main-thread step that starts a new refresh countdown of the given seconds, unless one is already
 * running.
 */
package app.banner;

import novel.ui.NovelLogger;

public class CountDownTask implements Runnable {
    public final CountDownManager manager;
    public final long seconds;

    public CountDownTask(CountDownManager m, long s) {
        manager = m;
        seconds = s;
    }

    @Override
    public void run() {
        // Zero seconds means refresh at once, without a timer.
        if (seconds == 0) {
            BannerController.getInstance().refreshBanner(true);
            return;
        }
        // A nonzero leftSeconds means a countdown is in progress, so this request is dropped
        // rather than restarting it.
        if (this.manager.leftSeconds != null && this.manager.leftSeconds.get() != 0) {
            NovelLogger.log("bannerCountDown",  "count down ing，return " );
            return;
        }
        if (manager.timer != null) {
            manager.timer.cancel();
        }
        NovelLogger.log("bannerCountDown", "<——count down" + "Start ＝ " + seconds);
        manager.timer = new BannerTicker(this, 1000 * seconds, 1000);
        manager.timer.start();
    }
}
