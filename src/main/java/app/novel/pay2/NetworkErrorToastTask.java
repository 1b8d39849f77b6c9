/*
 * Runnable posted to the main thread when the callback's request fails. It shows a fixed toast
 * message, using the context held by the callback's PayPreviewManager.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.ui.util.ToastUtils;

public class NetworkErrorToastTask implements Runnable {
    public final PayPreviewCallback popup;

    public NetworkErrorToastTask(PayPreviewCallback instance) {
        popup = instance;
    }

    @Override
    public void run() {
        ToastUtils.makeText(PayPreviewManager.getContext(popup.manager),
                "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
                .show();
    }
}
