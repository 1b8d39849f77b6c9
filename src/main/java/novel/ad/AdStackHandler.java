package novel.ad;

import app.chapter.AdResponse;

import app.novel.offline.VelroRaUtils;

import novel.flow.FlowRecord;
import net.TaskCallback;

/**
 * Handles a stacked ad response. A response with an ad is pushed onto the repository's shared
 * pendingAds stack and passed to the ad callback. An empty one counts as a failure for the retry
 * listener.
 */
public class AdStackHandler implements TaskCallback {

    public final RetryCallback listener;
    public final FlowRecord adInfo;
    public final ResultCallback adCallback;

    public AdStackHandler(VelroRaRepository repository,
                          RetryCallback retryCallback,
                          FlowRecord adInfo,
                          ResultCallback adCallback) {
        this.listener = retryCallback;
        this.adInfo = adInfo;
        this.adCallback = adCallback;
    }

    @Override
    public void onFail() {
        listener.onFail();
        VelroRaUtils.reportBookAdStat("adfail");
        VelroRaUtils.reportBookAdStat("adcontenterror");
        VelroRaUtils.reportAdRequestTime(adInfo);
    }

    @Override
    public void onResult(Object obj) {
        AdResponse adResponse = (AdResponse) obj;
        if (adResponse.hasAd()) {
            VelroRaRepository.pendingAds.push(adResponse);
            adCallback.onResult(adResponse);
        } else {
            // This calls the listener, not this handler's onFail, so the adfail and adcontenterror
            // stats are not sent for an empty response.
            listener.onFail();
        }
        // Any arrived response is counted as adsuccess and timed, including one with no ad.
        VelroRaUtils.reportBookAdStat("adsuccess");
        VelroRaUtils.reportAdRequestTime(adInfo);
    }
}
