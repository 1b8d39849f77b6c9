package app.ad.model;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * Banner信息类
 * 存储Banner广告的详细信息
 */
public class BannerInfo {
    /** 广告外链 */
    @c_2 ("pageUrl")
    public String pageUrl;
    /** 广告ext */
    @c_2 ("ext")
    public Object ext;
    /** 视频vid */
    @c_2 ("vid")
    public String vid;
    /** 下载地址 */
    @c_2 ("downloadUrl")
    public String downloadUrl;
    /** 应用名 */
    @c_2 ("appName")
    public String appName;
    /** 包名 */
    @c_2 ("packageName")
    public String packageName;
    /** 视频封面图 */
    @c_2 ("posterImage")
    public String posterImage;
    /** Banner图标 */
    @c_2 ("bannerIcon")
    public String bannerIcon;
    /** banner品牌名称 */
    @c_2 ("bannerBrandName")
    public String bannerBrandName;
    /** Banner标题 */
    @c_2 ("bannerTitle")
    public String bannerTitle;
    /** 标题 */
    @c_2 ("title")
    public String title;
    /** Banner分享链接 */
    @c_2 ("bannerShareUrl")
    public String bannerShareUrl;
    /** Banner法律内容 */
    @c_2 ("bannerLawContent")
    public String bannerLawContent;
    /** Banner扩展信息 */
    @c_2 ("extInfo")
    public String extInfo;
    /** 视频url链接 */
    @c_2 ("videoUrl")
    public String videoUrl;
    /** video cmd */
    @c_2 ("video_cmd")
    public String videoCmd;
    /** 视频时长 */
    @c_2 ("videoTime")
    public long videoTime;
    /** banner按钮交互 */
    @c_2 ("bannerButtonScheme")
    public String bannerButtonScheme;
    /** Banner按钮文本 */
    @c_2 ("bannerButtonText")
    public String bannerButtonText;
}
