/*
 * Starts a pirated-ad request and collects its results. requestAds gives a PiratedAdTask an
 * AdListCallback bound to this loader, and parseAd turns each ad JSON object into a SerialText
 * that the callback then appends to adList.
 */
package app.novel.offline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.chapter.SerialText;
import app.novel.task.JsonParser;
import app.novel.task.PiratedAdTask;

public class AdLoader implements JsonParser {
    public List<SerialText> adList = new ArrayList<>();

    public AdLoader() {
    }

    public void requestAds() {
        network.BaseAdapterHolder task = new PiratedAdTask();
        task.callback = new AdListCallback(this);
        task.execute();
    }

    public static List adListOf(AdLoader loader) {
        return loader.adList;
    }

    @Override // app.novel.task.JsonParser
    public Object parseAd(JSONObject jSONObject) {
        if (jSONObject != null) {
            SerialText serialText = new SerialText();
            jSONObject.optString("ad_type");

            // optString yields an empty string when ad_info is absent, so a parsed ad never has a
            // null value.
            serialText.value = jSONObject.optString("ad_info");
            return serialText;
        }
        return null;
    }

};
