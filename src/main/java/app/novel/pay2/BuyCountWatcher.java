/*
 * Checks the buy count typed into a PayPreviewPanel each time the text changes, and writes the
 * outcome back through the panel's static accessors. Empty, unparsable or out-of-range text, or a
 * panel with no chapters left, resets the selection to zero, clears the input, hides the coupon
 * tip and disables the confirm button. A count from 1 to remainChapterCount is stored, passed to
 * the panel listener's onTabSelected and applied with setTotalCount. Only onTextChanged does any
 * work.
 */
package app.novel.pay2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class BuyCountWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence count, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence count, int i, int i1, int i2) {
        try {
            // The "--" placeholder is written before any branch, so each reset path leaves it
            // showing.
            PayPreviewPanel.setTotalPayText(panel, "--");
            // Without chapter info, or with no chapters left, nothing can be bought, so any text,
            // even a valid number, is reset.
            if (count == null||PayPreviewPanel.getChapterPayInfo(panel)==null|| PayPreviewPanel.getChapterPayInfo(panel).remainChapterCount <= 0) {
                PayPreviewPanel.setSelectedCount(panel, 0);
                PayPreviewPanel.setBuyCountText(panel, PayPreviewPanel.getSelectedCount(panel));
                PayPreviewPanel.setBuyCountInput(panel, "");
                PayPreviewPanel.hideCouponTip(panel);

                if (PayPreviewPanel.getConfirmButton(panel) != null) {
                    // Here the click is reported only when a confirm button exists; the
                    // out-of-range branch below reports it unconditionally.
                    PayPreviewPanel.reportChapterClick(panel);
                    PayPreviewPanel.getConfirmButton(panel).setEnabled(false);
                    PayPreviewPanel.updateSubmitState(panel);
                }
                return;


            }
            int nowMaxCount = PayPreviewPanel.getChapterPayInfo(panel).remainChapterCount;
            if (!TextUtils.isEmpty(count.toString())) {
                // parseInt throws NumberFormatException for text such as "abc" or "99999999999"
                // (beyond int range); the catch below treats it like invalid input.
                int numCount = Integer.parseInt(count.toString());
                // The accepted range is 1..nowMaxCount inclusive. With 12 chapters left, "12" is
                // accepted, while "0" and "13" reset the selection.
                if (numCount <= 0||numCount>nowMaxCount) {
                    PayPreviewPanel.setSelectedCount(panel, 0);
                    PayPreviewPanel.setBuyCountText(panel, PayPreviewPanel.getSelectedCount(panel));
                    PayPreviewPanel.setBuyCountInput(panel, "");
                    PayPreviewPanel.hideCouponTip(panel);

                    PayPreviewPanel.reportChapterClick(panel);
                    if (PayPreviewPanel.getConfirmButton(panel) != null) {
                        PayPreviewPanel.getConfirmButton(panel).setEnabled(false);
                        PayPreviewPanel.updateSubmitState(panel);
                    }

                } else {
                    // The count is stored only when a listener is attached; without one, a valid
                    // number changes nothing.
                    if (PayPreviewPanel.getPayPanelListener(panel) != null) {
                        PayPreviewPanel.setSelectedCount(panel, numCount);
                        PayPreviewPanel.getPayPanelListener(panel).onTabSelected(numCount);

                        if (PayPreviewPanel.getConfirmButton(panel) != null) {
                            // The button is disabled on the valid path too, and as in every
                            // disabling branch, updateSubmitState follows straight after.
                            PayPreviewPanel.getConfirmButton(panel).setEnabled(false);
                            PayPreviewPanel.updateSubmitState(panel);
                        }
                        PayPreviewPanel.setTotalCount(panel, PayPreviewPanel.getSelectedCount(panel));
                    }
                }
                // Runs after the reset above, so input over the limit is first cleared and then
                // clamped. Typing 15 with 12 left resets the count and calls clampInput with 12.
                if (numCount > nowMaxCount) {
                    PayPreviewPanel.clampInput(panel, nowMaxCount);
                }
            } else {
                // Empty text gets the same reset, and also makes the coupon detail tip INVISIBLE,
                // so it keeps its layout space.
                PayPreviewPanel.setSelectedCount(panel, 0);
                PayPreviewPanel.setBuyCountText(panel, PayPreviewPanel.getSelectedCount(panel));
                PayPreviewPanel.setBuyCountInput(panel, "");
                PayPreviewPanel.hideCouponTip(panel);
                if (PayPreviewPanel.getConfirmButton(panel) != null) {
                    PayPreviewPanel.reportChapterClick(panel);
                    PayPreviewPanel.getConfirmButton(panel).setEnabled(false);
                    PayPreviewPanel.updateSubmitState(panel);
                }

                if (PayPreviewPanel.getCouponDetailTip(panel) != null) {
                    PayPreviewPanel.getCouponDetailTip(panel).setVisibility(View.INVISIBLE);
                }

            }
        } catch (Exception e) {
            // Any exception in the checks above, parse failures included, ends in the same reset
            // as invalid input.
            PayPreviewPanel.setSelectedCount(panel, 0);
            PayPreviewPanel.setBuyCountText(panel, PayPreviewPanel.getSelectedCount(panel));
            PayPreviewPanel.setBuyCountInput(panel, "");
            PayPreviewPanel.hideCouponTip(panel);

            if (PayPreviewPanel.getConfirmButton(panel) != null) {
                PayPreviewPanel.reportChapterClick(panel);
                PayPreviewPanel.getConfirmButton(panel).setEnabled(false);
                PayPreviewPanel.updateSubmitState(panel);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
    public BuyCountWatcher(PayPreviewPanel panel) {
        this.panel = panel;
    }
    /**
     * The panel whose fields every callback reads and writes.
     */
    public final PayPreviewPanel panel;
}
