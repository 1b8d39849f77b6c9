/*
 * Shows a fixed toast message with the parent DownloadResultCallback's activity as context;
 * DownloadResultCallback.onError posts it to the main thread.
 */
package novel.ui.handlers;

import app.ui.util.ToastUtils;

public class NetworkErrorRunnable implements Runnable{
    public final DownloadResultCallback parent;

    public NetworkErrorRunnable(DownloadResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        ToastUtils.makeText(parent.activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5").show();
    }
}
