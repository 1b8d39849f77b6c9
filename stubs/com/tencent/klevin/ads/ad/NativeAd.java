// Stand-in for the Klevin ad SDK's NativeAd. No ad network is reachable here: load reports "no ad".
package com.tencent.klevin.ads.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class NativeAd {
    public static final int NO_AD = 204;

    public String title;
    public String description;
    public String icon;
    public List<NativeImage> imageList = new ArrayList<>();
    public int mediaMode;
    public int ecpm;
    public int adViewWidth;
    public int adViewHeight;
    public int promotedType;
    private AdInteractionListener interactionListener;
    private VideoAdListener videoAdListener;

    public static void load(NativeAdRequest request, NativeAdLoadListener listener) {
        if (listener != null) {
            listener.onAdLoadError(NO_AD, "no ad for " + request.posId);
        }
    }

    public void registerAdInteractionViews(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }

    public void destroy() {
        interactionListener = null;
        videoAdListener = null;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<NativeImage> getImageList() {
        return imageList;
    }

    public int getMediaMode() {
        return mediaMode;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getIcon() {
        return icon;
    }

    public int getAdViewWidth() {
        return adViewWidth;
    }

    public int getAdViewHeight() {
        return adViewHeight;
    }

    public int getPromotedType() {
        return promotedType;
    }

    public interface NativeAdLoadListener {
        default void onAdLoadError(int code, String message) {
        }

        default void onLoadedObject(Object ads) {
        }
    }

    // a = clicked, b = status, c = error, d = shown, e = detail clicked.
    public interface AdInteractionListener {
        default void a(NativeAd ad, View view) {
        }

        default void b(NativeAd ad, int status) {
        }

        default void c(NativeAd ad, int code, String message) {
        }

        default void d(NativeAd ad) {
        }

        default void e(NativeAd ad, View view) {
        }
    }

    public interface VideoAdListener {
        default void a(long current, long duration) {
        }

        default void b(NativeAd ad) {
        }

        default void c(NativeAd ad) {
        }

        default void d(int what, int extra) {
        }

        default void e(NativeAd ad) {
        }

        default void f(NativeAd ad) {
        }

        default void g(NativeAd ad) {
        }
    }
}
