package adparams;

/**
 * Show and click reporting of a "banner_baidu" banner.
 */
public class BaiduAdParams extends BannerParams {
    public BaiduAdParams(boolean legal, String reportId) {
        super(legal, reportId, "banner_baidu");
    }
}
