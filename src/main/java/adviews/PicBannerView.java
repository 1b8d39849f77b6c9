package adviews;

import adparams.BannerParams;

/**
 * Banner of styles "banner_pic" and "banner_baidu": a single picture filling the bar.
 */
public class PicBannerView extends BannerAdView {

    public PicBannerView(boolean legal, String imageUrl, BannerParams params) {
        super(legal, LayoutParams.MATCH_PARENT, 150);
        setImage(imageUrl, false);
        bindParams(params);
    }
}
