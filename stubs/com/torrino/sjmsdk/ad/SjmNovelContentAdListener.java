// Stand-in for the SJM ad SDK's novel content ad listener.
package com.torrino.sjmsdk.ad;

public interface SjmNovelContentAdListener {
    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdShow() {
    }

    default void onSjmAdClicked() {
    }

    default void onSjmNovelReadTime(long time) {
    }
}
