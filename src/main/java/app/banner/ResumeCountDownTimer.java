/*
 * Countdown used after a resume. It keeps leftSeconds in step with the time left and forces a
 * banner refresh when it finishes.
 */
package app.banner;

import android.os.CountDownTimer;

import novel.ui.NovelLogger;

public  class ResumeCountDownTimer extends CountDownTimer {
    public final CountDownManager manager;

    public ResumeCountDownTimer(CountDownManager m, long millisInFuture, long s) {
        super(millisInFuture, s);
        this.manager = m;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Unlike BannerTicker, the refresh waits for onFinish, even once less than a second
        // remains.
        manager.leftSeconds.set(millisUntilFinished / 1000);
        NovelLogger.log("bannerCountDown",  "resume count down，left：" + manager.leftSeconds.get());

    }

    @Override
    public void onFinish() {
        manager.leftSeconds.set(0);
        BannerController.getInstance().refreshBanner(true);
    }

}
