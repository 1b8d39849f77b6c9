package adviews;

/**
 * Banner template "ad_big_image_download": a large image with an app download button.
 */
public class BigImageDownloadView extends BannerAdView {
    public BigImageDownloadView(boolean legal) {
        super(legal, 320, 180);
    }
}
