package app.ad.model;

import java.util.List;

import u141d.u141d.u37a.u2d1.u2c8.u2cf.c_2;

// 广告响应数据
public class AdResponse {
    /** 广告响应reqId */
    @c_2("reqId")
    public String reqId;
    /** ab实验 */
    @c_2("ad_abtest")
    public AdAbTest adAbtest;
    /** 广告轮次List */
    @c_2("ad")
    public List<AdSlot> ad;

    /**
     * Each experiment key ("1_1", "2_1", "2_2", "3_3") binds to its own class. All carry a switch
     * string; only "1_1" also has test_time.
     */
    public static class AdAbTest {
        @c_2("1_1")
        public SwitchConfig11 config11;
        @c_2("2_1")
        public SwitchConfig21 config21;
        @c_2("2_2")
        public SwitchConfig22 config22;
        @c_2("3_3")
        public SwitchConfig33 config33;
    }

    public static class SwitchConfig11 {
        @c_2("switch")
        public String switchValue;

        /** 测试时间 */
        @c_2("test_time")
        public int testTime;
    }

    public static class SwitchConfig21 {
        @c_2("switch")
        public String switchValue;
    }

    public static class SwitchConfig22 {
        @c_2("switch")
        public String switchValue;
    }

    public static class SwitchConfig33 {
        @c_2("switch")
        public String switchValue;
    }
}
