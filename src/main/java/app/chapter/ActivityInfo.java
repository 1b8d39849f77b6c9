/*
 * Parses an activity description from a JSON string into public fields and keeps the raw text.
 * Parsing happens once, in the constructor, and a failure leaves the parsed fields at their
 * defaults.
 */
package app.chapter;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfo implements Serializable {

    public String rawJson;
    public String actName;
    public String actSubtitle;
    public String actRule;
    public long expireTime;
    public String beanDoc;
    public int affordable;

    public ActivityInfo(String activity) {
        // An empty string or the literal text "null" in any case skips parsing entirely, so
        // rawJson and every other field stay null or zero.
        if (!TextUtils.isEmpty(activity) && !"null".equalsIgnoreCase(activity)) {
            rawJson = activity;
            try {
                JSONObject jo = new JSONObject(activity);
                actName = jo.optString("act_name");
                actSubtitle = jo.optString("act_subtitle");
                actRule = jo.optString("act_rule");
                jo.optString("beans");
                jo.optString("price");
                jo.optString("validity_period");
                expireTime = jo.optLong("expire_time");
                beanDoc = jo.optString("bean_doc");
                affordable = jo.optInt("affordable");
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so on malformed text rawJson is
                // already set while every parsed field stays unset.
                e.printStackTrace();
            }
        }
    }
}
