/*
 * One-second countdown for the banner refresh. It mirrors the remaining whole seconds into the
 * manager and forces a refresh once when time runs out.
 */
package app.banner;

import android.os.CountDownTimer;

import novel.ui.NovelLogger;

public  class BannerTicker extends CountDownTimer {
    public final CountDownTask task;
    private boolean refreshedOnTick;

    public BannerTicker(CountDownTask t, long millisInFuture, long s) {
        super(millisInFuture, s);
        this.task = t;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Less than a second counts as zero. For example, 850 ms sets leftSeconds to 0 and
        // triggers the refresh here rather than waiting for onFinish.
        if (millisUntilFinished < 1000) millisUntilFinished = 0L;
        task.manager.leftSeconds.set(millisUntilFinished / 1000);
        // refreshedOnTick stops onFinish from refreshing a second time, and onFinish clears it
        // afterwards.
        if (millisUntilFinished == 0 && !refreshedOnTick) {
            refreshedOnTick = true;
            BannerController.getInstance().refreshBanner(true);
            NovelLogger.log("bannerCountDown", "count down end, update ad ——>");
        }
        NovelLogger.log("bannerCountDown",  "count down" + "Start，left：" + task.manager.leftSeconds.get());

    }

    @Override
    public void onFinish() {
        task.manager.leftSeconds.set(0);
        if (!refreshedOnTick) {
            BannerController.getInstance().refreshBanner(true);
        }
        refreshedOnTick = false;
    }
}
