/*
 * Single click handler for the pay preview panel. The six tab views map to indexes 0 to 5 and
 * select that tab. The charge-attention view runs the panel's handler and reports a click
 * statistic. The purchase button starts a buy of the selected product through PayController and
 * reports its own statistic. Any other view, or the purchase button with no product selected, does
 * nothing.
 */
package app.novel.pay2;

import novel.util.ClickThrottle;
import util.StringUtils;

public class PayButtonClickListener implements android.view.View.OnClickListener {
    public final PayPreviewPanel panel;

    public PayButtonClickListener(PayPreviewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(android.view.View view) {
        PayPreviewPanel panel;
        int i;
        if (view == PayPreviewPanel.getDiscountTab(this.panel)) {
            panel = this.panel;
            i = 0;
        } else if (view == PayPreviewPanel.getAccountTab(this.panel)) {
            panel = this.panel;
            i = 1;
        } else if (view == PayPreviewPanel.getMutiBuyTab(this.panel)) {
            panel = this.panel;
            i = 2;
        } else if (view == PayPreviewPanel.getHalfBuyTab(this.panel)) {
            panel = this.panel;
            i = 3;
        } else if (view == PayPreviewPanel.getTab4(this.panel)) {
            panel = this.panel;
            i = 4;
        } else if (view == PayPreviewPanel.getTab5(this.panel)) {
            panel = this.panel;
            i = 5;
        } else {
            String pageName;
            String builder3;
            if (view == PayPreviewPanel.getChargeAttentionView(this.panel)) {
                // When ClickThrottle.isThrottled(500) is true the click is dropped, so neither the
                // handler nor the statistic runs.
                if (ClickThrottle.isThrottled((long) 500)) {
                    return;
                }
                PayPreviewPanel.handleChargeAttention(this.panel);
                pageName = PayPreviewPanel.getPageName(this.panel);
                builder3 = "charge_attention";
            } else if (view != PayPreviewPanel.getPurchaseButton(this.panel) || PayPreviewPanel.getSelectedProduct(this.panel) == null) {
                return;
            } else {
                // The chapter id is null, the price string is parsed with Float.parseFloat (a
                // non-numeric price throws NumberFormatException), and failures go to
                // BuyFailurePanelCallback.
                PayController.getInstance().requestBuy(PayPreviewPanel.getSelectedProduct(this.panel).id, null, java.lang.Float.parseFloat(PayPreviewPanel.getSelectedProduct(this.panel).price), "novel", new BuyFailurePanelCallback(this));
                // Statistic tag is "charge_purchase_" plus the product id, for example
                // "charge_purchase_42".
                PayStatistics.reportChargeHalf("click", PayPreviewPanel.getPageName(this.panel), StringUtils.newBuilder("charge_purchase_").append(PayPreviewPanel.getSelectedProduct(this.panel).id).toString());
                return;
            }
            // Only the charge-attention branch reaches this report; the purchase branch reports on
            // its own and returns.
            PayStatistics.reportChargeHalf("click", pageName, builder3);
            return;
        }
        // Only the tab branches reach this line, with i set to the tab index from 0 to 5.
        PayPreviewPanel.selectTab(panel, i);
    }
}
