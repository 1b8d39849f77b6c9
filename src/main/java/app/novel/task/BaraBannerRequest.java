/*
 * Builds the request body for the banner endpoint and pulls the banner JSON out of the reply. The
 * constructor encodes the catalog timestamp into bannerKey once, getParams sends that key as the
 * single "data" pair, and parseData returns the first parsed JSON object that the request holds.
 */
package app.novel.task;

import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

import java.util.ArrayList;
import java.util.List;

import novel.ad.AdGate;
import app.novel.offline.NovelUtility;

import org.json.JSONObject;

public class BaraBannerRequest extends BaseAdapterHolder<JSONObject> implements ResponseParser {
    public String bannerKey;

    public BaraBannerRequest() {
        super("baradbanner", NetMode.BANNER);
        // Computed once here, so the timestamp is fixed when the object is created; a later
        // catalog change needs a new request object.
        bannerKey = AdGate.buildLogJson(NovelUtility.getCatalogTimestamp() + "");
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        NameValuePair pair = new NameValuePair("data", bannerKey);
        pairs.add(pair);
        return pairs;
    }

    @Override
    public Object parseData(NetResponse out, NetRequest request) {
        if (out != null && request != null) {
            List<JSONObject> jsons = request.jsonList;
            if (jsons != null && jsons.size() > 0) {
                return jsons.get(0);
            }
        }
        return null;
    }

    @Override
    public ResponseParser<JSONObject> getParser() {
        return this;
    }
}
