/*
 * Runs on the main thread after a failed fetch and hides the ad root view, which may still be null
 * if makeAdView never inflated one.
 */
package bravelia;

import android.view.View;

public class HideTailAdOnFailA implements Runnable {

    public final AdDataCallback callback;

    public HideTailAdOnFailA(AdDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.host.adRootView != null) {
            callback.host.adRootView.setVisibility(View.GONE);
        }
    }
}
