/*
 * Failure callback that calls grantReward on the shared 4000 provider, retrying while count
 * remains.
 */
package novel.shelf;

import novel.ad.RetryCallback;

public final class Reward4000FailureHandler implements RetryCallback {
  @Override
  public void onFail() {
    RewardState4000.provider.grantReward();
  }
}
