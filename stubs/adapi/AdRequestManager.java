// Stand-in for the reward-video ad SDK's request manager (adapi.AdRequestManager): there is no ad
// service here, so every request is answered "no ad" through the callback.
package adapi;

public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestAd(int adId, int timestamp, String pid, String token, AdCallback<AdRequestResult> callback) {
        if (callback != null) {
            callback.onFailure("no ad for " + adId);
        }
    }
}
