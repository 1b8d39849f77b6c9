// Stand-in for the SJM ad SDK's H5 content (task wall) listener.
package com.torrino.sjmsdk;

public interface SjmH5ContentListener {
    default void onGameExit(SjmUser user) {
    }

    default void onFinishTasks(SjmUser user, int wallet) {
    }

    default void onIntegralNotEnough(SjmUser user, int integralNeeded) {
    }

    default void onIntegralExpend(SjmUser user, int integralExpend) {
    }

    default void onSjmAdClick() {
    }

    default void onSjmAdReward(SjmUser user, int wallet) {
    }

    default void onSjmUserBehavior(String type) {
    }

    default void onSjmAdTradeId(String tradeId) {
    }

    default void onSjmAdLoaded(String id) {
    }

    default void onSjmAdReward(String id) {
    }
}
