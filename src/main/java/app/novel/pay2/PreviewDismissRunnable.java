/*
 * Runs against the PayPreviewManager held by a PayCountDownTimer. While the manager's loading view
 * is attached to a window, it refreshes the countdown text. Once the countdown has ended, it
 * cancels and drops the timer, hides the buy-more views and refreshes their area.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PreviewDismissRunnable implements Runnable {
    @Override
    public void run() {
        // A missing or detached loading view makes the run a no-op, so a panel no longer on screen
        // is not updated.
        if (PayPreviewManager.getLoadingView(holder.manager) != null && PayPreviewManager.getLoadingView(holder.manager).isAttachedToWindow()) {
            PayPreviewManager.refreshCountdownText(holder.manager);
            // Before the end, only the text is refreshed and the timer keeps running.
            if (PayPreviewManager.checkCountdownEnded(holder.manager)) {
                if (PayPreviewManager.getCountDownTimer(holder.manager) != null) {
                    PayPreviewManager.getCountDownTimer(holder.manager).cancel();
                    // Clearing the reference after cancel means a later run finds no timer to
                    // cancel again.
                    PayPreviewManager.setCountDownTimer(holder.manager, null);
                }
                PayPreviewManager.hideBuyMoreViews(holder.manager);
                PayPreviewManager.refreshBuyMoreArea(holder.manager);
                return;
            }
        }
    }

    public PreviewDismissRunnable(PayCountDownTimer payCountDownTimer) {
        holder = payCountDownTimer;
    }

    public final PayCountDownTimer holder;
}
