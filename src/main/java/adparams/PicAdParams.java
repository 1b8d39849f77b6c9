package adparams;

/**
 * Show and click reporting of a "banner_pic" banner.
 */
public class PicAdParams extends BannerParams {
    public PicAdParams(boolean legal, String reportId) {
        super(legal, reportId, "banner_pic");
    }
}
