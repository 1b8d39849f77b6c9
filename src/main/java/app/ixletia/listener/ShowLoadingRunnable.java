/*
 * Shows the reader's loading state. On first use it creates the loading overlay inside the loading
 * container, then makes the overlay background transparent. It shows the container and starts the
 * overlay with a callback that holds this runnable.
 */
package app.ixletia.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.example.novelaarmerge.R;

import app.reader.menu.LoadingOverlay2;

public class ShowLoadingRunnable implements Runnable {
    public final LiteReaderView view;

    public ShowLoadingRunnable(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        RelativeLayout loadingContainer = (RelativeLayout) view.findViewById(R.id.layoutLoadingContainer);
        // The overlay is stored back on the view, so it is created once and reused on later runs.
        if (LiteReaderView.getLoadingOverlay(view) == null) {
            LiteReaderView.setLoadingOverlay(view, new LoadingOverlay2(view.getContext(), loadingContainer));
        }
        short alpha = 0;
        short red = 0;
        short green = 0;
        short blue = 0;
        LoadingOverlay2 loadingOverlay = LiteReaderView.getLoadingOverlay(view);
        // All four channels are 0, so the background is fully transparent.
        int color = Color.argb(alpha, red, green, blue);
        if (null != loadingOverlay.overlay) {
            loadingOverlay.overlay.setBackgroundColor(color);
        }
        loadingContainer.setVisibility(View.VISIBLE);
        loadingOverlay.show(null, new LoadingCallback(this));
    }
}
