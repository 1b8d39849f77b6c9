/*
 * Runs when batch-buy info fails to load. It hides the manager's loading view when there is one
 * and shows a fixed network-error toast. The field holds the callback, and the manager is reached
 * through it.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.ui.util.ToastUtils;

public class NetworkErrorRunnable implements Runnable {
    public final MultiBuyInfoCallback manager;

    public NetworkErrorRunnable(MultiBuyInfoCallback multiBuyInfoCallback) {
        this.manager = multiBuyInfoCallback;
    }

    public void run() {
        if (PayPreviewManager.getLoadingView(manager.manager) != null) {
            PayPreviewManager.getLoadingView(this.manager.manager).hide();
        }
        ToastUtils.make(PayPreviewManager.getContext(this.manager.manager), "网络异常，请稍后再试").show();
    }
}
