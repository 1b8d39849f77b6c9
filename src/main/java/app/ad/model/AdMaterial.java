package app.ad.model;

import java.util.List;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 广告素材, 包含模板和广告信息
 */
public class AdMaterial {
    /** id */
    @c_2 ("id")
    public String id;
    /** 模版id */
    @c_2 ("templateId")
    public String templateId;
    /** 广告模板列表 */
    @c_2 ("info")
    public List<AdTemplate> info;

    /** im time sign */
    @c_2 ("imTimeSign")
    public String imTimeSign;
}
