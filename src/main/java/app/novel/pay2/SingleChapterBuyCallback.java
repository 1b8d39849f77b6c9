/*
 * Handles the result of PayController.buyChapter. A purchase info whose status is exactly "1"
 * continues to requestAutoBuy for its order. A null result, any other or null status, and a
 * failure call the listener's onBuyDone when one is set. The branches match those of
 * ChapterRefreshCallback.
 */
package app.novel.pay2;

import android.text.TextUtils;

import app.chapter.PurchaseInfo;
import net.TaskCallback;

public class SingleChapterBuyCallback implements TaskCallback<PurchaseInfo> {
    public final PayController payController;

    public SingleChapterBuyCallback(PayController payController) {
        this.payController = payController;
    }

    @Override
    public void onSuccess(PurchaseInfo purchaseInfo) {
        if (purchaseInfo == null) {
            PayController payController = this.payController;
            if (payController.resultListener != null) {
                payController.resultListener.onBuyDone();
                return;
            }
            return;
        }
        // TextUtils.equals is false for a null status, so such a response falls through to
        // onBuyDone.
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
