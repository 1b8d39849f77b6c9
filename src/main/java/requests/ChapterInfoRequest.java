package requests;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.PurchaseInfo;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

/**
 * Buy request for a book's current chapter once the balance is enough; the reply is parsed into
 * purchase info (order id and status).
 */
public class ChapterInfoRequest extends BaseAdapterHolder<PurchaseInfo> implements ResponseParser {
    public long gid;

    public ChapterInfoRequest(long gid) {
        super("buy", NetMode.BUY);
        this.gid = gid;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("source", "reader");
            json.put("isajax", 1);
            json.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        pairs.add(new NameValuePair("data", json.toString()));
        return pairs;
    }

    @Override
    public Object parseData(NetResponse out, NetRequest request) {
        return out != null ? PurchaseInfo.fromJson(out.json) : null;
    }

    @Override
    public ResponseParser<PurchaseInfo> getParser() {
        return this;
    }
}
