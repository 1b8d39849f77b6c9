/*
 * Text watcher for the custom chapter count field of the multi-chapter view. Each edit first
 * resets the display text to "--". It then checks the entry against the plan's remaining chapter
 * count. A missing plan, no remaining chapters, blank, non-numeric, zero or out-of-range input
 * clears the count, price and field. A valid count is stored, sent to the panel listener's
 * onTabSelected for pricing, and its price refreshed. Every path disables the buy button, and only
 * the blank-input path then calls updateBuyButtonState.
 */
package app.novel.pay;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

/**
 * 多章节支付自定义数量输入框监听器
 *
 * 实现 TextWatcher 接口
 *
 * 触发点：输入框文本变化（自定义购买数量输入）
 *
 * 职责：
 * - 验证输入数字有效性
 * - 更新选中数量与价格显示
 * - 超出最大数量时限制输入（clampSelectedCount）
 */
public class PayMultiTextWatcher implements TextWatcher {
    public final PayMultiView multiView;

    public PayMultiTextWatcher(PayMultiView view) {
        this.multiView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        try {
            PayMultiView.setDisplayText(multiView, "--");
            // Null text, no plan info, or remainChapterCount of 0 or less means no count can be
            // chosen, so the selection and field are reset.
            if (charSequence == null || PayMultiView.getPlanInfo(multiView) == null || PayMultiView.getPlanInfo(multiView).remainChapterCount <= 0) {
                PayMultiView.setSelectedCount(multiView, 0);
                PayMultiView.showPrice(multiView, PayMultiView.getSelectedCount(multiView));
                PayMultiView.setInputValue(multiView, "");
                // The error tip is only hidden when the buy button exists. Both paths return here.
                if (PayMultiView.getBuyButton(multiView) != null) {
                    PayMultiView.hideErrorTip(multiView);
                    PayMultiView.getBuyButton(multiView).setEnabled(false);
                    return;
                }
                return;
            }
            // maxCount is the inclusive upper bound. For example, with 10 chapters left, 10 is
            // accepted and 11 is rejected.
            int maxCount = PayMultiView.getPlanInfo(multiView).remainChapterCount;
            if (!TextUtils.isEmpty(charSequence.toString())) {
                // Non-numeric text, or a number too large for int, throws NumberFormatException,
                // which the catch below turns into the same reset.
                int value = Integer.parseInt(charSequence.toString());
                // Zero, negative values and values above maxCount clear the selection and the
                // field, and hide the error tip whether or not a button exists.
                if (value <= 0 || value > maxCount) {
                    PayMultiView.setSelectedCount(multiView, 0);
                    PayMultiView.showPrice(multiView, PayMultiView.getSelectedCount(multiView));
                    PayMultiView.hideErrorTip(multiView);
                    PayMultiView.setInputValue(multiView, "");
                    if (PayMultiView.getBuyButton(multiView) != null) {
                        PayMultiView.getBuyButton(multiView).setEnabled(false);
                    }
                } else if (PayMultiView.getPanelListener(multiView) != null) {
                    PayMultiView.setSelectedCount(multiView, value);
                    PayMultiView.getPanelListener(multiView).onTabSelected(value);
                    if (PayMultiView.getBuyButton(multiView) != null) {
                        // The button is disabled right after the price request for the new count
                        // is sent.
                        PayMultiView.getBuyButton(multiView).setEnabled(false);
                    }
                    PayMultiView.refreshPrice(multiView, PayMultiView.getSelectedCount(multiView));
                }
                // An over-limit entry also calls clampSelectedCount with maxCount, after the field
                // was cleared above. For example, typing 15 with 10 left passes 10.
                if (value > maxCount) {
                    PayMultiView.clampSelectedCount(multiView, maxCount);
                }
                return;
            }
            // This path is reached only for empty text. The count and price are reset, the hint is
            // hidden, and updateBuyButtonState runs last.
            PayMultiView.setSelectedCount(multiView, 0);
            PayMultiView.showPrice(multiView, PayMultiView.getSelectedCount(multiView));
            PayMultiView.setInputValue(multiView, "");
            if (PayMultiView.getBuyButton(multiView) != null) {
                PayMultiView.hideErrorTip(multiView);
                PayMultiView.getBuyButton(multiView).setEnabled(false);
            }
            if (PayMultiView.getHintView(multiView) != null) {
                PayMultiView.getHintView(multiView).setVisibility(View.INVISIBLE);
            }
            PayMultiView.updateBuyButtonState(multiView);
        } catch (Exception e) {
            PayMultiView.setSelectedCount(multiView, 0);
            PayMultiView.showPrice(multiView, PayMultiView.getSelectedCount(multiView));
            PayMultiView.setInputValue(multiView, "");
            if (PayMultiView.getBuyButton(multiView) != null) {
                PayMultiView.hideErrorTip(multiView);
                PayMultiView.getBuyButton(multiView).setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
