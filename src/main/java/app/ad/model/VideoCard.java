package app.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * The card of a video ad: texts and cover shown with the video and at its end, the video's size,
 * length and address, and how it plays.
 */
public class VideoCard {
    public String title;
    public String description;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("button_text")
    public String buttonText;
    @SerializedName("cover_url")
    public String coverUrl;
    @SerializedName("video_url")
    public String videoUrl;
    public int width;
    public int height;
    public long duration;
    public long size;
    public String resolution;
    @SerializedName("end_title")
    public String endTitle;
    @SerializedName("end_description")
    public String endDescription;
    @SerializedName("end_button_text")
    public String endButtonText;
    @SerializedName("play_mode")
    public int playMode;
    @SerializedName("video_extra")
    public String videoExtra;
}
