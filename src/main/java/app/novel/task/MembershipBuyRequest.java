/*
 * Posts a purchase, with an optional membership product, to the "buy" endpoint and hands the whole
 * response JSON to PurchaseInfo.fromJson. Two constructors store the fields, one with and one
 * without membershipGoods; getParams serialises all of them into the single "data" pair on each
 * call. Here chapterInfo is a string, unlike the int used by BuyInfoRequest.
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

public class MembershipBuyRequest extends BaseAdapterHolder<PurchaseInfo> implements ResponseParser {
    public long gid;
    public String cid;
    public String source;
    public String type;
    public String chapterInfo;
    public int autoBuy;
    public int membershipGoods;

    public MembershipBuyRequest(long gid, String cid, String source, String type, String chapterInfo, int autoBuy, int membershipGoods) {
        super("buy", NetMode.BUY);
        this.gid = gid;
        this.cid = cid;
        this.source = source;
        this.type = type;
        this.chapterInfo = chapterInfo;
        this.autoBuy = autoBuy;
        this.membershipGoods = membershipGoods;
    }

    /**
     * membershipGoods is not set here, so it stays 0, and membership_goods 0 is still sent by
     * getParams.
     */
    public MembershipBuyRequest(long gid, String cid, String source, String type, String chapterInfo, int autoBuy) {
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
            json.put("source", source);
            json.put("isajax", 1);
            json.put("type", type);
            // A null chapterInfo makes org.json remove the key, so the body then has no
            // "chapter_info".
            json.put("chapter_info", chapterInfo);
            json.put("autobuy", autoBuy);
            json.put("format", "json");
            json.put("membership_goods",membershipGoods);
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
