// Stand-in for the SJM ad SDK's voice (read-aloud task) ad listener.
package com.torrino.sjmsdk.ad;

public interface SjmVoliceAdListener {
    default void onSjmAdLoad() {
    }

    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdClose() {
    }

    default void onSjmAdShow() {
    }

    default void onSjmAdSuccess(int rewardExp, int stepNum, boolean isMultipleReward) {
    }

    default void onSjmVoiceComplete() {
    }

    // The reward shown for a step; the app answers it.
    default float onGetRewardInfo(int rewardExp, int stepNum) {
        return 0f;
    }
}
