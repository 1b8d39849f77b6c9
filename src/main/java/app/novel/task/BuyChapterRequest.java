/*
 * Buys chapters of a book through the "buy" endpoint and parses the reply into a BatchBuyInfo. The
 * constructor stores the book id, chapter id, source and auto-buy flag and adds "&tojsondata=1" to
 * the URL; getParams serialises those fields into the single "data" pair on each call. parseData
 * walks novel → buy → data and fills the chapter details, remaining count, beans to charge, texts
 * and an optional membership banner.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.BatchBuyInfo;
import app.chapter.VipBanner;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;

public class BuyChapterRequest extends BaseAdapterHolder<BatchBuyInfo> implements ResponseParser {
    public long gid;
    public String cid;
    public String source;
    public int autoBuy;

    public BuyChapterRequest(long gid, String cid, String source, int autoBuy) {
        super("buy", NetMode.BUY);
        this.gid = gid;
        this.cid = cid;
        this.source = source;

        this.autoBuy = autoBuy;
        // Appended once per object; creating the request is the only place this query flag is
        // added.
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

        BatchBuyInfo batchBuyInfo = null;
        if (out != null && out.json != null) {
            JSONObject novelJson = out.json.optJSONObject("novel");
            if(novelJson!=null) {
                JSONObject item = novelJson.optJSONObject("buy");
                if(item!=null) {
                    JSONObject dataJson = item.optJSONObject("data");
                    if(dataJson!=null) {

                        try {

                            ArrayList<BatchBuyInfo.ChapterBuyDetail> list = null;
                            batchBuyInfo = new BatchBuyInfo();
                            // "chapter_detail" holds a JSON object encoded as a string; its
                            // "detail" array holds one object per chapter.
                            String detail = dataJson.optString("chapter_detail");
                            if(!TextUtils.isEmpty(detail)){
                                try {
                                    JSONObject jsonObject = new JSONObject(detail);
                                    JSONArray detailJson = jsonObject.optJSONArray("detail");
                                    if(detailJson!=null&& detailJson.length()>0){
                                        list = new ArrayList<>();
                                        int len = detailJson.length();
                                        for (int k = 0; k <len ; k++) {
                                            JSONObject detailItem = detailJson.optJSONObject(k);
                                            if(detailItem!=null){
                                                // Each entry is turned back into text because
                                                // ChapterBuyDetail is built from a string.
                                                BatchBuyInfo.ChapterBuyDetail chapterBuyDetail = new BatchBuyInfo.ChapterBuyDetail(detailItem.toString());
                                                list.add(chapterBuyDetail);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed detail string only drops the detail list; the
                                    // other fields are still filled.
                                    list = null;
                                }
                            }
                            batchBuyInfo.details = list;
                            batchBuyInfo.remainChapterCount = dataJson.optInt("remain_chapter_count");
                            dataJson.optInt("max_pay_chapter_count");
                            // Missing keys read as 0 or the empty string, so a reply without
                            // "charge_beans" gives chargeBeans 0.
                            int chargeBeansCount = dataJson.optInt("charge_beans");
                            dataJson.optInt("bean_balance");
                            batchBuyInfo.chargeBeans = chargeBeansCount;
                            batchBuyInfo.needPayText = dataJson.optString("need_pay_text");
                            batchBuyInfo.cashBackText = dataJson.optString("cashback_icon_doc");
                            JSONObject bannerJson = dataJson.optJSONObject("membershipplusbanner");
                            VipBanner vipBanner = null;
                            // The banner is optional; without "membershipplusbanner" banner stays
                            // null.
                            if(bannerJson!=null){
                                vipBanner = new VipBanner(bannerJson);
                            }
                            batchBuyInfo.banner = vipBanner;

                        } catch (Exception e) {
                            e.printStackTrace();
                            batchBuyInfo = null;
                        }
                    }
                }
            }
        }
        return batchBuyInfo;
    }

    @Override
    public ResponseParser<BatchBuyInfo> getParser() {
        return this;
    }
}
