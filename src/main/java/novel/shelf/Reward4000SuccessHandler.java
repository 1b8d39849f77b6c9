/*
 * Success callback that casts the result to RewardAd2 and hands it to showRewardVideo on the
 * shared 4000 provider.
 */
package novel.shelf;

import novel.ad.ResultCallback;

import reward.RewardAd2;

public final class Reward4000SuccessHandler implements ResultCallback {
  @Override
  public void onResult(Object obj) {
    RewardAd2 ad = (RewardAd2) obj;
    RewardState4000.provider.showRewardVideo(ad);
  }
}
