/*
 * Runs when one of the panel's animations ends and settles which views stay visible. It has the
 * same three cases as the hide listener: close an open half-buy sub-view, else close an open
 * discount sub-view and clear discountShown, with the popup root made visible in both cases.
 * Otherwise it closes everything. In that last case it calls hidePanelAndReset before
 * hideHalfBuyPanel, which the hide listener does not.
 */
package app.novel.pay2;

import android.view.View;
import android.view.animation.Animation;

public class PanelShowAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        // Both the VISIBLE state and the isHalfBuyShown flag are needed; either alone falls
        // through.
        if (PayPreviewPanel.getHalfBuyView(panel) != null && PayPreviewPanel.getHalfBuyView(panel).getVisibility() == View.VISIBLE && PayPreviewPanel.isHalfBuyShown(panel)) {
            if (PayPreviewPanel.getPopupRoot(panel) != null) {
                PayPreviewPanel.getPopupRoot(panel).setVisibility(View.VISIBLE);
            }
            if (PayPreviewPanel.getHalfBuyView(panel) != null) {
                PayPreviewPanel.getHalfBuyView(panel).setVisibility(View.GONE);
                return;
            } else {
                return;
            }
        } else if (PayPreviewPanel.getDiscountInfoView(panel) != null && PayPreviewPanel.getDiscountInfoView(panel).getVisibility() == View.VISIBLE && PayPreviewPanel.isDiscountShown(panel)) {
            if (PayPreviewPanel.getPopupRoot(panel) != null) {
                PayPreviewPanel.getPopupRoot(panel).setVisibility(View.VISIBLE);
            }
            if (PayPreviewPanel.getDiscountInfoView(panel) != null) {
                PayPreviewPanel.getDiscountInfoView(panel).setVisibility(View.GONE);
            }
            // Clears the flag so a later animation end does not take the discount branch again.
            panel.discountShown = false;
            return;
        } else {
            if (PayPreviewPanel.getHalfBuyView(panel) != null) {
                PayPreviewPanel.getHalfBuyView(panel).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getAccountInfoView(panel) != null) {
                PayPreviewPanel.getAccountInfoView(panel).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getDiscountInfoView(panel) != null) {
                PayPreviewPanel.getDiscountInfoView(panel).setVisibility(View.GONE);
            }
            // Unlike the hide listener, this path resets the panel before closing the half-buy
            // panel; the two calls keep this order.
            panel.hidePanelAndReset();
            panel.hideHalfBuyPanel();
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
    public PanelShowAnimationListener(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }
    public final PayPreviewPanel panel;
}
