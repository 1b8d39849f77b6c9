/*
 * Countdown for the pay preview that hands its work to NovelStatUtils.postToMain. Each tick posts
 * PreviewDismissRunnable and the finish posts PreviewResetRunnable; both are given this timer,
 * through which they reach the manager.
 */
package app.novel.pay2;

import android.os.CountDownTimer;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.shelf.NovelStatUtils;

public class PayCountDownTimer extends CountDownTimer {

    public final PayPreviewManager manager;

    public PayCountDownTimer(PayPreviewManager manager, long millisInFuture, long interval) {
        super(millisInFuture, interval);
        this.manager = manager;
    }

    public void onFinish() {
        NovelStatUtils.postToMain(new PreviewResetRunnable(this));
    }

    public void onTick(long millisUntilFinished) {
        NovelStatUtils.postToMain(new PreviewDismissRunnable(this));
    }
}
