/*
 * Handler that holds a LoadingOverlay2 by a weak reference, so a queued message does not keep the
 * overlay alive. Message 1 is the delayed timeout that showInternal sends. It removes any further
 * copies and reports onLoadingTimeout to the reader page of the callback's task view.
 */
package app.reader.menu;

import android.os.Handler;
import android.os.Message;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.ixletia.listener.LoadingCallback;

import java.lang.ref.WeakReference;

public class LoadingDismissHandler extends Handler {

    public WeakReference<LoadingOverlay2> loaderRef;

    public LoadingDismissHandler(LoadingOverlay2 overlay) {
        loaderRef = new WeakReference<>(overlay);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (loaderRef == null) return;

        LoadingOverlay2 overlay = loaderRef.get();
        if (overlay == null) return;

        // Only code 1 is handled; other codes do nothing.
        if (msg.what == 1) {
            overlay.handler.removeMessages(1);
            LoadingCallback listener = overlay.callback;
            if (listener != null && LiteReaderView.getReaderPage(listener.task.view) != null) {
                LiteReaderView.getReaderPage(listener.task.view).onLoadingTimeout();
            }
        }
    }
}
