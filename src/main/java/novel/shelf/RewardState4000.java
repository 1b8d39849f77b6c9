/*
 * Shared static state for the 4000 reward flow: the provider the callbacks call into, and the load
 * attempts left, which grantReward decrements.
 */
package novel.shelf;

import net.TaskCallback;

import reward.RewardAd2;

public abstract class RewardState4000 {
  public static TaskCallback<RewardAd2> provider= new RewardVideoProvider4000();
  public static int remainingCount;
}
