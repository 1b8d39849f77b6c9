package ttsad;

import novel.ad.ResultCallback;
import reward.RewardAd2;

/**
 * The multi-role trial reward ad loaded: its video is shown.
 */
public class MultiRoleRewardHandler implements ResultCallback {
    @Override
    public void onResult(Object result) {
        RewardVideoStarter.start((RewardAd2) result, RewardVideoStarter.SOURCE_TTS_MULTI_ROLES);
    }
}
