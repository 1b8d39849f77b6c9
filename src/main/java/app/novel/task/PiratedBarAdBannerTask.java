/*
 * Requests banner ad data and returns the first decoded reply item as raw JSON. The request body
 * is taken from AdGate.getFullInfoJson when the task is created. A trace_log parameter with the
 * book key is added only when that key is non-empty at the time the request is built.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.novel.offline.NovelUtility;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import novel.ad.AdGate;

public class PiratedBarAdBannerTask extends BaseAdapterHolder<JSONObject> implements ResponseParser {
    public String requestData;

    public PiratedBarAdBannerTask(String apiName) {
        super("piratedbaradbanner", NetMode.PIRATED_BAR_BANNER);
        requestData = AdGate.getFullInfoJson();
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(2);
        params.add(new NameValuePair("data", requestData));
        if (!TextUtils.isEmpty(NovelUtility.getBookKey())) {
            params.add(new NameValuePair("trace_log", NovelUtility.getBookKey()));
        }
        return params;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest req) {
        JSONObject result = null;
        if (null != response && null != req) {
            List<JSONObject> items = req.items;
            if (null != items && items.size() > 0) {
                // Gives null when there are no items; any items after the first are ignored.
                result = items.get(0);
            }
        }
        return result;
    }

    @Override
    public ResponseParser<JSONObject> getResponseParser() {
        return this;
    }
}
