package app.novel.pay2;

import android.view.View;
import android.view.animation.Animation;

public class PanelShowAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        // Checked in order: a visible half-buy panel, then a visible buy panel, then full
        // teardown. Each branch shows the popup root and hides only the panel that was showing.
        if (PayPreviewPanel.getHalfBuyPanel(panel) != null && PayPreviewPanel.getHalfBuyPanel(panel).getVisibility() == View.VISIBLE && PayPreviewPanel.isHalfBuyShowing(panel)) {
            if (PayPreviewPanel.getPopupRoot(panel) != null) {
                PayPreviewPanel.getPopupRoot(panel).setVisibility(View.VISIBLE);
            }
            if (PayPreviewPanel.getHalfBuyPanel(panel) != null) {
                PayPreviewPanel.getHalfBuyPanel(panel).setVisibility(View.GONE);
                return;
            } else {
                return;
            }
        } else if (PayPreviewPanel.getBuyPanel(panel) != null && PayPreviewPanel.getBuyPanel(panel).getVisibility() == View.VISIBLE && PayPreviewPanel.isBuyPanelShowing(panel)) {
            if (PayPreviewPanel.getPopupRoot(panel) != null) {
                PayPreviewPanel.getPopupRoot(panel).setVisibility(View.VISIBLE);
            }
            if (PayPreviewPanel.getBuyPanel(panel) != null) {
                PayPreviewPanel.getBuyPanel(panel).setVisibility(View.GONE);
            }
            // Clears the flag so that the next animation end does not take this branch again.
            PayPreviewPanel.setBuyPanelShowing(panel, false);
            return;
        } else {
            if (PayPreviewPanel.getHalfBuyPanel(panel) != null) {
                PayPreviewPanel.getHalfBuyPanel(panel).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getPanelMask(panel) != null) {
                PayPreviewPanel.getPanelMask(panel).setVisibility(View.GONE);
            }
            if (PayPreviewPanel.getBuyPanel(panel) != null) {
                PayPreviewPanel.getBuyPanel(panel).setVisibility(View.GONE);
            }
            // Teardown order: hide every view, then reset the panel, then the half-buy state.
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
