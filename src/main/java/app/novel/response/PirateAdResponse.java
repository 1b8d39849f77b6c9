package app.novel.response;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The novel server's "piratedad" reply: the ads and the reader's ad switches.
 */
public class PirateAdResponse {
    @SerializedName("ad_info")
    public List<PirateAdItem> items;

    @SerializedName("ad_abtest")
    public SwitchConfig switchConfig;

    /** One switch: "on" enables it; seconds is the switch's time where it has one. */
    public static class Switch {
        @SerializedName("switch")
        public String status;

        @SerializedName("test_time")
        public int seconds;
    }

    public static class FirstSwitch extends Switch {
    }

    public static class SecondSwitch extends Switch {
    }

    public static class ThirdSwitch extends Switch {
    }

    public static class FourthSwitch extends Switch {
    }

    public static class SwitchConfig {
        @SerializedName("1_1")
        public FirstSwitch first;

        @SerializedName("2_1")
        public SecondSwitch second;

        @SerializedName("2_2")
        public ThirdSwitch third;

        @SerializedName("3_3")
        public FourthSwitch fourth;
    }
}
