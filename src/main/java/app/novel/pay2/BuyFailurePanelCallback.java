/*
 * Purchase-result listener for the panel held by a PayButtonClickListener. onBuyDone shows a
 * buy-failed toast, and onBuyResultReceived does nothing. onStatus animates the buy panel and
 * popup out, then compares the panel's current buy count with its maximum to decide between
 * retrying the purchase, cancelling, or scheduling the panel to hide.
 */
package app.novel.pay2;

import app.chapter.ActivityInfo;
import com.example.novelaarmerge.R;
import runtime.AppContext;
import app.ui.util.ToastUtils;

public class BuyFailurePanelCallback implements PayResultListener {
    @Override
    public void onBuyDone() {
        ToastUtils.makeText(AppContext.getContext(), R.string.novel_pay_preview_buy_failed).show(false);
    }

    @Override
    public void onBuyResultReceived(ActivityInfo activityInfo) {
    }

    @Override
    public void onStatus(int i) {
        if (PayPreviewPanel.getBuyPanel(holder.panel) != null) {
            // Uses the slide-out-to-right animation while the buy panel is showing, and the
            // slide-down animation otherwise.
            PayPreviewPanel.getBuyPanel(holder.panel).startAnimation(PayPreviewPanel.isBuyPanelShowing(holder.panel) ? PayPreviewPanel.getSlideOutToRightAnimation(holder.panel) : PayPreviewPanel.getSlideDownAnimation(holder.panel));
        }
        if (PayPreviewPanel.getPopupRoot(holder.panel) != null) {
            PayPreviewPanel.getPopupRoot(holder.panel).startAnimation(PayPreviewPanel.getFadeOutAnimation(holder.panel));
        }

        // The status value i is ignored; only the count decides. Because this test and the count
        // test below are complementary, retry and cancel never both happen. With max 3 and current
        // 3, retryBuy runs and then scheduleHide.
        if (PayPreviewPanel.getCurrentBuyCount(holder.panel) >= PayPreviewPanel.getMaxBuyCount(holder.panel)) {
            PayController.getInstance().retryBuy(PayPreviewPanel.getContext(holder.panel));
        }
        // Cancel applies only while the buy panel is showing and the count is under the limit.
        // Every other case, including a retry, ends in scheduleHide.
        if (PayPreviewPanel.isBuyPanelShowing(holder.panel) && PayPreviewPanel.getCurrentBuyCount(holder.panel) < PayPreviewPanel.getMaxBuyCount(holder.panel)) {
            if (PayPreviewPanel.getPayPanelListener(holder.panel) != null) {
                PayPreviewPanel.getPayPanelListener(holder.panel).onPayCancel();
            }
            return;
        } else {
            holder.panel.scheduleHide();
            return;
        }
    }

    public BuyFailurePanelCallback(PayButtonClickListener payButtonClickListener) {
        holder = payButtonClickListener;
    }
    public final PayButtonClickListener holder;

}
