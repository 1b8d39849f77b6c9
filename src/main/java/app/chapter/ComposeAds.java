/*
 * Groups a list of ad strategies under a compose type, built from a JSON object whose "ad" array
 * holds one strategy object per entry.
 */
package app.chapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.ui.NovelLogger;

public class ComposeAds {
    public List<NovelVideoStrategy> ads;
    public String composeType;

    /**
     * A null argument leaves ads null. Without an "ad" array ads is left empty, and only
     * JSONException is caught here.
     */
    public ComposeAds(JSONObject data) {
        if (data == null) {
            return;
        }
        try {
            int reqId = data.optInt("reqId");
            composeType = data.optString("compose_type");

            JSONArray array = data.optJSONArray("ad");
            // ads is created before the loop, so an entry that is not an object ends it with the
            // earlier strategies kept: for three entries where the second is a number, ads holds
            // one.
            ads = new ArrayList<>();
            for (int i=0; array != null && i<array.length(); i++) {
                JSONObject adData = array.getJSONObject(i);
                NovelVideoStrategy strategy = new NovelVideoStrategy(adData);
                ads.add(strategy);
            }
        } catch (JSONException e) {
            NovelLogger.logMessage(e.toString());
        }
    }

    public ComposeAds() {

    }
}
