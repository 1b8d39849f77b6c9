/*
 * Runs on the main thread when a fetch returns a null or invalid response, and hides the ad root
 * view if one exists.
 */
package bravelia;

import android.view.View;

public class HideTailAdOnFailB implements Runnable {
    public final AdDataCallback callback;
    public HideTailAdOnFailB(AdDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.host.adRootView != null) {
            callback.host.adRootView.setVisibility(View.GONE);
        }
    }
}
