/*
 * Reacts to pay panel events for a PaySingleView. After a payment it requests bean products for
 * the needed bean count and sends the result to PaySingleViewCallbackB. On cancel it fetches the
 * chapter's pay state with the auto-buy flag and sends the result to PaySingleViewCallback.
 * Progress, state and tab events are ignored.
 */
package app.novel.pay;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;

import network.BaseAdapterHolder;

import app.novel.offline.NovelUtility;

import app.novel.pay2.PayController;
import app.novel.pay2.PayPanelListener;

import app.novel.task.BeanProductRequest;

public class PaySingleViewListener implements PayPanelListener {
    public final PaySingleView singleView;

    public PaySingleViewListener(PaySingleView singleView) {
        this.singleView = singleView;
    }

    @Override // app.novel.pay2.PayPanelListener
    public void onPayComplete() {
        // The count starts at the config's needPayBeans and is replaced by the panel's current
        // bean count only when the half-buy panel is shown and that count is non-zero; e.g.
        // needPayBeans 50 with a shown panel at 30 requests 30, and at 0 requests 50.
        int count = PaySingleView.getBuyConfig(this.singleView).needPayBeans;
        if (PaySingleView.getPreviewPanel(this.singleView) != null && PaySingleView.getPreviewPanel(this.singleView).halfBuyShown && PaySingleView.getPreviewPanel(this.singleView).currentBeanCount() != 0) {
            count = PaySingleView.getPreviewPanel(this.singleView).currentBeanCount();
        }
        BaseAdapterHolder request = new BeanProductRequest(count);
        // The same count serves as the request size and as the index PaySingleViewPriceTask later
        // passes to bindBeanPriceInfo.
        request.callback = new PaySingleViewCallbackB(this, count);
        request.execute();
    }

    @Override // app.novel.pay2.PayPanelListener
    public void onPayCancel() {
        // Without chapter info nothing is fetched and the panel keeps its current state.
        if (PaySingleView.getChapterInfo(this.singleView) != null) {
            String cid = NovelUtility.getUrlParam(PaySingleView.getChapterInfo(this.singleView).url, "cid");
            // fall back to the chapter's own id when the url carries none
            if (TextUtils.isEmpty(cid) && PaySingleView.getChapterInfo(this.singleView).extra != null) {
                cid = PaySingleView.getChapterInfo(this.singleView).extra.cid;
            }
            // The auto-buy flag is sent as 1 when set and 0 otherwise.
            PayController.getInstance().fetchPayState(this.singleView.getContext(), PaySingleView.getBookId(this.singleView), cid, PaySingleView.isAutoBuy(this.singleView) ? 1 : 0, new PaySingleViewCallback(this));
        }
    }

    @Override // app.novel.pay2.PayPanelListener
    public void onProgress(int percent) {
    }

    @Override // app.novel.pay2.PayPanelListener
    public void onStateChanged(int state) {
    }

    @Override // app.novel.pay2.PayPanelListener
    public void onTabSelected(int index) {
    }
}
