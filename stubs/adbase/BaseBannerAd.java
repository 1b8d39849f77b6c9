// Stand-in for the SJM ad SDK's banner adapter base: the banner container and listener forwarding.
package adbase;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;

public abstract class BaseBannerAd extends SjmAdapterBase {
    public final SjmBannerAdListener listener;
    public ViewGroup autoScrollMenu;
    public boolean isLayoutHelper;
    public float mTitleLite;
    public int fontMenu;

    public BaseBannerAd(Activity activity, String posId, SjmBannerAdListener listener) {
        super(activity, posId);
        this.listener = listener;
    }

    public BaseBannerAd(Activity activity, String posId, SjmBannerAdListener listener, ViewGroup container) {
        this(activity, posId, listener);
        this.container = container;
        this.autoScrollMenu = container;
    }

    @Override
    public void setContainer(ViewGroup container) {
        super.setContainer(container);
        this.autoScrollMenu = container;
    }

    public void renderAd() {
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

    public void onSjmAdClosed() {
        if (listener != null) listener.onSjmAdClosed();
    }
}
