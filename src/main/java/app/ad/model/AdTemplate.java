package app.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广告模板
 */
public class AdTemplate {
    /** 模板名称 */
    @SerializedName("tpl_name")
    public String tplName;
    /** 渲染配置 */
    @SerializedName("render_afd")
    public RenderConfig renderAfd;
    /** 广告内容 */
    @SerializedName("content")
    public AdContent content;
    /** deeplink command */
    @SerializedName("deeplink_cmd")
    public String deeplinkCmd;
}
