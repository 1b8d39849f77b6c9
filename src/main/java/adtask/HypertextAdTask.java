package adtask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.AdResponse;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

/**
 * Requests the ad behind a hypertext link of the reader (by its tag and ad key); the result is
 * the AdResponse of the first item answered, or null.
 */
public class HypertextAdTask extends BaseAdapterHolder<AdResponse> implements ResponseParser {
    public final String tag;
    public final String adKey;

    public HypertextAdTask(String tag, String adKey) {
        super("hypertextad", NetMode.NOVEL);
        this.tag = tag;
        this.adKey = adKey;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        JSONObject data = new JSONObject();
        try {
            data.put("tag", tag);
            data.put("ad_key", adKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.add(new NameValuePair("data", data.toString()));
        return params;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest req) {
        if (response != null && req != null && req.items != null && req.items.size() > 0
                && req.items.get(0) != null) {
            return new AdResponse(req.items.get(0));
        }
        return null;
    }

    @Override
    public ResponseParser<AdResponse> getResponseParser() {
        return this;
    }
}
