package app.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * Banner信息类
 * 存储Banner广告的详细信息
 */
public class BannerInfo {
    /** 广告外链 */
    @SerializedName("pageUrl")
    public String pageUrl;
    /** 广告ext */
    @SerializedName("ext")
    public Object ext;
    /** 视频vid */
    @SerializedName("vid")
    public String vid;
    /** 下载地址 */
    @SerializedName("downloadUrl")
    public String downloadUrl;
    /** 应用名 */
    @SerializedName("appName")
    public String appName;
    /** 包名 */
    @SerializedName("packageName")
    public String packageName;
    /** 视频封面图 */
    @SerializedName("posterImage")
    public String posterImage;
    /** Banner图标 */
    @SerializedName("bannerIcon")
    public String bannerIcon;
    /** banner品牌名称 */
    @SerializedName("bannerBrandName")
    public String bannerBrandName;
    /** Banner标题 */
    @SerializedName("bannerTitle")
    public String bannerTitle;
    /** 标题 */
    @SerializedName("title")
    public String title;
    /** Banner分享链接 */
    @SerializedName("bannerShareUrl")
    public String bannerShareUrl;
    /** Banner法律内容 */
    @SerializedName("bannerLawContent")
    public String bannerLawContent;
    /** Banner扩展信息 */
    @SerializedName("extInfo")
    public String extInfo;
    /** 视频url链接 */
    @SerializedName("videoUrl")
    public String videoUrl;
    /** video cmd */
    @SerializedName("video_cmd")
    public String videoCmd;
    /** 视频时长 */
    @SerializedName("videoTime")
    public long videoTime;
    /** banner按钮交互 */
    @SerializedName("bannerButtonScheme")
    public String bannerButtonScheme;
    /** Banner按钮文本 */
    @SerializedName("bannerButtonText")
    public String bannerButtonText;
}
