/*
 * Card text and style values for an ad, built empty by the flat format or read from a nested
 * "card_info" object.
 */
package ad;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CardInfo extends JsonFieldReader implements Serializable{
    public int priority;
    public String desc;
    public String imageLog;
    public String title;
    public String buttonText;
    public String titleSize;
    public String titleColor;
    public String descSize;
    public String descColor;

    public CardInfo() {
    }

    /**
     * The first four keys use strict getString, so a missing key skips everything after it. For
     * example, without "image_log", title and desc are kept, but imageLog, buttonText and all four
     * style fields stay null. The style keys are mixed case, such as "title_Size".
     */
    public CardInfo(JSONObject json) {
        try {
            this.title = json.getString("title");
            this.desc = json.getString("desc");
            this.imageLog = json.getString("image_log");
            this.buttonText = json.getString("button_text");
            this.titleSize = optString(json, "title_Size");
            this.titleColor = optString(json, "title_Color");
            this.descSize = optString(json, "desc_Size");
            this.descColor = optString(json, "desc_Color");
        } catch (JSONException e) {
        }
    }
}
