package app.ad.model;

import java.util.List;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 广告信息
 */
public class AdInfo {
    /** 广告id */
    @c_2 ("id")
    public String id;
    /** 附加信息 */
    @c_2 ("extra")
    public List<AdInfo.ExtraEntry> extra;
    /** 渲染返货信息标记 */
    @c_2 ("isRenderReturnGoodsInfo")
    public boolean renderReturnGoodsInfo;
    /** 广告素材 */
    @c_2 ("material")
    public List<AdMaterial> material;

    public class ExtraEntry {
        @c_2 ("k")
        public String k;
        @c_2 ("v")
        public String v;
    }

    // 查找键为"extraParam"的附加值，找不到返回空串
    public String getExtraParam() {
        // Returns the first matching value, which may itself be null. A null extra list throws
        // NullPointerException; an empty one yields "".
        for (AdInfo.ExtraEntry entry : extra) {
            if ("extraParam".equals(entry.k)) {
                return entry.v;
            }
        }
        return "";
    }
}
