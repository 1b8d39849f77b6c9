package app.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 广告位信息
 */
public class AdSlot {

    /** loc code */
    @SerializedName("locCode")
    public String locCode;

    /** compose type */
    @SerializedName("compose_type")
    public String composeType;

    /** ad info */
    @SerializedName("adInfo")
    public List<AdInfo> adInfo;
}
