/*
 * Adapts a loaded ad back to a task callback: the raw result is cast to RewardAd2 and handed to
 * the delegate unchanged.
 */
package novel.ad;

import net.TaskCallback;
import reward.RewardAd2;

public class AdBannerCallback implements ResultCallback {
    public final TaskCallback delegate;

    public AdBannerCallback(AdDialogHandler adDialogHandler, TaskCallback taskCallback) {
        this.delegate = taskCallback;
    }

    @Override
    public void onResult(Object obj) {
        RewardAd2 rewardAd = (RewardAd2) obj;
        delegate.onResult(rewardAd);
    }
}
