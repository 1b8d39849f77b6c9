/*
 * Hides the loading container and then calls a() on h1's result, but only when h1 returns
 * non-null.
 */
package app.ixletia.listener;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.example.novelaarmerge.R;

public class LoadingHideRunnable implements Runnable {
    public final LiteReaderView readerView;

    public LoadingHideRunnable(LiteReaderView view) {
        this.readerView = view;
    }

    @Override
    public void run() {
        if (LiteReaderView.h1(readerView) != null) {
            // The cast and the setVisibility call below require the view's layout to contain
            // layoutLoadingContainer as a RelativeLayout.
            RelativeLayout loadingContainer = (RelativeLayout) readerView.findViewById(R.id.layoutLoadingContainer);
            int i = View.GONE;
            loadingContainer.setVisibility(i);
            LiteReaderView.h1(readerView).a();
        }
    }
}
