/*
 * Failure callback that calls grantReward on the shared 4000 provider, which loads again while
 * remaining count is left.
 */
package novel.shelf;

import novel.ad.RetryCallback;

public class Reward4000FailureAdapter implements RetryCallback {
    @Override
    public void onFail() {
      RewardState4000.provider.grantReward();
    }

    public Reward4000FailureAdapter(RewardVideoProvider4000 provider) {}
}
