package app.ad.feed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.ad.model.AdImage;

/**
 * The parts of a feed ad: its trackers, video, material (texts, images, app), stats, and the bundle
 * that carries them together.
 */
public class FeedAd {

    public static class Tracker {
        @SerializedName("show_url")
        public String showUrl;
        @SerializedName("click_url")
        public String clickUrl;
    }

    public static class Video {
        /** 2 vertical, 3 horizontal. */
        @SerializedName("screen_type")
        public int screenType;
        public String duration;
    }

    public static class Material {
        public String title;
        @SerializedName("brand_name")
        public String brandName;
        @SerializedName("app_name")
        public String appName;
        @SerializedName("package_name")
        public String packageName;
        @SerializedName("icon_url")
        public String iconUrl;
        public String description;
        public List<AdImage> images;
    }

    public static class Stats {
        public int value;
    }

    public static class Bundle {
        public Material material;
        public List<Tracker> trackers;
        public Stats stats;
        public Video video;
    }
}
