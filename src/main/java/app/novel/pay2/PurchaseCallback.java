/*
 * Receives the bean product list for the preview and keeps the chapter index to bind it to.
 * Success posts ShowResultRunnable through NovelStatUtils.postToMain, even for a null list.
 * Failure hides the loading view when there is one and shows the fixed network-error toast
 * directly, without posting.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.shelf.NovelStatUtils;
import app.chapter.BeanProductList;
import net.TaskCallback;
import app.ui.util.ToastUtils;

public class PurchaseCallback implements TaskCallback<BeanProductList> {

    public final PayPreviewManager manager;
    /**
     * Chapter index that ShowResultRunnable passes to bindBeanPriceInfo.
     */
    public final int index;

    public PurchaseCallback(PayPreviewManager payPreviewManager, int i) {
        this.manager = payPreviewManager;
        this.index = i;
    }

    @Override
    public void onSuccess(BeanProductList beanProductList) {
        NovelStatUtils.postToMain(new ShowResultRunnable(this, beanProductList));
    }

    @Override
    public void onFailure() {
        if (PayPreviewManager.getLoadingView(this.manager) != null) {
            PayPreviewManager.getLoadingView(this.manager).hide();
        }
        ToastUtils.make(PayPreviewManager.getContext(this.manager), "网络异常，请稍后再试").show();
    }
}
