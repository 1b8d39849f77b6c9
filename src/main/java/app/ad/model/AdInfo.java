/*
 * Gson-mapped ad info holding an id, key-value extra entries, a render flag and materials;
 * getExtraParam scans the extras for the "extraParam" key.
 */
package app.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 广告信息
 */
public class AdInfo {
    /** 广告id */
    @SerializedName("id")
    public String id;
    /** 附加信息 */
    @SerializedName("extra")
    public List<AdInfo.ExtraEntry> extra;
    /** 渲染返货信息标记 */
    @SerializedName("isRenderReturnGoodsInfo")
    public boolean renderReturnGoodsInfo;
    /** 广告素材 */
    @SerializedName("material")
    public List<AdMaterial> material;

    public class ExtraEntry {
        @SerializedName("k")
        public String k;
        @SerializedName("v")
        public String v;
    }

    // 查找键为"extraParam"的附加值，找不到返回空串
    public String getExtraParam() {
        // Throws NullPointerException when extra is null, which AdResponse.getExtraValue checks
        // first; with duplicate keys the first match wins.
        for (AdInfo.ExtraEntry entry : extra) {
            if ("extraParam".equals(entry.k)) {
                return entry.v;
            }
        }
        return "";
    }
}
