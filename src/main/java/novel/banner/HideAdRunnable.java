/*
 * Main-thread task posted by renderAd after a failed render. It hides the root view, but only when
 * the root view exists and the processor is illegal.
 */
package novel.banner;

import android.view.View;

public class HideAdRunnable implements Runnable {
    public final AdViewProcessor host;

    public void run() {
        if (this.host.rootView == null || !AdViewProcessor.isIllegal(this.host)) {
            return;
        }
        this.host.rootView.setVisibility(View.GONE);
    }

    public HideAdRunnable(AdViewProcessor adViewProcessor) {
        this.host = adViewProcessor;
    }
}
