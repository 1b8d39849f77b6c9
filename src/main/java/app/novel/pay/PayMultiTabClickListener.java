/*
 * Single click handler shared by the multi-chapter view's five tabs and its buy button, which it
 * tells apart by identity. A tab click switches to that tab's index, 0 to 4. A buy click saves a
 * voice reader snapshot, then works out the chapter count and whether it can be bought directly.
 * It either shows loading and calls the panel listener's onProgress, or calls onStateChanged to go
 * on to charging. A source stat is reported on each path.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;
import com.example.novelaarmerge.R;

import novel.reader.voice.ReaderSession;
import novel.reader.voice.VoiceReaderController;
import tts.TtsStats;

/**
 * 多章节支付Tab点击监听器
 *
 * 实现 View.OnClickListener 接口
 *
 * 职责：
 * - 处理 Tab 点击 → switchTab
 * - 处理购买按钮点击 → VoiceReaderController 快照保存 → PayPanelListener 回调
 */
public class PayMultiTabClickListener implements View.OnClickListener {
    public final PayMultiView multiView;

    public PayMultiTabClickListener(PayMultiView view) {
        this.multiView = view;
    }

    @Override
    public void onClick(View view) {
        // Views are compared by reference, so only the exact view objects the multi view exposes
        // trigger a branch. Any other view is ignored.
        if (view == PayMultiView.getTabAllView(multiView)) {
            PayMultiView.switchTab(multiView, 0, false);
        } else if (view == PayMultiView.getTabOneView(multiView)) {
            PayMultiView.switchTab(multiView, 1, false);
        } else if (view == PayMultiView.getTabTwoView(multiView)) {
            PayMultiView.switchTab(multiView, 2, false);
        } else if (view == PayMultiView.getTabThreeView(multiView)) {
            PayMultiView.switchTab(multiView, 3, false);
        } else if (view == PayMultiView.getTabFourView(multiView)) {
            PayMultiView.switchTab(multiView, 4, false);
        } else if (view == PayMultiView.getBuyButton(multiView)) {
            // The snapshot is saved before any check, so it happens even when no count has been
            // chosen.
            VoiceReaderController.getInstance().saveSnapshot();
            int count = -1;
            boolean isBuy = false;
            // A selected plan supplies the count and its affordable flag. Otherwise a typed count
            // above 0 is used, and it counts as buyable only when the current plan's freeCount is
            // 1. If neither applies, count stays -1 and nothing more happens.
            if (PayMultiView.getSelectedPlan(multiView) != null) {
                count = PayMultiView.getSelectedPlan(multiView).chapterInfo;
                isBuy = PayMultiView.getSelectedPlan(multiView).affordable == 1;
            } else if (PayMultiView.getSelectedCount(multiView) > 0) {
                count = PayMultiView.getSelectedCount(multiView);
                isBuy = PayMultiView.getCurrentPlan(multiView) != null && PayMultiView.getCurrentPlan(multiView).freeCount == 1;
            }
            // Voice availability only picks the stat label. For example, a direct buy with voice
            // available reports buy_chapters_vip.
            boolean isVip = ReaderSession.getInstance().isVoiceAvailable();
            if (count > 0) {
                if (isBuy) {
                    // The loading view is made visible before onProgress sends the purchase.
                    PayMultiView.getLoadingView(multiView).setMsg(R.string.novel_pay_preview_loading_text);
                    PayMultiView.getLoadingView(multiView).setVisibility(View.VISIBLE);
                    PayMultiView.getPanelListener(multiView).onProgress(count);
                    TtsStats.getInstance().clickMultiPurchaseSource(isVip ? "buy_chapters_vip" : "buy_chapters");
                } else {
                    // The non-buyable path goes to onStateChanged, which records the purchase
                    // context and closes the popup.
                    PayMultiView.getPanelListener(multiView).onStateChanged(count);
                    TtsStats.getInstance().clickMultiPurchaseSource(isVip ? "charge_buy_vip" : "charge_buy");
                }
            }
        }
    }
}
