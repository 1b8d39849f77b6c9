package app.book;

/**
 * Top banner settings of a transcoded book's reader.
 */
public class AdBanner {
    public int adFreq;
    public String topBannerPic;
    public String topGoUrl;
}
