// Stand-in for the Klevin ad SDK's NativeExpressAd. No ad network is reachable here: load reports "no ad".
package com.tencent.klevin.ads.ad;

import android.view.View;

public class NativeExpressAd {
    public static final int NO_AD = 204;

    private View adView;
    private AdSize adSize;
    private int autoPlayPolicy;
    private AdInteractionListener interactionListener;
    private VideoAdListener videoAdListener;

    public static void load(NativeExpressAdRequest request, NativeExpressAdLoadListener listener) {
        if (listener != null) {
            listener.onAdError(NO_AD, "no ad for " + request.posId);
        }
    }

    public void destroy() {
        adView = null;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAutoPlayPolicy(int policy) {
        this.autoPlayPolicy = policy;
    }

    public View getAdView() {
        return adView;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.e(adView, NO_AD, "nothing to render");
        }
    }

    public void setInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public interface NativeExpressAdLoadListener {
        default void onAdError(int code, String message) {
        }

        default void onLoadedObject(Object ads) {
        }
    }

    // a = clicked, b = closed, c = detail closed, d = shown, e = render failed, f = rendered.
    public interface AdInteractionListener {
        default void a(View view) {
        }

        default void b(View view) {
        }

        default void c(int interactionType) {
        }

        default void d(View view) {
        }

        default void e(View view, int code, String message) {
        }

        default void f(View view, float width, float height) {
        }
    }

    public interface VideoAdListener {
        default void a(View view, long current, long duration) {
        }

        default void b(View view) {
        }

        default void c(View view) {
        }

        default void d(View view, int what, int extra) {
        }

        default void e(View view) {
        }

        default void f(View view) {
        }

        default void g(View view) {
        }

        default void e(View view, long current, long duration) {
        }

        default void h(View view, int what, int extra) {
        }

        default void i(View view) {
        }

        default void j(View view) {
        }

        default void k(View view) {
        }
    }
}
