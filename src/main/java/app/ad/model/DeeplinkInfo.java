package app.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * deeplink 数据类
 */
public class DeeplinkInfo {
    /** app url */
    @SerializedName("app_url")
    public String appUrl;
    /** web url */
    @SerializedName("web_url")
    public String webUrl;
    /** ext_info */
    @SerializedName("ext_info")
    public String extInfo;
    /** name */
    @SerializedName("name")
    public String name;
}
