/*
 * Loads a single native express ad for one numeric position id and shows it inside autoScrollMenu,
 * reporting load, show, click, close and errors through the base feed adapter's Sjm callbacks.
 * loadAd builds a request from the builder prepared in the constructor and passes this object as
 * the load listener, so results come back through onLoadedObject or onAdError. onAdsLoaded
 * replaces any earlier ad, binds both listeners, sizes the ad from mCouponDetailTip and then
 * renders it. The ad on screen is kept in expressAd, and autoScrollMenu is shared with the close
 * handler, which empties and hides it.
 */
package ad.klevin.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import adbase.BaseFeedAdapter;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import java.util.List;

public class ExpressAdAdapter extends BaseFeedAdapter implements NativeExpressAd.NativeExpressAdLoadListener {

    public static final String TAG = ExpressAdAdapter.class.getSimpleName();
    public NativeExpressAdRequest.Builder requestBuilder;
    public NativeExpressAd expressAd;
    public int expressWidth = 300;
    public int expressHeight = 300;

    /**
     * The id string is parsed as a long, so a non-numeric id throws NumberFormatException here;
     * each request asks for one muted ad.
     */
    public ExpressAdAdapter(Activity activity, String str, SjmNativeExpressAdListener sjmNativeExpressAdListener, ViewGroup viewGroup) {
        super(activity, str, sjmNativeExpressAdListener, viewGroup);
        this.requestBuilder = new NativeExpressAdRequest.Builder();
        this.requestBuilder.setPosId(Long.parseLong(str)).setAdCount(1);

        this.requestBuilder.setMute(true);
    }

    @Override
    public void loadAd() {
        loadExpressAd();
    }

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);

    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // Keeps its own copy of the flag in layoutHelper after the base class has handled it.
        this.layoutHelper = z;
    }

    public void onAdsLoaded(List<NativeExpressAd> list) {

        // Destroys the previous ad before its reference is overwritten, so a reload does not leave
        // the old ad alive.
        if (expressAd != null) {
            expressAd.destroy();
        }
        // The close handler hides the container with GONE, so it has to be made visible again
        // before a new ad goes in.
        if (this.autoScrollMenu.getVisibility() != View.VISIBLE) {
            this.autoScrollMenu.setVisibility(View.VISIBLE);
        }
        if (this.autoScrollMenu.getChildCount() > 0) {
            this.autoScrollMenu.removeAllViews();
        }

        // Only the first ad is used; an empty list throws IndexOutOfBoundsException here, before
        // onSjmAdLoaded is reported.
        expressAd = list.get(0);
        onSjmAdLoaded();

        // Listeners, size and play policy are set before render so that callbacks raised during
        // rendering reach this adapter.
        bindInteractionListener(expressAd);
        bindVideoListener(expressAd);
        expressAd.setAdSize(computeAdSize());
        expressAd.setAutoPlayPolicy(1);

        // The ad view is attached to the container before render is called.
        this.autoScrollMenu.addView(expressAd.getAdView());
        expressAd.render();
    }

    public final void bindInteractionListener(NativeExpressAd ad) {
        ad.setInteractionListener(new NativeExpressAd.AdInteractionListener() {
            public void a(View view) {
                ExpressAdAdapter.this.onSjmAdClicked();
            }

            // Clears and hides the container and reports the close only when it still holds a
            // view, so a second call does not report twice; the ad is destroyed either way.
            public void b(View view) {
                if (ExpressAdAdapter.this.autoScrollMenu != null && ExpressAdAdapter.this.autoScrollMenu.getChildCount() > 0) {
                    ExpressAdAdapter.this.autoScrollMenu.removeAllViews();
                    ExpressAdAdapter.this.autoScrollMenu.setVisibility(View.GONE);
                    ExpressAdAdapter.this.notifyAdClosed();
                }

                ad.destroy();
            }

            public void c(int i) {
                Log.d(TAG, "onAdDetailClosed, interactionType : " + i);
            }

            public void d(View view) {
                ExpressAdAdapter.this.onSjmAdShow();
            }

            // Reports the render failure to the base adapter and then destroys the ad; the
            // container is left as it is.
            public void e(View view, int errorCode, String str) {
                Log.d(TAG, "onRenderFailed, error: " + errorCode + ", msg: " + str);
                ExpressAdAdapter.this.notifyRenderFailed();
                ad.destroy();
            }

            public void f(View view, float f, float f2) {
            }
        });
    }

    public final void bindVideoListener(NativeExpressAd ad) {

        // Each video callback here only writes a debug log; nothing is forwarded.
        ad.setVideoAdListener(new NativeExpressAd.VideoAdListener() {
            public void a(View view, long current, long duration) {
                Log.d(TAG, "onProgressUpdate current: " + current + ", duration: " + duration);
            }

            public void b(View view) {
                Log.d(TAG, "onVideoCached");
            }

            public void c(View view) {
                Log.d(TAG, "onVideoComplete");
            }

            public void d(View view, int errorCode, int errorMsg) {
                Log.d(TAG, "onVideoError what: " + errorCode + ", extra: " + errorMsg);
            }

            public void e(View view) {
                Log.d(TAG, "onVideoLoad");
            }

            public void f(View view) {
                Log.d(TAG, "onVideoPaused");
            }

            public void g(View view) {
                Log.d(TAG, "onVideoStartPlay");
            }
        });
    }

    /**
     * Casts the untyped result to a list; any other type throws ClassCastException.
     */
    public void onLoadedObject(Object ad) {
        onAdsLoaded((List) ad);
    }

    public final void loadExpressAd() {
        // Builds a fresh request from the shared builder on each call, so the settings made in the
        // constructor apply to every load.
        NativeExpressAd.load(this.requestBuilder.build(), this);
    }

    /**
     * Uses mCouponDetailTip's measured width and height where positive, else 375 wide and 0 high.
     * Example: a view measured 720 by 0 gives AdSize(720, 0); a null view gives AdSize(375, 0).
     */
    public final AdSize computeAdSize() {
        float dpi = 375f;
        float dpj = 0f;
        if (mCouponDetailTip != null) {
            if (this.mCouponDetailTip.getWidth() > 0) {
                dpi = mCouponDetailTip.getWidth();
            }

            if (mCouponDetailTip.getHeight() > 0) {
                dpj = mCouponDetailTip.getHeight();
            }
        }

        return new AdSize(dpi, dpj);
    }

    /**
     * Wraps the SDK error code and message into an SjmAdError for the base adapter.
     */
    public void onAdError(int i, String str) {
        onSjmAdError(new SjmAdError(i, str));
    }
}
