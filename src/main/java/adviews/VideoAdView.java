package adviews;

import adparams.AfdVideoAdParams;
import adparams.BannerParams;

/**
 * Banner template "ad_video_check": the video cover; a click reports it and opens the ad.
 */
public class VideoAdView extends BannerAdView {
    public String videoUrl;

    public VideoAdView(boolean legal) {
        super(legal, 320, 180);
    }

    @Override
    public BannerAdView bindParams(BannerParams params) {
        if (params instanceof AfdVideoAdParams) {
            videoUrl = ((AfdVideoAdParams) params).videoUrl;
        }
        return super.bindParams(params);
    }
}
