package app.ad.model;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * deeplink 数据类
 */
public class DeeplinkInfo {
    /** app url */
    @c_2 ("app_url")
    public String appUrl;
    /** web url */
    @c_2 ("web_url")
    public String webUrl;
    /** ext_info */
    @c_2 ("ext_info")
    public String extInfo;
    /** name */
    @c_2 ("name")
    public String name;
}
