/*
 * Parses an icon description from a JSON string in its constructor: day and night icons, text,
 * command and type.
 */
package app.chapter;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IconInfo implements Serializable {
    public String icon;
    public String iconNight;
    public String text;
    public String command;
    public String type;

    /**
     * An empty string leaves every field null, and malformed JSON prints the error and also leaves
     * them null. Keys that are missing become empty strings.
     */
    public IconInfo(String iconInfo) {
        if (!TextUtils.isEmpty(iconInfo)) {
            try {
                JSONObject jo = new JSONObject(iconInfo);
                this.icon = jo.optString("icon");
                this.iconNight = jo.optString("icon_night");
                this.text = jo.optString("text");
                this.command = jo.optString("command");
                this.type = jo.optString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
