/*
 * Posts a chapter purchase to the "buy" endpoint with isajax=1 and format "json", and hands the
 * whole response JSON to PurchaseInfo.fromJson. The constructor only stores the fields; getParams
 * serialises them into the single "data" pair on each call, so later changes to the fields are
 * sent.
 */
package app.novel.task;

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

public class BuyInfoRequest extends BaseAdapterHolder<PurchaseInfo> implements ResponseParser {
    public long gid;
    public String cid;
    public String source;
    public String type;
    public int chapterInfo;
    public int autoBuy;

    public BuyInfoRequest(long gid, String cid, String source, String type, int chapterInfo, int autoBuy) {
        // Unlike BuyChapterRequest and BuyDiscountRequest, no "&tojsondata=1" is added to the URL
        // here.
        super("buy", NetMode.BUY);
        this.gid = gid;
        this.cid = cid;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            json.put("gid", gid);
            json.put("cid", cid);
            json.put("autobuy", autoBuy);
            json.put("source", source);
            json.put("fromaction", "novel");
            json.put("isajax", 1);
            json.put("type", type);
            json.put("chapter_info", chapterInfo);
            json.put("format", "json");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String pairStr = json.toString();
        NameValuePair pair = new NameValuePair("data", pairStr);
        pairs.add(pair);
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
