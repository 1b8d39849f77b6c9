/*
 * Hides the ad root view when handleAdData adds no type 1 ad; the null check covers a root that
 * makeAdView never inflated.
 */
package bravelia;

import android.view.View;

public class HideAdViewRunnable implements Runnable {
    public final BraveLiaController host;
    public HideAdViewRunnable(BraveLiaController host) {
        this.host = host;
    }
    @Override
    public void run() {
        if (host.adRootView != null) {
            host.adRootView.setVisibility(View.GONE);
        }
    }
}
