/*
 * Routes a network task's outcome to the repository. A success casts the result to RewardAd2 for
 * the ad callback and sends the adsuccess stat. A failure calls the retry listener and sends the
 * adfail and adcontenterror stats. The request time for the flow record is reported on both paths.
 */
package novel.ad;

import app.novel.offline.VelroRaUtils;

import novel.flow.FlowRecord;
import net.TaskCallback;
import reward.RewardAd2;

public class AdResultHandler implements TaskCallback {

    public final RetryCallback listener;
    public final FlowRecord adInfo;
    public final ResultCallback adCallback;

    public AdResultHandler(VelroRaRepository repository, RetryCallback retryCallback, FlowRecord adInfo, ResultCallback adCallback) {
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
        RewardAd2 adResponse = (RewardAd2) obj;
        adCallback.onResult(adResponse);
        VelroRaUtils.reportBookAdStat("adsuccess");
        VelroRaUtils.reportAdRequestTime(adInfo);
    }
}
