package ad;

/**
 * The parts of an ad's content that the server sends under "ad_common", "video" and "ad_monitor_url"
 * (read by Gson into {@link app.ad.model.AdContent}).
 */
public class AdData {

    /** The ad's common part. */
    public static class AdCommon {
    }

    /** The ad's video. */
    public static class Video {
    }

    /** One monitoring URL of the ad. */
    public static class MonitorUrl {
    }
}
