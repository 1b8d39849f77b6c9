/*
 * Maps an ad JSON object to a SerialText holding its ad_info string, or "" when that key is
 * missing, and returns null for null input.
 */
package app.novel.task;

import org.json.JSONObject;

import app.chapter.SerialText;

public final class PiratedAdParser implements JsonParser {

    public PiratedAdParser() {
    }

    @Override
    public Object parse(JSONObject json) {
        SerialText ad = null;
        if (json != null) {
            ad = new SerialText();
            json.optString("ad_type");
            ad.value = json.optString("ad_info");
        }
        return ad;
    }
}
