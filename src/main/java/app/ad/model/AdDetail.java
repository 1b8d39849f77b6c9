/*
 * Holds a Gson-mapped detail type and its AdInfo; isAfdNon is true only when the type equals
 * "afd_non".
 */
package app.ad.model;

import com.google.gson.annotations.SerializedName;

/**
 * 广告详情, 包含类型和广告信息
 */
public class AdDetail {
    @SerializedName("type_detail")
    public String typeDetail;
    @SerializedName("info")
    public AdInfo info;

    public boolean isAfdNon() {
        return "afd_non".equals(typeDetail);
    }
}
