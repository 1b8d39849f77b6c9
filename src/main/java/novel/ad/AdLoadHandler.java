/*
 * Turns a network task's result into repository callbacks. On success it casts the result to
 * RewardAd2, passes it on and records adsuccess. On failure it notifies the retry listener and
 * records adfail and adcontenterror. Either way the request time for the flow record is reported
 * last.
 */
package novel.ad;

import app.novel.offline.VelroRaUtils;

import novel.flow.FlowRecord;
import net.TaskCallback;
import reward.RewardAd2;

public class AdLoadHandler implements TaskCallback {

    public final RetryCallback listener;
    public final FlowRecord adInfo;
    public final ResultCallback adCallback;

    public AdLoadHandler(VelroRaRepository repository,
                         RetryCallback retryCallback,
                         FlowRecord adInfo,
                         ResultCallback adCallback) {
        this.listener = retryCallback;
        this.adInfo = adInfo;
        this.adCallback = adCallback;
    }

    @Override
    public void onFail() {
        // The listener is told before any stat is sent, so its retry starts regardless of
        // reporting.
        listener.onFail();
        VelroRaUtils.reportBookAdStat("adfail");
        VelroRaUtils.reportBookAdStat("adcontenterror");
        VelroRaUtils.reportAdRequestTime(adInfo);
    }

    @Override
    public void onResult(Object obj) {
        RewardAd2 rewardAd = (RewardAd2) obj;
        adCallback.onResult(rewardAd);
        VelroRaUtils.reportBookAdStat("adsuccess");
        VelroRaUtils.reportAdRequestTime(adInfo);
    }
}
