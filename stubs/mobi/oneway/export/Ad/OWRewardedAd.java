// Stand-in for the Oneway ad SDK's OWRewardedAd. No ad network is reachable here: loading reports "no ad".
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

public class OWRewardedAd {
    private final String tagId;
    private final OWRewardedAdListener listener;
    private boolean ready;

    public OWRewardedAd(Activity activity, String tagId, OWRewardedAdListener listener) {
        this.tagId = tagId;
        this.listener = listener;
    }

    public void loadAd() {
        ready = false;
        if (listener != null) listener.c1(OnewaySdkError.NO_FILL, "no ad for " + tagId);
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity, String tag) {
        if (!ready && listener != null) listener.c1(OnewaySdkError.NOT_READY, "no ad loaded");
    }

    public void destory() {
        ready = false;
    }
}
