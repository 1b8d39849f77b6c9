package app.ad.model;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 广告详情, 包含类型和广告信息
 */
public class AdDetail {
    @c_2 ("type_detail")
    public String typeDetail;
    @c_2 ("info")
    public AdInfo info;

    public boolean isAfdNon() {
        // The constant comes first, so a null typeDetail yields false instead of throwing.
        return "afd_non".equals(typeDetail);
    }
}
