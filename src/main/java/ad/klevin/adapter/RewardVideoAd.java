/*
 * Adapts a Klevin reward ad to the base adapter's fire* callbacks. loadAd builds a request from
 * the builder prepared in the constructor and passes this as the load listener. A load through
 * onRewardAdLoaded, m or a1 stores the ad and sets loaded. show and showAd proceed only after
 * isReady confirms both flags. SDK show, click, close and completion events are forwarded to
 * matching callbacks, while skip and X0 are ignored.
 */
package ad.klevin.adapter;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;
import com.tencent.klevin.ads.ad.RewardAd;
import com.tencent.klevin.ads.ad.RewardAdRequest;

import adbase.AdAdapterBase;

public class RewardVideoAd extends AdAdapterBase implements RewardAd.RewardAdLoadListener, RewardAd.RewardAdListener {

    public RewardAdRequest.Builder requestBuilder;
    public RewardAd rewardAd;
    public boolean loaded = false;

    public RewardVideoAd(Activity activity, String posId, SjmRewardVideoAdListener listener, boolean autoMute) {
        super(activity, posId, listener, autoMute);
        requestBuilder = new RewardAdRequest.Builder();
        // posId must parse as a decimal long or the constructor throws NumberFormatException; each
        // request asks for one ad with reward time 30 and the given mute setting.
        requestBuilder.autoMute(autoMute).setRewardTime(30).setPosId(Long.parseLong(posId)).setAdCount(1);
    }

    @Override
    public long getCacheTime() {
        return 0;
    }

    /**
     * Storing the ad and setting loaded together make isReady return true.
     */
    public void onRewardAdLoaded(RewardAd rAd) {
        this.rewardAd = rAd;
        loaded = true;
        this.fireLoaded();
    }

    @Override
    public void onAdShow() {
        // Each SDK show is reported both as a show and as an exposure.
        this.fireShow();
        this.fireExpose();
    }


    @Override
    public void onAdLoadError(int code, String message) {
        this.fireError(new SjmAdError(code, message));
    }

    @Override
    public void onVideoComplete() {
        this.fireVideoComplete();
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
    public void onAdSkip() {
    }

    @Override
    public void release() {
        if (rewardAd != null) {
            // Only the reference is dropped; loaded stays true, so isReady then fails on the null
            // ad and fires a show error.
            this.rewardAd = null;
        }

    }

    @Override
    public void show() {
        if (!isReady()) return;
        // Setting the listener just before showing routes the ad's show, click and close events
        // back to this adapter.
        this.rewardAd.setListener(this);
        rewardAd.show();
        this.onShown();
    }

    @Override
    public boolean needsLoad() {
        return false;
    }

    @Override
    public void loadAd() {
        // Clearing loaded first makes isReady fail until the new load reports back, even if an
        // older ad is still held.
        this.loaded = false;
        RewardAdRequest adRequest = requestBuilder.build();
        RewardAd.load(adRequest, this);
    }

    @Override
    public void showAd(Activity activity) {
        if (!isReady()) return;
        this.rewardAd.setListener(this);
        this.rewardAd.show();
        this.onShown();
    }

    // Reports a show error when the ad has not been loaded yet
    public final boolean isReady() {
        if (this.loaded && this.rewardAd != null) {
            return true;
        }
        this.fireShowError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
        return false;
    }

    @Override
    public void a1(RewardAd ad) {
        // Marks the ad ready like a normal load, but fires a cached event with cacheData instead
        // of a loaded event.
        rewardAd = ad;
        loaded = true;
        this.fireAdCached(this.cacheData);
    }

    @Override
    public void Z0() {
        this.fireResult(this.resultData);
    }

    @Override
    public void Y0(int i, String r) {
        super.fireError(new SjmAdError(i, r));
    }

    @Override
    public void X0(int i) {

    }

    @Override
    public void m(Object result) {
        // The untyped result must be a RewardAd, or the cast throws ClassCastException.
        this.onRewardAdLoaded((RewardAd) result);
    }

}
