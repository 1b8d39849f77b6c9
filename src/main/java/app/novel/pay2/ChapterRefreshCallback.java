/*
 * Handles the chapter info response requested by PayController.fetchChapter. A purchase info with
 * status "1" continues to requestAutoBuy for its order. A null result, any other status or a
 * failure ends the flow with the listener's onBuyDone, and only when a listener is set.
 */
package app.novel.pay2;

import android.text.TextUtils;

import app.chapter.PurchaseInfo;
import net.TaskCallback;

public class ChapterRefreshCallback implements TaskCallback<PurchaseInfo> {
    public final PayController payController;

    public ChapterRefreshCallback(PayController payController) {
        this.payController = payController;
    }

    @Override
    public void onSuccess(PurchaseInfo purchaseInfo) {
        if (purchaseInfo == null) {
            PayController payController = this.payController;
            if (payController.resultListener != null) {
                payController.resultListener.onBuyDone();
            }
            return;
        }
        // TextUtils.equals is false for a null status as well, so such a response ends the flow
        // below.
        if (TextUtils.equals("1", purchaseInfo.status)) {
            this.payController.requestAutoBuy(purchaseInfo);
            return;
        }
        PayController payController2 = this.payController;
        if (payController2.resultListener != null) {
            payController2.resultListener.onBuyDone();
        }
    }

    @Override
    public void onFailure() {
        PayController payController = this.payController;
        if (payController.resultListener != null) {
            payController.resultListener.onBuyDone();
        }
    }
}
