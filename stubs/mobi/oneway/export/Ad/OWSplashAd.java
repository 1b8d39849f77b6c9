// Stand-in for the Oneway ad SDK's splash ad. No ad network is reachable here: loading reports "no ad".
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWSplashAd {
    private final String tagId;
    private final OWSplashAdListener listener;
    private final int timeoutMs;

    public OWSplashAd(Activity activity, String tagId, OWSplashAdListener listener, int timeoutMs) {
        this.tagId = tagId;
        this.listener = listener;
        this.timeoutMs = timeoutMs;
    }

    public void loadSplashAd() {
        if (listener != null) listener.l0(OnewaySdkError.NO_FILL, "no ad for " + tagId);
    }

    public void showSplashAd(ViewGroup container) {
        if (listener != null) listener.l0(OnewaySdkError.NOT_READY, "no ad loaded");
    }
}
