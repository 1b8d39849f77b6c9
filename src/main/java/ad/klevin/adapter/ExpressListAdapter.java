/*
 * Loads a requested number of native express ads for one position id, wraps each in an
 * ExpressAdWrapper sized from autoScrollMenu, and hands the whole list to mPayPreviewRoot.
 * Rendering is left to the receiver, which calls render on each wrapper. The builder is shared
 * across loads and only its ad count changes per call.
 */
package ad.klevin.adapter;

import android.app.Activity;

import adbase.BaseExpressListAdapter;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeAd;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.tencent.klevin.ads.ad.AdSize;
import com.tencent.klevin.ads.ad.NativeExpressAd;
import com.tencent.klevin.ads.ad.NativeExpressAdRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流 广告
 *
 */
public class ExpressListAdapter extends BaseExpressListAdapter implements NativeExpressAd.NativeExpressAdLoadListener {
    public static final String TAG = ExpressListAdapter.class.getSimpleName();
    public NativeExpressAdRequest.Builder requestBuilder;
    public List<SjmNativeAd> expressAds;
    public int adCount = 1;

    /**
     * A non-numeric id string throws NumberFormatException from parseLong.
     */
    public ExpressListAdapter(Activity activity, String str, SjmNativeExpressAdListListener sjmNativeExpressAdListListener) {
        super(activity, str, sjmNativeExpressAdListListener);
        this.requestBuilder = new NativeExpressAdRequest.Builder();
        this.requestBuilder.setPosId(Long.parseLong(str));

        this.requestBuilder.setMute(true);
    }

    @Override
    public void loadAdList(int i) {
        // The count is stored first because loadAds reads it when setting up the request.
        this.adCount = i;
        loadAds();
    }

    @Override
    public void setSize(SjmSize sjmSize) {
        super.setSize(sjmSize);

    }

    @Override
    public void setEnabled(boolean z) {
        super.setEnabled(z);
        // Keeps a copy of the flag in chapterName after the base class has handled it.
        this.chapterName = z;
    }

    public void onAdsLoaded(List<NativeExpressAd> list) {
        // A new list replaces the previous one on each load; an empty result still reports
        // onSjmAdLoaded and passes an empty list.
        expressAds = new ArrayList<>();
        for (NativeExpressAd expressAd : list) {
            ExpressAdWrapper expressAdWrapper = new ExpressAdWrapper(getActivity(), expressAd);
            // Size is measured once per ad at load time, so later layout changes are not reflected
            // in it.
            expressAdWrapper.setAdSize(computeAdSize());
            expressAds.add(expressAdWrapper);

        }
        onSjmAdLoaded();
        if (mPayPreviewRoot != null) {
            mPayPreviewRoot.onSjmNativeExpressAd(expressAds);
        }
    }

    public final void loadAds() {
        this.requestBuilder.setAdCount(this.adCount);
        NativeExpressAd.load(this.requestBuilder.build(), this);
    }

    /**
     * Positive width and height of autoScrollMenu are used, otherwise 375 and 0; a 1080 by 0 view
     * gives AdSize(1080, 0).
     */
    public final AdSize computeAdSize() {
        float dpi = 375f;
        float dpj = 0f;
        if (autoScrollMenu != null) {
            if (this.autoScrollMenu.getWidth() > 0) {
                dpi = autoScrollMenu.getWidth();
            }

            if (autoScrollMenu.getHeight() > 0) {
                dpj = autoScrollMenu.getHeight();
            }
        }

        return new AdSize(dpi, dpj);
    }

    public void onAdError(int i, String str) {
        super.onSjmAdError(new SjmAdError(i, str));
    }

    public void onLoadedObject(Object ad) {
        onAdsLoaded((List) ad);
    }
}
