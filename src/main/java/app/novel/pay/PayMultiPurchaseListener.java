/*
 * Panel listener that turns events from the multi-chapter purchase view into PayController
 * requests. Before building a request, the handlers resolve a cid by reading the "cid" key from
 * the chapter's extraInfo JSON, falling back to extra.cid when that is empty. The requests cover
 * charging beans, pricing a chapter count, refreshing the pay state and buying. Replies come back
 * through the PayMultiViewCallback A, B and C objects, which receive this listener. The charge
 * path instead leaves its purchase context on the PayController singleton and closes the popup.
 */
package app.novel.pay;

import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PayMultiView;

import app.book.ChapterInfo;
import app.novel.offline.NovelUtility;
import app.novel.pay2.PayController;
import app.novel.pay2.PayPanelListener;
import network.BaseAdapterHolder;
import app.novel.task.BeanProductRequest;

/**
 * 多章节支付面板回调监听器
 *
 * 接口实现：实现 {@link PayPanelListener}
 *
 * 职责：
 * - onPayComplete()：按需充值书豆数请求书豆商品
 * - onTabSelected(count)：fetchBuyInfo查询指定章节数费用
 * - onPayCancel()：fetchPayState刷新支付状态
 * - onProgress(count)：buyChapter执行购买
 * - onStateChanged(count)：记录购买信息并关闭面板
 */
public class PayMultiPurchaseListener implements PayPanelListener {
    public final PayMultiView multiView;

    public PayMultiPurchaseListener(PayMultiView view) {
        this.multiView = view;
    }

    @Override
    public void onPayComplete() {
        // The bean count starts from needPayBeans and is replaced by the view's needed charge only
        // when that charge is positive. For example, needPayBeans 50 with charge 30 requests 30,
        // and with charge 0 it requests 50.
        int beanCount = PayMultiView.getBuyInfo(multiView).needPayBeans;
        int neededBeans = multiView.getNeedChargeBeans();
        if (neededBeans > 0) beanCount = neededBeans;
        BaseAdapterHolder request = new BeanProductRequest(beanCount);
        // The callback receives this listener and the same bean count that was used for the
        // request.
        request.callback = new PayMultiViewCallbackB(this, beanCount);
        request.execute();
    }

    @Override
    public void onTabSelected(int selectedCount) {
        // Without chapter info the price lookup is skipped, because both the cid and the chapter
        // data come from it.
        if (PayMultiView.getChapterInfo(multiView) == null) return;
        String cid = NovelUtility.getJsonString(PayMultiView.getChapterInfo(multiView).extraInfo, "cid");
        if (TextUtils.isEmpty(cid) && PayMultiView.getChapterInfo(multiView).extra != null) {
            cid = PayMultiView.getChapterInfo(multiView).extra.cid;
        }
        // The count typed or picked in the view arrives as selectedCount, and callback C handles
        // the price reply.
        PayController.getInstance().fetchBuyInfo(multiView.getContext(),
                PayMultiView.getChapterId(multiView), cid, 0, selectedCount, new PayMultiViewCallbackC(this));
    }

    @Override
    public void onPayCancel() {
        String cid = NovelUtility.getJsonString(PayMultiView.getChapterInfo(multiView).extraInfo, "cid");
        if (TextUtils.isEmpty(cid) && PayMultiView.getChapterInfo(multiView).extra != null) {
            cid = PayMultiView.getChapterInfo(multiView).extra.cid;
        }
        // The pay state reply goes to callback A. Unlike the other handlers, this one reads the
        // chapter info without a null check first.
        PayController.getInstance().fetchPayState(multiView.getContext(),
                PayMultiView.getChapterId(multiView), cid, 0,
                new PayMultiViewCallbackA(this));
    }

    @Override
    public void onProgress(final int progress) {
        // The tab is switched to "all" before the null check, so the view resets its tab even when
        // no purchase is sent.
        PayMultiView.selectTab(multiView, "all");
        if (PayMultiView.getChapterInfo(multiView) == null) return;
        String cid = NovelUtility.getJsonString(PayMultiView.getChapterInfo(multiView).extraInfo, "cid");
        if (TextUtils.isEmpty(cid) && PayMultiView.getChapterInfo(multiView).extra != null) {
            cid = PayMultiView.getChapterInfo(multiView).extra.cid;
        }
        // The count from the buy button arrives here as progress and is passed to buyChapter
        // together with the chapter info.
        PayController.getInstance().buyChapter(multiView.getContext(),
                PayMultiView.getChapterId(multiView), cid,
                PayMultiView.getChapterInfo(multiView), progress, 0);
    }

    @Override
    public void onStateChanged(int position) {
        PayMultiView.selectTab(multiView, "all");
        if (PayMultiView.getChapterInfo(multiView) == null) return;
        // 此处计算出的 cid 未被使用
        String cid = NovelUtility.getJsonString(PayMultiView.getChapterInfo(multiView).extraInfo, "cid");
        if (TextUtils.isEmpty(cid) && PayMultiView.getChapterInfo(multiView).extra != null) {
            cid = PayMultiView.getChapterInfo(multiView).extra.cid;
        }
        final int pos = position;
        // buyType 1 and the chapter context are left on the shared PayController singleton, so
        // code that runs after the popup closes reads them from there. The single-chapter flow
        // writes buyType 3 to the same field, so the last flow to run decides its value.
        PayController.getInstance().buyType = 1;
        PayController controller = PayController.getInstance();
        ChapterInfo chapterInfo = PayMultiView.getChapterInfo(multiView);
        long chapterId = PayMultiView.getChapterId(multiView);
        controller.chapterInfo = chapterInfo;
        // bookId gets the literal "chapter", and chapterIndex holds the chapter count the buy
        // button passed in as position.
        controller.bookId = "chapter";
        controller.chapterId = chapterId;
        controller.chapterIndex = pos;
        PayMultiView.dismissPopup(multiView, false, "multi_purchase");
    }
}
