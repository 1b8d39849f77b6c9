package callback;

/**
 * Told the outcome of a reward video: the reward state and an extra code.
 */
public interface RewardCallback {
    void onResult(int state, int code);
}
