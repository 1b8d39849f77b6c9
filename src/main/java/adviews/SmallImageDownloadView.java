package adviews;

/**
 * Banner template "ad_small_image_download": a small image with an app download button.
 */
public class SmallImageDownloadView extends BannerAdView {
    public SmallImageDownloadView(boolean legal) {
        super(legal, 160, 120);
    }
}
