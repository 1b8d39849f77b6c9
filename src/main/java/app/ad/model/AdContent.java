package app.ad.model;

import java.util.List;

import ad.AdData;
import adbuild.AdExtra;

import com.google.gson.annotations.SerializedName;

/**
 * 广告信息
 */
public class AdContent {
    /**
     * id
     */
    @SerializedName("id")
    public String id;

    /**
     * common
     */
    @SerializedName("ad_common")
    public AdData.AdCommon adCommon;

    /**
     * 视频
     */
    @SerializedName("video")
    public AdData.Video video;

    /**
     * 广告监控
     */
    @SerializedName("ad_monitor_url")
    public List<AdData.MonitorUrl> adMonitorUrl;

    /** 激励信息 */
    @SerializedName("encourage_info")
    public AdExtra encourageInfo;

    /** operate */
    @SerializedName("operate")
    public AdActionInfo operate;

    /** invokeable */
    @SerializedName("invokeable")
    public int invokeable;

    /** deeplink info */
    @SerializedName("deeplink_info")
    public DeeplinkInfo deeplinkInfo;

    /** 广告视频参数 */
    @SerializedName("videoInfo")
    public BannerInfo videoInfo;
}
