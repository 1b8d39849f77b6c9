// Stand-in for the SJM ad SDK's reward video listener.
package com.torrino.sjmsdk.ad;

public interface SjmRewardVideoAdListener {
    default void onSjmAdLoaded(String id) {
    }

    default void onSjmAdExpose() {
    }

    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdShowError(SjmAdError error) {
    }

    default void onSjmAdShow() {
    }

    default void onSjmAdVideoCached() {
    }

    default void onSjmAdVideoComplete() {
    }

    default void onSjmAdClose() {
    }

    default void onSjmAdClick() {
    }

    default void onSjmAdTradeId(String tradeId, String key, boolean verified) {
    }

    default void onSjmAdReward(String id, String key) {
    }
}
