/*
 * Hides the host's root view by setting it GONE, but only when the root view exists and isIllegal
 * holds for the host.
 */
package novel.banner;

import android.view.View;

public class HideBannerTask implements Runnable {

    public final AdDataCallback owner;

    public HideBannerTask(AdDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdViewProcessor host = owner.host;
        if (host.rootView != null && AdViewProcessor.isIllegal(host))
            owner.host.rootView.setVisibility(View.GONE);
    }
}
