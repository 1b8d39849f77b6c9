package adraw;

import com.google.gson.annotations.SerializedName;

import app.ad.model.AdResponse;

/**
 * The first "ad_info" entry of a server reply: an error code and the ad response it carries.
 */
public class RawAdData {
    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("ad_response")
    public AdResponse adResponse;

    /** Valid when the server reported no error. */
    public boolean isAdValid() {
        return errorCode == 0;
    }
}
