/*
 * Shows the bean product list in the preview panel. It hides the loading view, then stores the
 * list as the panel's halfBuyInfo and binds the price info for the chapter index kept by
 * PurchaseCallback. A null list or a missing dialog skips the binding.
 */
package app.novel.pay2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.chapter.BeanProductList;

public class ShowResultRunnable implements Runnable {
    public final PurchaseCallback parent;
    public final BeanProductList result;

    public ShowResultRunnable(PurchaseCallback purchaseCallback, BeanProductList productList) {
        this.parent = purchaseCallback;
        this.result = productList;
    }

    public void run() {
        PayPreviewManager.getLoadingView(this.parent.manager).setVisibility(View.GONE);
        if (this.result != null && PayPreviewManager.getDialog(this.parent.manager) != null) {
            PayPreviewPanel panel = PayPreviewManager.getDialog(this.parent.manager);
            BeanProductList productList = this.result;
            int chapterIndex = this.parent.index;

            // halfBuyInfo is assigned first, so it is already in place when bindBeanPriceInfo
            // runs.
            panel.halfBuyInfo = productList;
            panel.bindBeanPriceInfo(chapterIndex);
        }
    }
}
