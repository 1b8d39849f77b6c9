/*
 * Queries the "buy" endpoint for discount information only and parses the reply into a BuyDetail.
 * The constructor stores the book, chapter, source, auto-buy flag and chapter_info value and adds
 * "&tojsondata=1" to the URL. getParams sends these plus only_need_discount=1 as the single "data"
 * pair; parseData walks novel → buy → data and copies status, discount, tag, texts and bean
 * counts.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.BuyDetail;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;

public class BuyDiscountRequest extends BaseAdapterHolder<BuyDetail> implements ResponseParser {
    public long gid;
    public String cid;
    public String source;
    public int autoBuy;
    public int chapterInfo;

    public BuyDiscountRequest(long gid, String cid, String source, int autoBuy, int chapterInfo) {
        super("buy", NetMode.BUY);
        this.gid = gid;
        this.cid = cid;
        this.source = source;

        this.autoBuy = autoBuy;
        this.chapterInfo = chapterInfo;
        url = StringUtils.append(new StringBuilder(), url, "&tojsondata=1");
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
            json.put("format", "android_json");
            // This flag and chapter_info are what set this request apart from BuyChapterRequest,
            // which posts the other keys with the same values to the same endpoint.
            json.put("only_need_discount", 1);
            json.put("chapter_info", chapterInfo);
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

        BuyDetail detail = null;
        if (out != null && out.json != null) {
            JSONObject novelJson = out.json.optJSONObject("novel");
            if(novelJson!=null) {
                JSONObject item = novelJson.optJSONObject("buy");
                if(item!=null) {
                    JSONObject dataJson = item.optJSONObject("data");
                    if(dataJson!=null) {

                        try {

                            detail = new BuyDetail();
                            // The response's "chapter_info" becomes status; if absent it reads as
                            // 0.
                            detail.status = dataJson.optInt("chapter_info");
                            String discountJson = dataJson.optString("discount");
                            // Both nested values arrive as strings and are decoded by BuyDetail's
                            // static helpers.
                            detail.discount = BuyDetail.parseDiscount(discountJson);
                            String tagJson = dataJson.optString("tag_info");
                            detail.tag = BuyDetail.parseTag(tagJson);
                            detail.saveText = dataJson.optString("save_money_text");
                            detail.buyText = dataJson.optString("buy_btn_text");
                            dataJson.optInt("bean_count");
                            // Missing counts read as 0, so a reply without "short_of_beans" gives
                            // balanceCount 0.
                            detail.chargeCount = dataJson.optInt("need_pay_charge_beans");
                            detail.freeCount = dataJson.optInt("affordable");
                            detail.balanceCount = dataJson.optInt("short_of_beans");
                        } catch (Exception e) {
                            // On any exception the partly built detail is dropped and null is
                            // returned.
                            e.printStackTrace();
                            detail = null;
                        }
                    }
                }
            }
        }
        return detail;
    }

    @Override
    public ResponseParser<BuyDetail> getParser() {
        return this;
    }
}
