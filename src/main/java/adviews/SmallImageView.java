package adviews;

/**
 * Banner template "ad_small_image": a small image with title and text.
 */
public class SmallImageView extends BannerAdView {
    public SmallImageView(boolean legal) {
        super(legal, 160, 120);
    }
}
