// Stand-in for the SJM ad SDK's SjmNativeAd: one loaded express ad that renders into a container.
package com.torrino.sjmsdk.ad;

import android.view.View;
import android.view.ViewGroup;

public interface SjmNativeAd {
    void render(ViewGroup container);

    View getExpressAdView();

    void setExpressInteractionListener(FeedFullVideoAdInteractionListener listener);

    void onSjmVideoPlayListener(FeedVideoPlayListener listener);

    default void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    default void onResume() {
    }

    default void onSjmAdError(SjmAdError error) {
    }

    default void onSjmAdShow() {
    }

    default void onSjmAdClicked() {
    }

    default void onSjmAdLoaded() {
    }

    interface FeedFullVideoAdInteractionListener {
        default void onRenderSuccess(View view, float width, float height) {
        }

        default void onRenderFail(View view, SjmAdError error) {
        }

        default void onAdClicked(View view, int type) {
        }

        default void onAdShow(View view, int type) {
        }

        default void onSjmAdClose() {
        }
    }

    interface FeedVideoPlayListener {
        default void onVideoInit() {
        }

        default void onVideoPause() {
        }

        default void onVideoCompleted() {
        }

        default void onVideoError(SjmAdError error) {
        }
    }
}
