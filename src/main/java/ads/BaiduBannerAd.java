package ads;

/**
 * A picture banner of style "banner_baidu".
 */
public class BaiduBannerAd extends AdItem {
}
