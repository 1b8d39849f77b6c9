/*
 * Success callback that casts the loaded result to RewardAd2 and passes it to the shared 5000
 * provider's showRewardVideo; a result of any other type throws ClassCastException.
 */
package novel.shelf;

import novel.ad.ResultCallback;

import reward.RewardAd2;

//回调适配器
public class Reward5000SuccessAdapter implements ResultCallback {
  @Override
  public void onResult(Object obj) {
    RewardAd2 ad = (RewardAd2) obj;
    RewardState5000.provider.showRewardVideo(ad);

  }

  public Reward5000SuccessAdapter(RewardVideoProvider5000 provider) {}
}
