package app.ad.model;

import java.util.List;

import ad.AdData;
import ad.AdExtra;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 广告信息
 */
public class AdContent {
    /**
     * id
     */
    @c_2("id")
    public String id;

    /**
     * common
     */
    @c_2("ad_common")
    public AdData.AdCommon adCommon;

    /**
     * 视频
     */
    @c_2("video")
    public AdData.Video video;

    /**
     * 广告监控
     */
    @c_2("ad_monitor_url")
    public List<AdData.MonitorUrl> adMonitorUrl;

    /** 激励信息 */
    @c_2 ("encourage_info")
    public AdExtra encourageInfo;

    /** operate */
    @c_2 ("operate")
    public AdActionInfo operate;

    /** invokeable */
    @c_2 ("invokeable")
    public int invokeable;

    /** deeplink info */
    @c_2 ("deeplink_info")
    public DeeplinkInfo deeplinkInfo;

    /** 广告视频参数 */
    @c_2 ("videoInfo")
    public BannerInfo videoInfo;
}
