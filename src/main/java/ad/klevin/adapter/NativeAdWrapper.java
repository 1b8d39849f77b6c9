/*
 * Exposes one loaded NativeAd through the NativeAdSource interface. Text, image and size getters
 * read straight from the SDK ad, while several app and video getters return fixed values.
 * bindAdToView registers the container and given views with the SDK and forwards click, error and
 * shown events to eventListener; bindMediaView forwards video events to the listener passed in.
 * eventListener is read when an event fires, so setNativeAdEventListener may be called before or
 * after binding.
 */
package ad.klevin.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import natives.NativeAdSource;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.natives.SjmMediaView;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdContainer;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdEventListener;
import com.torrino.sjmsdk.ad.natives.SjmNativeAdMediaListener;
import com.tencent.klevin.ads.ad.NativeAd;
import com.tencent.klevin.ads.ad.NativeImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告
 * 原生广告封装类
 */
public class NativeAdWrapper implements NativeAdSource {
    public boolean interactionEnabled = false;
    public NativeAd nativeAd;
    public SjmNativeAdEventListener eventListener;
    public SjmNativeAdMediaListener mediaListener;

    public void setInteractionEnabled(boolean z) {
        this.interactionEnabled = z;
    }

    public NativeAdWrapper(NativeAd ad) {
        this.nativeAd = ad;
    }


    @Override
    public void resume() {

    }

    @Override
    public void bindAdToView(Context context, SjmNativeAdContainer nativeAdContainer, FrameLayout.LayoutParams layoutParams, List<View> list) {
        // The container and the views in list are registered together with one interaction
        // listener.
        this.nativeAd.registerAdInteractionViews(nativeAdContainer, list, new NativeAd.AdInteractionListener() {
            public void a(NativeAd nativeAd, View view) {
                if (eventListener != null) {
                    eventListener.onSjmAdClicked();
                }
            }

            // b and e do nothing in this wrapper.
            public void b(NativeAd nativeAd, int i) {

            }

            // The SDK error code and message are forwarded unchanged as an SjmAdError.
            public void c(NativeAd nativeAd, int i, String s) {
                if (eventListener != null) {
                    eventListener.onSjmAdError(new SjmAdError(i, s));
                }

            }

            public void d(NativeAd nativeAd) {
                if (eventListener != null) {
                    eventListener.onSjmAdShown();
                }
            }

            public void e(NativeAd nativeAd, View view) {

            }
        });
    }

    @Override
    public void bindMediaView(SjmMediaView sjmMediaView, final SjmNativeAdMediaListener sjmNativeAdMediaListener) {
        this.mediaListener = sjmNativeAdMediaListener;
        this.nativeAd.setVideoAdListener(new NativeAd.VideoAdListener() {
            // Passes the second value cast to int as the loaded figure; values above
            // Integer.MAX_VALUE wrap around.
            public void a(long l2, long l3) {
                if (sjmNativeAdMediaListener != null) {
                    sjmNativeAdMediaListener.onSjmVideoLoaded((int) l3);
                }
            }

            // Reports loaded with 0, as no figure is passed to this callback.
            public void b(NativeAd nativeAd) {
                if (sjmNativeAdMediaListener != null) {
                    sjmNativeAdMediaListener.onSjmVideoLoaded(0);
                }
            }

            public void c(NativeAd nativeAd) {
                if (sjmNativeAdMediaListener != null) {
                    sjmNativeAdMediaListener.onSjmVideoCompleted();
                }
            }

            // The second code becomes the message text: (5, 12) gives SjmAdError(5, "12").
            public void d(int i, int i2) {
                if (sjmNativeAdMediaListener != null) {
                    sjmNativeAdMediaListener.onSjmVideoError(new SjmAdError(i, i2 + ""));
                }
            }

            public void e(NativeAd nativeAd) {
                if (sjmNativeAdMediaListener != null) {
                    sjmNativeAdMediaListener.onSjmVideoReady();
                }
            }

            public void f(NativeAd nativeAd) {
                if (sjmNativeAdMediaListener != null) {
                    sjmNativeAdMediaListener.onSjmVideoPause();
                }
            }

            public void g(NativeAd nativeAd) {
                if (sjmNativeAdMediaListener != null) {
                    sjmNativeAdMediaListener.onSjmVideoStart();
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Checks for a null ad before destroying it.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
    }

    @Override
    public String getTitle() {
        return nativeAd.getTitle();
    }

    @Override
    public String getDesc() {
        return nativeAd.getDescription();
    }

    @Override
    public List<String> getImgList() {
        // Builds a new list on each call, one URL per image in the SDK's order.
        List<String> desc = new ArrayList<>();
        for (NativeImage nativeImage : nativeAd.getImageList()) {
            desc.add(nativeImage.getImageUrl());
        }
        return desc;
    }

    @Override
    public int getAdPatternType() {
        // Media mode 1004 or 1002 maps to pattern 2; every other mode maps to 1.
        if (nativeAd.getMediaMode() == 1004 || nativeAd.getMediaMode() == 1002) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getECPM() {
        return nativeAd.getECPM();
    }

    @Override
    public String getECPMLevel() {
        return "";
    }

    @Override
    public String getImgUrl() {
        // Falls back to the icon URL when there are no images; an ad with two images returns the
        // first image's URL.
        if (getImgList() != null && getImgList().size() > 0) {
            return getImgList().get(0);
        }
        return nativeAd.getIcon();
    }

    @Override
    public int getPictureWidth() {
        return nativeAd.getAdViewWidth();
    }

    @Override
    public int getPictureHeight() {
        return nativeAd.getAdViewHeight();
    }

    @Override
    public boolean isAppAd() {
        // True only for promoted type 1.
        if (nativeAd.getPromotedType() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public String getIconUrl() {
        return nativeAd.getIcon();
    }

    /**
     * getProgress down to getDownloadCount, like getECPMLevel and getCTAText, return fixed values
     * rather than data from the ad.
     */
    @Override
    public int getProgress() {
        return 1;
    }

    @Override
    public String getCTAText() {
        return "";
    }

    @Override
    public int getAppScore() {
        return 0;
    }

    @Override
    public int getAppStatus() {
        return 1;
    }

    @Override
    public int getVideoDuration() {
        return 0;
    }

    @Override
    public double getAppPrice() {
        return 0;
    }

    @Override
    public long getDownloadCount() {
        return 1;
    }

    @Override
    public void setNativeAdEventListener(SjmNativeAdEventListener sjmNativeAdEventListener) {
        // Stored for the interaction callbacks registered in bindAdToView, which read it at event
        // time.
        this.eventListener = sjmNativeAdEventListener;
    }
}
