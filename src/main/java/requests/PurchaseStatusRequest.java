package requests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.TitleHolder;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

/**
 * Asks the server for the status of a buy order; the reply's novel.buy.data.status becomes the
 * holder's text (null when the reply has none).
 */
public class PurchaseStatusRequest extends BaseAdapterHolder<TitleHolder> implements ResponseParser {
    public String orderId;
    public String source;

    public PurchaseStatusRequest(String orderId, String source) {
        super("buy", NetMode.BUY);
        this.orderId = orderId;
        this.source = source;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("na_orderid", orderId);
            json.put("source", source);
            json.put("type", "status");
            json.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pairs.add(new NameValuePair("data", json.toString()));
        return pairs;
    }

    @Override
    public Object parseData(NetResponse out, NetRequest request) {
        if (out == null || out.json == null) {
            return null;
        }
        JSONObject novel = out.json.optJSONObject("novel");
        JSONObject buy = novel == null ? null : novel.optJSONObject("buy");
        JSONObject data = buy == null ? null : buy.optJSONObject("data");
        if (data == null || !data.has("status")) {
            return null;
        }
        TitleHolder holder = new TitleHolder();
        holder.text = data.optString("status");
        return holder;
    }

    @Override
    public ResponseParser<TitleHolder> getParser() {
        return this;
    }
}
