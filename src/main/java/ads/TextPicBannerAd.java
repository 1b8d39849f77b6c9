package ads;

/**
 * A picture-and-text banner of style "banner_pic_text".
 */
public class TextPicBannerAd extends AdItem {
    public String text;
}
