package ads;

/**
 * A picture banner of style "banner_pic".
 */
public class PicBannerAd extends AdItem {
}
