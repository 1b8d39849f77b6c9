package app.novel.pay2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.chapter.BeanProductList;

/**
 * Hides the loading preview and binds half-buy product options for the chapter index on the main
 * thread.
 */
public class ShowResultRunnable implements Runnable {
    public final PurchaseCallback parent;
    public final BeanProductList result;

    public ShowResultRunnable(PurchaseCallback purchaseCallback, BeanProductList productList) {
        this.parent = purchaseCallback;
        this.result = productList;
    }

    public void run() {
        PayPreviewManager.getPreviewView(this.parent.manager).setVisibility(View.GONE);
        if (this.result != null && PayPreviewManager.getPayPanel(this.parent.manager) != null) {
            PayPreviewPanel panel = PayPreviewManager.getPayPanel(this.parent.manager);
            BeanProductList productList = this.result;
            int chapterIndex = this.parent.index;

            // The product list must be set before binding, since binding reads halfBuyInfo.
            panel.halfBuyInfo = productList;
            panel.bindHalfBuyOptions(chapterIndex);
        }
    }
}
