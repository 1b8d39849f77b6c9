package adparams;

/**
 * Show and click reporting of a "banner_pic_text" banner.
 */
public class TextPicAdParams extends BannerParams {
    public TextPicAdParams(boolean legal, String reportId) {
        super(legal, reportId, "banner_pic_text");
    }
}
