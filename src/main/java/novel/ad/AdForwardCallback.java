/*
 * Casts a loaded reward ad to RewardAd2 and hands it to the wrapped task callback; AdDialogHandler
 * uses it for the chapter-end reward load.
 */
package novel.ad;

import net.TaskCallback;
import reward.RewardAd2;

public class AdForwardCallback implements ResultCallback {
    
    public final TaskCallback delegate;

    public AdForwardCallback(AdDialogHandler adDialogHandler, TaskCallback taskCallback) {
        this.delegate = taskCallback;
    }

    @Override
    public void onResult(Object obj) {
        RewardAd2 rewardAd = (RewardAd2) obj;
        delegate.onResult(rewardAd);
    }
}
