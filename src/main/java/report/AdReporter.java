package report;

import java.util.HashMap;

import novel.util.ClickThrottle;

/**
 * Reports banner ads that could not be shown.
 */
public class AdReporter {

    /** A download template was dropped because its app may not be downloaded. */
    public static void reportDownloadFail(String adId, String template) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("ad_id", adId == null ? "" : adId);
        ext.put("template", template == null ? "" : template);
        ClickThrottle.onEvent("1022", "download_fail", "reader", "banner", "afd", null, ext);
    }
}
