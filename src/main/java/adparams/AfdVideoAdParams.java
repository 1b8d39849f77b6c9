package adparams;

import java.util.List;

/**
 * Reporting of an "afd" video banner, which also carries the video's play URL.
 */
public class AfdVideoAdParams extends AfdAdParams {
    public String videoUrl;

    public AfdVideoAdParams(boolean legal, String tag, String requestId, String desc, String adId, String title,
                            String iconUrl, String clickUrl, String deepLink, List<String> showReportUrls,
                            List<String> clickReportUrls) {
        super(legal, tag, requestId, desc, adId, title, iconUrl, clickUrl, deepLink, showReportUrls, clickReportUrls);
    }
}
