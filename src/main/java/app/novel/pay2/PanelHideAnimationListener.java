package app.novel.pay2;

import android.view.View;
import android.view.animation.Animation;

public class PanelHideAnimationListener implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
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
            // Same flow as the show listener, except the fallback branch does not call
            // hidePanelAndReset.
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
