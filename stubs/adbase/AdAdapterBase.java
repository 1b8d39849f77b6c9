// Stand-in for the SJM ad SDK's reward video adapter base: load/show state and listener forwarding.
package adbase;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;

public abstract class AdAdapterBase extends SjmAdapterBase {
    public final SjmRewardVideoAdListener listener;
    public final boolean autoMute;
    public String mTitleLite;
    public Object cacheData;
    public Object resultData;
    public boolean shown;

    public AdAdapterBase(Activity activity, String posId, SjmRewardVideoAdListener listener, boolean autoMute) {
        super(activity, posId);
        this.listener = listener;
        this.autoMute = autoMute;
        this.mTitleLite = posId;
    }

    public long getCacheTime() {
        return 0;
    }

    public long getDurationMs() {
        return 0;
    }

    public boolean needsLoad() {
        return !shown;
    }

    public boolean canShowWithoutLoad() {
        return false;
    }

    public void loadAd() {
        reset();
    }

    public void reset() {
    }

    public void show() {
    }

    public void showAd(Activity activity) {
        show();
    }

    public void release() {
    }

    public void destroyAd() {
        release();
    }

    public void onShown() {
        shown = true;
    }

    public void markAdShown() {
        onShown();
    }

    public void onSjmAdLoaded(String posId) {
        if (listener != null) listener.onSjmAdLoaded(posId);
    }

    public void onSjmAdReady() {
    }

    public void onSjmAdError(SjmAdError error) {
        if (listener != null) listener.onSjmAdError(error);
    }

    public void onSjmAdShow() {
        if (listener != null) listener.onSjmAdShow();
    }

    public void onSjmAdClick() {
        if (listener != null) listener.onSjmAdClick();
    }

    public void onSjmAdClose() {
        if (listener != null) listener.onSjmAdClose();
    }

    public void onSjmAdReward(String posId) {
        if (listener != null) listener.onSjmAdReward(posId, null);
    }

    public void onSjmAdVideoComplete() {
        if (listener != null) listener.onSjmAdVideoComplete();
    }

    public void fireLoaded() {
        onSjmAdLoaded(posId);
    }

    public void fireAdCached(Object data) {
        if (listener != null) listener.onSjmAdVideoCached();
    }

    public void fireResult(Object data) {
        onSjmAdReward(posId);
    }

    public void fireShow() {
        onSjmAdShow();
    }

    public void fireExpose() {
        if (listener != null) listener.onSjmAdExpose();
    }

    public void fireError(SjmAdError error) {
        onSjmAdError(error);
    }

    public void fireShowError(SjmAdError error) {
        if (listener != null) listener.onSjmAdShowError(error);
    }

    public void fireVideoComplete() {
        onSjmAdVideoComplete();
    }

    public void fireClick() {
        onSjmAdClick();
    }

    public void fireClose() {
        onSjmAdClose();
    }
}
