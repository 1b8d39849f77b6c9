/*
 * Error path of PayController.requestBuy: whatever the error string, the listener gets onBuyDone
 * rather than a status.
 */
package app.novel.pay2;

import novel.ad.ResultCallback;

public class ChargeErrorCallback implements ResultCallback<String> {
    public final PayResultListener resultListener;

    public ChargeErrorCallback(PayController payController, PayResultListener payResultListener) {
        this.resultListener = payResultListener;
    }

    @Override
    public void onResult(String result) {
        this.resultListener.onBuyDone();
    }
}
