/*
 * Gson-mapped ad response with a request id, A/B switch configs under the JSON keys "1_1" to
 * "3_3", ad slots and groups. getExtraValue walks to the first AdInfo of the first AdSlot and
 * delegates to its getExtraParam, returning an empty string when any link on that path is missing.
 */
package app.ad.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

// 广告响应数据
public class AdResponse {
    /** 广告响应reqId */
    @SerializedName("reqId")
    public String reqId;
    /** ab实验 */
    @SerializedName("ad_abtest")
    public AdAbTest adAbtest;
    /** 广告轮次List */
    @SerializedName("ad")
    public List<AdSlot> ad;
    /** 广告分组 */
    @SerializedName("groups")
    public List<AdGroup> groups;

    /** The extra parameter of the first ad of the first slot, or "" when there is none. */
    public String getExtraValue() {
        // Each check guards the access after it through short-circuiting; the final extra check is
        // needed because getExtraParam loops over extra without testing it for null.
        if (ad == null || ad.isEmpty() || ad.get(0) == null || ad.get(0).adInfo == null
                || ad.get(0).adInfo.isEmpty() || ad.get(0).adInfo.get(0) == null
                || ad.get(0).adInfo.get(0).extra == null) {
            return "";
        }
        return ad.get(0).adInfo.get(0).getExtraParam();
    }

    public static class AdAbTest {
        /**
         * A config whose key is absent from the JSON stays null.
         */
        @SerializedName("1_1")
        public SwitchConfig11 config11;
        @SerializedName("2_1")
        public SwitchConfig21 config21;
        @SerializedName("2_2")
        public SwitchConfig22 config22;
        @SerializedName("3_3")
        public SwitchConfig33 config33;
    }

    public static class SwitchConfig11 {
        @SerializedName("switch")
        public String switchValue;

        /** 测试时间 */
        @SerializedName("test_time")
        public int testTime;
    }

    public static class SwitchConfig21 {
        @SerializedName("switch")
        public String switchValue;
    }

    public static class SwitchConfig22 {
        @SerializedName("switch")
        public String switchValue;
    }

    public static class SwitchConfig33 {
        @SerializedName("switch")
        public String switchValue;
    }
}
