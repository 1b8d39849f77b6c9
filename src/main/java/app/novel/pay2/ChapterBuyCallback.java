/*
 * Callback for a chapter purchase request made through PayController. A PurchaseInfo whose status
 * is "1" is passed on to requestAutoBuy. A failure, a null result or any other status calls
 * resultListener.onBuyDone, provided a listener is set.
 */
package app.novel.pay2;

import android.text.TextUtils;

import app.chapter.PurchaseInfo;
import net.TaskCallback;

public class ChapterBuyCallback implements TaskCallback {
    @Override
    public void onFailure() {
        PayResultListener payResultListener = presenter.resultListener;
        if (payResultListener != null) {
            payResultListener.onBuyDone();
        }
    }
    @Override
    public void onSuccess(Object object) {
        // Throws ClassCastException if the task delivers anything other than a PurchaseInfo or
        // null.
        PurchaseInfo purchaseInfo = (PurchaseInfo) object;
        if (purchaseInfo != null) {
            // TextUtils.equals treats a null status as unequal, so it falls through to onBuyDone.
            if (TextUtils.equals("1", purchaseInfo.status)) {
                presenter.requestAutoBuy(purchaseInfo);
                return;
            } else if (presenter.resultListener != null) {
                presenter.resultListener.onBuyDone();
                return;
            } else {
                return;
            }
        }
        // Reached only for a null result.
        if (presenter.resultListener != null) {
            presenter.resultListener.onBuyDone();
        }
    }

    public ChapterBuyCallback(PayController payController) {
        presenter = payController;
    }

    public final PayController presenter;
}
