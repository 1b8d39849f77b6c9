package app.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 渲染配置类
 * 用于定义广告渲染相关配置
 */
public class RenderConfig {
    /** 广告渲染标记 */
    @SerializedName("render_afd")
    public int renderAfd;
}
