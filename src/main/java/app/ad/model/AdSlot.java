package app.ad.model;

import java.util.List;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

/**
 * 广告位信息
 */
public class AdSlot {

    /** loc code */
    @c_2("locCode")
    public String locCode;

    /** compose type */
    @c_2("compose_type")
    public String composeType;

    /** ad info */
    @c_2("adInfo")
    public List<AdInfo> adInfo;
}
