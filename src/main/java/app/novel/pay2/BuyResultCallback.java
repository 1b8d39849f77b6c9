/*
 * Passes a successful PayController.requestBuy result to the listener as onStatus(1); the result
 * string itself is not read.
 */
package app.novel.pay2;

import novel.ad.ResultCallback;

public class BuyResultCallback implements ResultCallback<String> {
    public final PayResultListener resultListener;

    public BuyResultCallback(PayController payController, PayResultListener payResultListener) {
        this.resultListener = payResultListener;
    }

    @Override
    public void onResult(String result) {
        this.resultListener.onStatus(1);
    }
}
