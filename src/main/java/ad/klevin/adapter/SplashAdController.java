/*
 * Drives a Klevin splash ad through the base splash adapter. load and fetchAndShow both build a
 * request from the constructor's builder and pass this as the load listener. onSplashLoaded fires
 * loaded and rejects a null or invalid ad with error 8888. Unless loadOnly is set, it attaches the
 * splash view to adContainer at once. Otherwise renderInto attaches the stored ad after
 * super.renderInto runs. SDK interaction events go to the matching fire* callbacks.
 */
package ad.klevin.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;
import com.tencent.klevin.ads.ad.SplashAd;
import com.tencent.klevin.ads.ad.SplashAdRequest;

import adbase.BaseSplashAdapter;

public class SplashAdController extends BaseSplashAdapter implements SplashAd.SplashAdLoadListener, SplashAd.SplashAdListener {

    public SplashAdRequest.Builder requestBuilder;
    public SplashAd splashAd;
    public boolean fetching = false;

    public SplashAdController(Activity activity, SjmSplashAdListener listener, String posId, int timeout) {
        super(activity, listener, posId, timeout);
        requestBuilder = new SplashAdRequest.Builder();
        // timeout is taken in seconds and converted to milliseconds, e.g. 5 becomes 5000; posId
        // must parse as a long or construction throws.
        requestBuilder
                .setTimeOut(timeout * 1000)
                .setAdCount(1)
                .setPosId(Long.parseLong(posId));
    }

    public void onSplashLoaded(SplashAd splashAd) {
        // loaded fires before the ad is checked, so a null or invalid ad yields a loaded event
        // followed by an error.
        this.fireLoaded();
        this.splashAd = splashAd;

        if (this.splashAd == null || !this.splashAd.isValid()) {
            this.fireError(new SjmAdError(8888, "广告数据为空"));
            return;
        }

        if (this.loadOnly) return;

        // Registering this listener routes the ad's show, click, skip and close events to the
        // fire* methods below.
        this.splashAd.registerAdInteractionListener(this);
        View splashView = this.splashAd.getSplashView();
        replaceSplashView(splashView);
        this.adContainer.addView(splashView);
    }

    @Override
    public void renderInto(ViewGroup container) {
        super.renderInto(container);
        this.fetching = false;

        // Without a valid ad stored by an earlier load, nothing is rendered and no error is fired.
        if (this.splashAd == null || !this.splashAd.isValid())
            return;
        this.splashAd.registerAdInteractionListener(this);
        View splashView = this.splashAd.getSplashView();
        replaceSplashView(splashView);
        this.adContainer.addView(splashView);
    }

    @Override
    public void load() {
        super.load();
        SplashAdRequest adRequest = requestBuilder.build();
        SplashAd.load(adRequest, this);

    }

    @Override
    public void fetchAndShow(ViewGroup view) {
        super.fetchAndShow(view);
        Log.d("test", "SjmSplashAdApi.fetchAndShowIn");
        this.fetching = false;
        SplashAdRequest adRequest = requestBuilder.build();
        SplashAd.load(adRequest, this);
    }


    // Detaches the view from a previous frame parent and clears the ad container
    public final void replaceSplashView(View v) {
        // Only a FrameLayout parent is cleared, and of all its children, not just this view.
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            FrameLayout parent2 = (FrameLayout) parent;
            parent2.removeAllViews();
        }
        // Emptying adContainer leaves the splash view as its only child once it is added.
        this.adContainer.removeAllViews();
    }

    @Override
    public void onAdClick() {
        this.fireClick();
    }

    @Override
    public void onAdClosed() {
        this.fireClose();
    }

    @Override
    public void onAdLoadError(int code, String message) {
        this.fireError(new SjmAdError(code, message));
    }

    @Override
    public void onAdShow() {
        this.fireShow();
    }

    @Override
    public void onAdSkip() {
        this.fireSkip();
    }

    @Override
    public void p0() {
        // Completion is reported as finish; the code passed to n0 is ignored.
        this.fireFinish();
    }

    @Override
    public void o0(int i, String r) {
        super.fireError(new SjmAdError(i, r));
    }

    @Override
    public void n0(int i) {

    }

    @Override
    public void m(Object result) {
        // The untyped result must be a SplashAd, or the cast throws ClassCastException.
        this.onSplashLoaded((SplashAd) result);
    }
}
