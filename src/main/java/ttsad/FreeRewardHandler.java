package ttsad;

import novel.ad.ResultCallback;
import reward.RewardAd2;

/**
 * The free-listening reward ad loaded: its video is shown.
 */
public class FreeRewardHandler implements ResultCallback {
    @Override
    public void onResult(Object result) {
        RewardVideoStarter.start((RewardAd2) result, RewardVideoStarter.SOURCE_TTS);
    }
}
