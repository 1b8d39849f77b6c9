package reward;

/**
 * Where a reward ad was offered; ENTRANCE is the reward-ad entrance of the web pages.
 */
public enum RewardScene {
    ENTRANCE
}
