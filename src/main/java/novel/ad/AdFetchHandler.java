/*
 * Bridges a network task's outcome to the repository's callbacks. A RewardAd2 result goes to the
 * ad callback with a success stat, and a failure goes to the retry listener with fail and
 * content-error stats. Both paths end by reporting the request time.
 */
package novel.ad;

import app.novel.offline.VelroRaUtils;

import novel.flow.FlowRecord;
import net.TaskCallback;
import reward.RewardAd2;

public class AdFetchHandler implements TaskCallback {

    public final RetryCallback listener;
    public final FlowRecord adInfo;
    public final ResultCallback adCallback;

    public AdFetchHandler(VelroRaRepository repository,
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
        RewardAd2 rewardAd = (RewardAd2) obj;
        // The ad is delivered before the stats, so a callback that throws skips the success stat
        // and the timing.
        adCallback.onResult(rewardAd);
        VelroRaUtils.reportBookAdStat("adsuccess");
        VelroRaUtils.reportAdRequestTime(adInfo);
    }
}
