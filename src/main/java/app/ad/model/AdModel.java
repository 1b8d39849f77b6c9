package app.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.ad.feed.FeedAd;

/**
 * The content of one ad: what a tap does, its trackers, video, material, video card and stats.
 */
public class AdModel {
    public OperateData operate;
    public List<FeedAd.Tracker> trackers;
    public FeedAd.Video video;
    public FeedAd.Material material;
    @SerializedName("video_card")
    public VideoCard videoCard;
    public FeedAd.Stats stats;
}
