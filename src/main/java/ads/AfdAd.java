package ads;

import java.util.List;

/**
 * A banner ad of style "afd", shown with one of six templates (big/small image, video, each with
 * or without an app download).
 */
public class AfdAd extends AdItem {
    public String template;
    public String adId;
    public String requestId;
    public String title;
    public String text;
    public String desc;
    public String iconUrl;
    public String clickUrl;
    public String deepLink;
    public List<String> showReportUrls;
    public List<String> clickReportUrls;
    public DownloadConfig downloadConfig;
    public Video video;

    /** The app an ad offers for download. */
    public static class DownloadConfig {
        public String downloadKey;
        public String packageName;
        public String downloadUrl;
    }

    /** The video of a video template. */
    public static class Video {
        public String coverUrl;
        public String playUrl;
    }
}
