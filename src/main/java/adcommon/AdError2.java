package adcommon;

/**
 * An error of the ad request or render: its code and message.
 */
public class AdError2 {

    public final int code;
    public final String msg;

    public AdError2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return code + ": " + msg;
    }
}
