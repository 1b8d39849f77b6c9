/*
 * Shows one Oneway native feed ad inside a caller-supplied container. The constructor creates the
 * OWFeedAd for the tag id, and load starts the fetch with this object as listener. The SDK's
 * callbacks then drive the base listener: h0 builds and shows the view when ads arrive, i0 and k0
 * report clicks and impressions, and j0 reports failures.
 */
package app.ads.oneway;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrino.sjmdaly.R;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

import adbase.BaseFeedAdapter;

import java.util.List;

import mobi.oneway.export.Ad.OWFeedAd;
import mobi.oneway.export.AdListener.feed.OWFeedAdEventListener;
import mobi.oneway.export.AdListener.feed.OWFeedAdListener;
import mobi.oneway.export.enums.OnewaySdkError;
import mobi.oneway.export.feed.IFeedAd;

import sjm.xuitls.x;

public class OnewayFeedAdapter extends BaseFeedAdapter implements OWFeedAdEventListener, OWFeedAdListener {
    public static final String TAG = OnewayFeedAdapter.class.getSimpleName();
    public OWFeedAd feedAd;
    public boolean loading;

    public OnewayFeedAdapter(Activity activity, String tagId, SjmNativeExpressAdListener listener, ViewGroup container) {
        super(activity, tagId, listener, container);
        feedAd = new OWFeedAd(getActivity(), tagId);
    }

    @Override
    public void load() {
        loadFeed();
    }

    @Override
    public void loadWithSize(SjmSize size) {
        super.loadWithSize(size);
    }

    public final void loadFeed() {
        loading = true;
        try {
            // Anything thrown by load is caught and dropped here, so such a failure reaches the
            // listener through no callback.
            feedAd.load(this);
        } catch (Exception e) {
        }
    }

    /**
     * Gets the loaded ads and renders only the first one, using the title, icon and first image,
     * in the inflated sjm_oneway_feed_ad layout.
     */
    @Override
    public void h0(List<IFeedAd> list) {
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }

        // An empty list, or an ad with no images, makes get(0) throw before anything is shown.
        IFeedAd ad = list.get(0);
        onSjmAdLoaded();
        LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
        View adView = mLayoutInflater.inflate(R.layout.sjm_oneway_feed_ad, null);
        TextView title = adView.findViewById(R.id.sjm_onewaytv_title);
        ImageView logoView = adView.findViewById(R.id.sjm_oneway_img_icon);
        ImageView bgView = adView.findViewById(R.id.sjm_oneway_img_bg);
        title.setText(ad.getTitle());
        x.image().bind(logoView, ad.getIconImage());
        x.image().bind(bgView, ad.getImages().get(0));
        // Registers the container with the ad so that later clicks and impressions come back
        // through this adapter's callbacks.
        ad.handleAdEvent(adContainer, this);
        // Earlier views are cleared first, so the container holds only this ad's view after each
        // load.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    @Override
    public void i0(IFeedAd iFeedAd) {
        this.onSjmAdClicked();
    }

    @Override
    public void j0(OnewaySdkError onewaySdkError, String s) {
        // Load errors use code 77777, and the message is the SDK error joined to its text with ":
        // ".
        this.onSjmAdError(new SjmAdError(77777, onewaySdkError + ": " + s));
    }

    @Override
    public void k0(IFeedAd iFeedAd) {
        this.onSjmAdShow();
    }

}
