/*
 * One click listener for the panel's five multi-chapter cells and its confirm button. A cell click
 * selects chapter option 0 to 4 by its position. A confirm click picks the count to buy and
 * whether it is a quick buy, hides the keyboard, hands the count to the panel listener, clears the
 * selection and reports the click. Clicks on any other view are ignored.
 */
package app.novel.pay2;

import android.text.TextUtils;
import android.view.View;

import app.novel.reader.NovelStorage;

public class PayPanelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if (view == PayPreviewPanel.getMutiCell0View(panel)) {
            PayPreviewPanel.setChapterSelection(panel, 0);
        } else if (view == PayPreviewPanel.getMutiCell1View(panel)) {
            PayPreviewPanel.setChapterSelection(panel, 1);
        } else if (view == PayPreviewPanel.getMutiCell2View(panel)) {
            PayPreviewPanel.setChapterSelection(panel, 2);
        } else if (view == PayPreviewPanel.getMutiCell3View(panel)) {
            PayPreviewPanel.setChapterSelection(panel, 3);
        } else if (view == PayPreviewPanel.getMutiCell4View(panel)) {
            PayPreviewPanel.setChapterSelection(panel, 4);
        } else if (view == PayPreviewPanel.getConfirmButton(panel)) {
            // -1 marks that no count was chosen. Nothing is dispatched then, but the selection is
            // still cleared and the click reported.
            int selectCount = -1;
            boolean isQuickBuy = false;
            if (PayPreviewPanel.getSelectedChapter(panel) != null) {
                // A selected preset option wins over a typed count; the typed count is read only
                // when no option is selected.
                selectCount = PayPreviewPanel.getSelectedChapter(panel).chapterInfo;
                // Only affordable == 1 makes a preset option a quick buy.
                if (PayPreviewPanel.getSelectedChapter(panel).affordable == 1) {
                    isQuickBuy = true;
                }
            } else if (PayPreviewPanel.getSelectedCount(panel) > 0) {
                // A typed count is a quick buy only when account info exists and its freeCount is
                // exactly 1.
                if (PayPreviewPanel.getAccountInfo(panel) != null &&PayPreviewPanel.getAccountInfo(panel).freeCount == 1) {
                    isQuickBuy = true;
                }
                selectCount = PayPreviewPanel.getSelectedCount(panel);
            }
            // The soft keyboard opened for the count input is closed before the purchase flow
            // continues.
            NovelStorage.hideSoftInput(PayPreviewPanel.getPopupRoot(panel));
            if (selectCount > 0) {
                PayPanelListener payPanelListener = PayPreviewPanel.getPayPanelListener(panel);
                // Quick buys go to onProgress and all others to onStateChanged, both with the same
                // count.
                if (isQuickBuy) {
                    payPanelListener.onProgress(selectCount);
                } else {
                    payPanelListener.onStateChanged(selectCount);
                }
            }
            PayPreviewPanel.clearSelection(panel);
            // The button text is compared with the two fixed labels, which map to "buy_chapters"
            // and "charge_buy". Any other text is reported with an empty value.
            PayStatistics.reportMultiPurchase("click", TextUtils.equals(PayPreviewPanel.getConfirmButton(panel).getText(), "购买所选章节") ? "buy_chapters" : TextUtils.equals(PayPreviewPanel.getConfirmButton(panel).getText(), "充值并购买") ? "charge_buy" : "");
            return;
        }
        return;
    }

    public PayPanelClickListener(PayPreviewPanel payPreviewPanel) {
        panel = payPreviewPanel;
    }

    public final PayPreviewPanel panel;
}
