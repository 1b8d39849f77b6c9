/*
 * Connects a network task to the repository's callbacks. A result is cast to RewardAd2, delivered
 * to the ad callback and counted as adsuccess. A failure reaches the retry listener and is counted
 * as adfail plus adcontenterror. Both outcomes then report the request time.
 */
package novel.ad;

import app.novel.offline.VelroRaUtils;

import novel.flow.FlowRecord;
import net.TaskCallback;
import reward.RewardAd2;

public class AdRequestHandler implements TaskCallback {

    public final RetryCallback listener;
    public final FlowRecord adInfo;
    public final ResultCallback adCallback;

    public AdRequestHandler(VelroRaRepository repository,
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
        // A result of any other type throws ClassCastException before delivery or stats.
        RewardAd2 rewardAd = (RewardAd2) obj;
        adCallback.onResult(rewardAd);
        VelroRaUtils.reportBookAdStat("adsuccess");
        VelroRaUtils.reportAdRequestTime(adInfo);
    }
}
