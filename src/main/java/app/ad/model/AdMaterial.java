package app.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 广告素材, 包含模板和广告信息
 */
public class AdMaterial {
    /** id */
    @SerializedName("id")
    public String id;
    /** 模版id */
    @SerializedName("templateId")
    public String templateId;
    /** 广告模板列表 */
    @SerializedName("info")
    public List<AdTemplate> info;

    /** im time sign */
    @SerializedName("imTimeSign")
    public String imTimeSign;
}
