// Stand-in for the Oneway ad SDK's OWInterstitialImageAd. No ad network is reachable here: loading reports "no ad".
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWInterstitialImageAd {
    private final String tagId;
    private final OWInterstitialImageAdListener listener;
    private boolean ready;

    public OWInterstitialImageAd(Activity activity, String tagId, OWInterstitialImageAdListener listener) {
        this.tagId = tagId;
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        if (listener != null) listener.k0(OnewaySdkError.NO_FILL, "no ad for " + tagId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, String tag) {
        if (!ready && listener != null) listener.k0(OnewaySdkError.NOT_READY, "no ad loaded");
    }

    public void destory() {
        ready = false;
    }
}
