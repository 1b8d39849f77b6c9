package adviews;

/**
 * Banner of style "banner_pic_text": an image beside its text.
 */
public class TextPicView extends BannerAdView {
    public TextPicView(boolean legal) {
        super(legal, 160, 120);
    }
}
