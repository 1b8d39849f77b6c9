/*
 * Main-thread step that applies a fetched BuyDetail to the open pay panel. It always hides the
 * loading view. When both the data and the manager's dialog exist, it stores the detail on the
 * panel and refreshes the panel.
 */
package app.novel.pay2;

import android.view.View;

import app.chapter.BuyDetail;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

public class PayPreviewUpdateTask implements Runnable {
    public final PayPreviewCallback owner;
    public final BuyDetail data;

    public PayPreviewUpdateTask(PayPreviewCallback previewCallback, BuyDetail buyDetail) {
        owner = previewCallback;
        data = buyDetail;
    }

    @Override
    public void run() {
        PayPreviewManager.getLoadingView(owner.manager)
                .setVisibility(View.GONE);
        // A null result or a missing dialog still hides the loading view, but changes nothing
        // else.
        if (data != null
                && PayPreviewManager.getDialog(owner.manager) != null) {
            PayPreviewPanel pp = PayPreviewManager.getDialog(owner.manager);
            BuyDetail detail = data;
            BuyMode mode = BuyMode.MUTIBUY;
            pp.accountInfo = detail;
            if (detail != null) {
                pp.refreshBuyDetail();
                // Pay info is updated only when payMode is non-zero.
                if (pp.payMode != 0) {
                    pp.updatePayInfo(detail);
                }
            }
        }
    }
}
