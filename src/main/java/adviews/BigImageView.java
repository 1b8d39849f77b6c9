package adviews;

/**
 * Banner template "ad_big_image": a large image with title and text.
 */
public class BigImageView extends BannerAdView {
    public BigImageView(boolean legal) {
        super(legal, 320, 180);
    }
}
