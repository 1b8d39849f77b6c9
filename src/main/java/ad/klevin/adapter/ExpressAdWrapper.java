/*
 * Adapts one already loaded NativeExpressAd to the SjmNativeAd interface so it can be handed to
 * callers that render it into their own container. The caller sets the size and registers its
 * interaction and video listeners, then calls render, which binds the SDK listeners, starts
 * rendering and puts the ad view into the given container. SDK interaction events are forwarded to
 * interactionListener and video events to videoPlayListener; each forward checks for null, so
 * either listener may be missing. The container passed to render is also what getExpressAdView
 * returns.
 */
package ad.klevin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeAd;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;

public class ExpressAdWrapper implements SjmNativeAd, NativeExpressAd.VideoAdListener {
    public static final String TAG = ExpressAdWrapper.class.getSimpleName();
    public NativeExpressAd expressAd;
    public Context context;
    public ViewGroup container;
    public FeedFullVideoAdInteractionListener interactionListener;
    public FeedVideoPlayListener videoPlayListener;
    public boolean initialized = false;
    public AdSize adSize;

    public ExpressAdWrapper(Context context, NativeExpressAd expressAd) {
        this.expressAd = expressAd;
        this.context = context;
        this.initialized = true;
    }

    /**
     * Should be called before render, which passes this value to the ad unchanged; if it was never
     * set, null is passed.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    @Override
    public void setExpressInteractionListener(FeedFullVideoAdInteractionListener feedExpressInteractionListener) {
        this.interactionListener = feedExpressInteractionListener;
    }

    @Override
    public void onSjmVideoPlayListener(FeedVideoPlayListener feedVideoPlayListener) {
        this.videoPlayListener = feedVideoPlayListener;
    }

    /**
     * Returns the container given to render, not the ad's own view, so it is null until render has
     * been called.
     */
    @Override
    public View getExpressAdView() {
        return container;
    }

    @Override
    public void render(ViewGroup viewGroup) {
        this.container = viewGroup;
        // Listeners are bound again on every call, replacing any bound by an earlier render.
        bindInteractionListener(expressAd);
        bindVideoListener(expressAd);
        expressAd.setAdSize(adSize);
        expressAd.setAutoPlayPolicy(1);
        expressAd.render();

        // If the ad view is already the container's first child, placement and the success report
        // are skipped, so repeated renders into one container report success once.
        if (this.container.getChildCount() > 0 && this.container.getChildAt(0) == expressAd.getAdView()) {
            return;
        } else {
            if (this.container.getChildCount() > 0) {
                this.container.removeAllViews();
            }
            // Detaches the ad view from any earlier parent, since ViewGroup.addView throws
            // IllegalStateException for a child that already has one.
            if (expressAd.getAdView().getParent() != null) {
                ((ViewGroup) expressAd.getAdView().getParent()).removeView(expressAd.getAdView());
            }
            this.container.addView(expressAd.getAdView());
            if (interactionListener != null) {
                // Reports success with fixed 1080 by 1920 values rather than a measured size; f
                // forwards whatever sizes the SDK passes.
                interactionListener.onRenderSuccess(getExpressAdView(), 1080f,
                        1920f);
            }
        }
    }

    /**
     * These SjmNativeAd methods do nothing here; events reach the caller only through the two
     * registered listeners.
     */
    @Override
    public void onSjmAdError(SjmAdError i) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void setCanInterruptVideoPlay(boolean openPlay) {

    }

    @Override
    public void onSjmAdShow() {

    }

    @Override
    public void onSjmAdClicked() {

    }

    @Override
    public void onSjmAdLoaded() {

    }

    public final void bindInteractionListener(NativeExpressAd ad) {
        ad.setInteractionListener(new NativeExpressAd.AdInteractionListener() {
            public void a(View view) {
                if (interactionListener != null) {
                    interactionListener.onAdClicked(getExpressAdView(), 0);
                }
            }

            // Empties and hides the container and reports the close only when it still holds a
            // view; the ad is destroyed in all cases.
            public void b(View view) {
                if (container != null && container.getChildCount() > 0) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    if (interactionListener != null) {
                        interactionListener.onSjmAdClose();
                    }
                }
                ad.destroy();
            }

            public void c(int i) {
                Log.d(TAG, "onAdDetailClosed, interactionType : " + i);
            }

            public void d(View view) {
                if (interactionListener != null) {
                    interactionListener.onAdShow(getExpressAdView(), 0);
                }
            }

            // Forwards the error code and message as an SjmAdError, then destroys the ad.
            public void e(View view, int error, String str) {
                Log.d(TAG, "onRenderFailed, error: " + error + ", msg: " + str);
                if (interactionListener != null) {
                    interactionListener.onRenderFail(getExpressAdView(), new SjmAdError(error, str));
                }
                ad.destroy();
            }

            public void f(View view, float f, float f2) {
                if (interactionListener != null) {
                    interactionListener.onRenderSuccess(getExpressAdView(), f, f2);
                }
            }
        });
    }

    /**
     * The wrapper itself is the video listener, so the a to g methods below receive the SDK's
     * video callbacks.
     */
    public final void bindVideoListener(NativeExpressAd ad) {
        ad.setVideoAdListener(this);
    }

    public void a(View view, long current, long duration) {
    }

    public void b(View view) {
    }

    public void c(View view) {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoCompleted();
        }
    }

    /**
     * The int extra becomes the message text: what 3 and extra 7 give SjmAdError(3, "7").
     */
    public void d(View view, int what, int extra) {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoError(new SjmAdError(what, extra + ""));
        }
    }

    public void e(View view) {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoInit();
        }
    }

    public void f(View view) {
        if (videoPlayListener != null) {
            videoPlayListener.onVideoPause();
        }
    }

    public void g(View view) {
    }

}
