/*
 * Result listener for a single-chapter purchase that routes each outcome back to the
 * single-chapter view. One outcome refreshes the pay state, and another shows a status error. A
 * received buy result sets buyType 3 on the PayController singleton, stores the chapter info and
 * id there, and closes the popup tagged "chapter_purchase".
 */
package app.novel.pay;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import app.chapter.ActivityInfo;
import app.novel.pay2.PayController;
import app.novel.pay2.PayResultListener;

/**
 * 购买章节回调
 *
 * 实现 PayResultListener 接口
 *
 * 职责：
 * - 刷新支付状态
 * - 记录购买信息并关闭弹窗
 * - 处理支付状态错误
 */
public class PaySingleChapterPurchaseCallback implements PayResultListener {
    public final PaySingleView singleView;

    public PaySingleChapterPurchaseCallback(PaySingleView view) {
        this.singleView = view;
    }

    @Override
    public void onBuyDone() {
        // The purchase request failed (ChargeErrorCallback).
        PaySingleView.refreshPayState(singleView);
    }

    @Override
    public void onBuyResultReceived(ActivityInfo activityInfo) {
        // buyType and the chapter info are shared PayController state. The multi-chapter flow
        // writes buyType 1 to the same field, so the last flow to run decides its value.
        PayController.getInstance().buyType = 3;
        PayController.getInstance().setChapterInfo(PaySingleView.getChapterInfo(singleView), "", PaySingleView.getChapterId(singleView));
        PaySingleView.dismissPopup(singleView, false, "chapter_purchase");
    }

    /**
     * The status value is not examined, so every status leads to the same error display.
     */
    @Override
    public void onStatus(int status) {
        // The server answered the purchase (BuyResultCallback reports status 1).
        PaySingleView.showStatusError(singleView);
    }
}
