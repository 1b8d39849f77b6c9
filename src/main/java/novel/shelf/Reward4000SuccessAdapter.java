/*
 * Success callback that casts the loaded result to RewardAd2 and passes it to the shared 4000
 * provider's showRewardVideo; a result of any other type throws ClassCastException.
 */
package novel.shelf;

import novel.ad.ResultCallback;

import reward.RewardAd2;

//回调适配器
public class Reward4000SuccessAdapter implements ResultCallback {
    @Override
    public void onResult(Object obj) {
      RewardAd2 ad = (RewardAd2) obj;
      RewardState4000.provider.showRewardVideo(ad);
    }

    public Reward4000SuccessAdapter(RewardVideoProvider4000 provider) {}
}
