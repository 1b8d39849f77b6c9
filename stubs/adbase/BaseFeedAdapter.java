// Stand-in for the SJM ad SDK's native express (feed) adapter base: the container and listener forwarding.
package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

public abstract class BaseFeedAdapter extends SjmAdapterBase {
    public final SjmNativeExpressAdListener listener;
    public ViewGroup autoScrollMenu;
    public ViewGroup adContainer;
    public ViewGroup mCouponDetailTip;
    public SjmSize size;
    public boolean layoutHelper;
    public boolean enabled;

    public BaseFeedAdapter(Activity activity, String posId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, posId);
        this.listener = listener;
        this.container = container;
        this.autoScrollMenu = container;
        this.adContainer = container;
        this.mCouponDetailTip = container;
    }

    public void loadAd() {
        load();
    }

    public void load() {
    }

    public void setSize(SjmSize size) {
        this.size = size;
    }

    public void loadWithSize(SjmSize size) {
        setSize(size);
        load();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onSjmAdLoaded() {
        if (listener != null) listener.onSjmAdLoaded();
    }

    public void onSjmAdError(SjmAdError error) {
        if (listener != null) listener.onSjmAdError(error);
    }

    public void onSjmAdShow() {
        if (listener != null) listener.onSjmAdShow();
    }

    public void onSjmAdClicked() {
        if (listener != null) listener.onSjmAdClicked();
    }

    public void notifyAdClosed() {
        if (listener != null) listener.onSjmAdClosed();
    }

    public void notifyRenderFailed() {
        onSjmAdError(new SjmAdError(SjmAdError.NO_AD, "render failed"));
    }
}
