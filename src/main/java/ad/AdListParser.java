/*
 * Turns an ad response JSON into AdItem objects. Each item is stamped with the response-level ids
 * and the caller's placement and request tag, and a load event is reported for each one. Both
 * methods write the trade id onto the AdRequest before walking the "ads" array. They differ in how
 * missing ids are handled and in which ad format is parsed.
 */
package ad;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adrequest.AdRequest;

import app.brataza.EventReporter;

public class AdListParser {
    /**
     * Always parses the nested format. A missing "sjmad_id" or "trade_id" throws before any item
     * is built, so the result is empty and adRequest.tradeId is not changed. A bad entry partway
     * through "ads" returns only the items before it. The result is never null.
     */
    public static List<AdItem> parseAds(AdRequest adRequest, JSONObject response, String placementId, String requestTag) {
        List<AdItem> newArrayList = new ArrayList<>();
        try {
            String sjmadId = response.getString("sjmad_id");
            String tradeId = response.getString("trade_id");
            adRequest.tradeId = tradeId;
            JSONArray jsonArray = response.getJSONArray("ads");
            for (int i = 0; i < jsonArray.length(); i++) {
                AdItem newNativeItem = new AdItem(jsonArray.getJSONObject(i), 0);
                newNativeItem.sjmadId = sjmadId;
                newNativeItem.tradeId = tradeId;
                newNativeItem.placementId = placementId;
                newNativeItem.requestTag = requestTag;

                newArrayList.add(newNativeItem);
                // The event is reported as each item is added, so items reported before a later
                // parse failure are still in the returned list.
                EventReporter.reportEvent(newNativeItem, "EVENT_LOAD", "SUCCESS");
            }
        } catch (JSONException e) {
        }
        return newArrayList;
    }

    /**
     * Missing ids fall back to empty strings instead of aborting, so items are still built.
     * requestType picks the format through AdItem's constructor. sessionId is set here because
     * neither parser fills it.
     */
    public static List<AdItem> parseAdsWithType(AdRequest adRequest, JSONObject response, String placementId, String requestTag, int requestType, String sessionId) {
        String sjmadId = "";
        String tradeId = sjmadId;
        try {
            sjmadId = response.getString("sjmad_id");
            tradeId = response.getString("trade_id");
        } catch (Throwable e) {
        }
        List<AdItem> newArrayList = new ArrayList<>();
        try {
            adRequest.tradeId = tradeId;
            JSONArray jsonArray = response.getJSONArray("ads");
            for (int i = 0; i < jsonArray.length(); i++) {
                AdItem newNativeItem = new AdItem(jsonArray.getJSONObject(i), requestType);
                newNativeItem.sjmadId = sjmadId;
                newNativeItem.tradeId = tradeId;
                newNativeItem.placementId = placementId;
                newNativeItem.requestTag = requestTag;
                newNativeItem.sessionId = sessionId;
                newArrayList.add(newNativeItem);
                EventReporter.reportEvent(newNativeItem, "EVENT_LOAD", "SUCCESS");
            }
        } catch (JSONException e) {
        }
        return newArrayList;
    }
}
