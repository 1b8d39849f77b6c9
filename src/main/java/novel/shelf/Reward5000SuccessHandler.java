/*
 * Success callback that casts the result to RewardAd2 and hands it to showRewardVideo on the
 * shared 5000 provider.
 */
package novel.shelf;

import novel.ad.ResultCallback;

import reward.RewardAd2;

public final class Reward5000SuccessHandler implements ResultCallback {
  @Override
  public void onResult(Object obj) {
    RewardAd2 ad = (RewardAd2) obj;
    RewardState5000.provider.showRewardVideo(ad);
  }
}
