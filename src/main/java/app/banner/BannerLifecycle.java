/*
 * Reader lifecycle hook for a shown banner. Pausing the activity stops the running countdown and
 * marks it paused, and resuming restarts it from leftSeconds.
 */
package app.banner;

import android.content.Context;

import app.reader.base.ReaderLifecycleAdapter;

import novel.ui.NovelLogger;

public class BannerLifecycle extends ReaderLifecycleAdapter {
    public BannerLifecycle(BannerController bannerController) {
    }

    @Override
    public void onActivityPause(Context context) {
        CountDownManager o = CountDownManager.getInstance();
        // Without a timer there is nothing to pause, so paused stays false and resume does
        // nothing.
        if (o.timer != null) {
            o.timer.cancel();
            o.paused = true;
            NovelLogger.log("bannerCountDown", "pause, leftTime =" + o.leftSeconds.get());

        }
    }

    @Override
    public void onActivityResume(Context context) {
        CountDownManager.getInstance().resumeCountDown();
    }
}
