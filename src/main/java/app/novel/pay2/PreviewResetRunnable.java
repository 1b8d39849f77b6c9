/*
 * Refreshes the countdown text, hides the buy-more views and refreshes their area on the timer's
 * PayPreviewManager. Unlike PreviewDismissRunnable, it does not check whether the loading view is
 * attached and does not cancel the timer.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PreviewResetRunnable implements Runnable {
    @Override
    public void run() {
        PayPreviewManager.refreshCountdownText(holder.manager);
        PayPreviewManager.hideBuyMoreViews(holder.manager);
        PayPreviewManager.refreshBuyMoreArea(holder.manager);
    }
    public PreviewResetRunnable(PayCountDownTimer payCountDownTimer) {
        holder = payCountDownTimer;
    }
    public final PayCountDownTimer holder;
}
