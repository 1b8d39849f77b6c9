/*
 * Runs when the panel's hide animation ends and decides what stays on screen. An open half-buy
 * sub-view, or failing that an open discount sub-view, is closed and the popup root is shown
 * again. When neither is open, the half-buy, account-info and discount views are all set GONE and
 * hideHalfBuyPanel closes the panel. Only onAnimationEnd acts.
 */
package app.novel.pay2;

import android.view.View;
import android.view.animation.Animation;

public class PanelHideAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        // The view must be both VISIBLE and flagged by isHalfBuyShown. A visible view without the
        // flag falls through to the discount check or the full close.
        if (PayPreviewPanel.getHalfBuyView(panel) != null && PayPreviewPanel.getHalfBuyView(panel).getVisibility() == View.VISIBLE && PayPreviewPanel.isHalfBuyShown(panel)) {
            if (PayPreviewPanel.getPopupRoot(panel) != null) {
                // The main popup is made visible again, so closing a sub-view returns to it
                // instead of closing everything.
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
            // Clearing the flag means the next animation end no longer takes this branch for a
            // view that is already gone. The half-buy branch above leaves its flag alone.
            panel.discountShown = false;
            return;
        } else {
            // No sub-view is open, so every sub-view is hidden before the whole half-buy panel is
            // closed.
            if (PayPreviewPanel.getHalfBuyView(panel) != null) {
                PayPreviewPanel.getHalfBuyView(panel).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getAccountInfoView(panel) != null) {
                PayPreviewPanel.getAccountInfoView(panel).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getDiscountInfoView(panel) != null) {
                PayPreviewPanel.getDiscountInfoView(panel).setVisibility(View.GONE);
            }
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
    public PanelHideAnimationListener(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    public final PayPreviewPanel panel;
}
