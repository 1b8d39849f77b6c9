/*
 * Hides the reader view's loading layout by setting it to GONE; it does nothing when the view has
 * no loading layout.
 */
package app.ixletia.listener;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class HideLoadingRunnable implements Runnable{
    public final LiteReaderView view;

    public HideLoadingRunnable(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (LiteReaderView.getLoadingLayout(view) != null) {
            LiteReaderView.getLoadingLayout(view).setVisibility(View.GONE);
        }
    }
}
