/*
 * Failure callback that calls grantReward on the shared 5000 provider, which loads again while
 * remaining count is left.
 */
package novel.shelf;

import novel.ad.RetryCallback;

// 回调适配器
public class Reward5000FailureAdapter implements RetryCallback {
  @Override
  public void onFail() {
    RewardState5000.provider.grantReward();
  }

  public Reward5000FailureAdapter(RewardVideoProvider5000 provider) {}
}
