// Stand-in for the SJM ad SDK's content (short video feed) listener.
package com.torrino.sjmsdk.ad;

import com.kwad.sdk.api.KsContentPage;

public interface SjmContentAdListener {
    default void onSjmAdError(SjmAdError error) {
    }

    default void onVideoPlayStart(KsContentPage.ContentItem item) {
    }

    default void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
    }

    default void onVideoPlayResume(KsContentPage.ContentItem item) {
    }

    default void onVideoPlayPaused(KsContentPage.ContentItem item) {
    }

    default void onVideoPlayCompleted(KsContentPage.ContentItem item) {
    }

    default void onPagePause(KsContentPage.ContentItem item) {
    }

    default void onPageResume(KsContentPage.ContentItem item) {
    }

    default void onPageEnter(KsContentPage.ContentItem item) {
    }

    default void onPageLeave(KsContentPage.ContentItem item) {
    }
}
