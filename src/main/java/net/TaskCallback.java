package net;

/**
 * Callback of a network task, called on the main thread. Callers name the steps in several ways;
 * each success name falls through to the next (onSuccess, onResult, onDataLoaded, onDataParsed) and
 * so does each failure name (onFailure, onFail, onError, onLoadError, onDataFailed), so an
 * implementer overrides the one it names. onFinish follows either.
 */
public interface TaskCallback<T> {
    default void onSuccess(T result) {
        onResult(result);
    }

    default void onResult(T result) {
        onDataLoaded(result);
    }

    default void onDataLoaded(T result) {
        onDataParsed(result);
    }

    default void onDataParsed(T result) {
    }

    default void onFailure() {
        onFail();
    }

    default void onFail() {
        onError();
    }

    default void onError() {
        onLoadError();
    }

    default void onLoadError() {
        onDataFailed();
    }

    default void onDataFailed() {
    }

    default void onFinish() {
    }

    /** Reward callbacks: show the loaded reward video. */
    default void showRewardVideo(Object ad) {
    }

    /** Reward callbacks: spend one reward count and load again. */
    default void grantReward() {
    }
}
