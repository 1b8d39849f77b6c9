/*
 * Result callback that turns pay preview off when run, whatever the presenter or the result.
 */
package app.novel.detail;

import novel.ad.ResultCallback;

import app.novel.pay2.PayController;

public class VipCancelHandler implements ResultCallback {

    public VipCancelHandler(NovelDetailPresenter ignored) {
    }

    @Override
    public void onResult(Object result) {
        PayController.getInstance().setPreviewEnabled(false);
    }
}
