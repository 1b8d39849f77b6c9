/*
 * Requests a reward ad for one slot id and turns the reply into a RewardAd2. The slot id, with
 * null turned into an empty string, is the whole "data" parameter. Parsing goes from the first row
 * to ad_info[0] to its "info" JSON string, whose "extra" array may supply a video parameter and
 * whose "material" array becomes AdInfo objects. Only the first material fills the ad, and the ad
 * is dropped when that material lacks content or its landing URL fails the check.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.AdResponse;
import reward.RewardAd2;
import util.AdUtils;
import app.chapter.AdInfo;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

public class RewardAdTask extends BaseAdapterHolder<RewardAd2> implements ResponseParser {
    public String adSlotId;

    public RewardAdTask(String adId) {
        super("rewardad", NetMode.REWARD_AD);
        // Null is mapped to "" so the post pair never carries a null value.
        adSlotId = (adId == null ? "" : adId);
    }

    @Override
    public List<NameValuePair<?>> buildPostParams() {

        List<NameValuePair<?>> postParams = new ArrayList<NameValuePair<?>>(1);
        // The slot id is sent as plain text, not wrapped in JSON.
        postParams.add(new NameValuePair<String>("data", adSlotId));
        return postParams;
    }

    @Override
    public ResponseParser<RewardAd2> toTask() {
        return this;
    }

    @Override
    public Object parseResponse(NetResponse res, NetRequest task) {
        RewardAd2 ad = null;
        if (res == null || task == null) {
            return ad;
        }

        List<JSONObject> data = task.results;
        if (data != null && data.size() > 0) {
            JSONObject obj = data.get(0);
            if (obj == null) {
                return ad;
            }

            try {
                // Without an ad_info array the result is null.
                JSONArray rows = obj.optJSONArray("ad_info");
                if (rows == null) {
                    return ad;
                }

                int videoSound = obj.optInt("video_sound");
                // getJSONObject throws on an empty array or a non-object entry, and the outer
                // catch then leaves the result null.
                JSONObject adinfo = rows.getJSONObject(0);
                if (adinfo == null) {
                    return ad;
                }

                String info = adinfo.optString("info");
                String extra = adinfo.optString("extra");
                adinfo.optInt("close_time");
                int videoFlag = 0;
                // extra is itself a JSON string; invalid text throws here and the whole parse
                // returns null.
                if(!TextUtils.isEmpty(extra)) {
                    JSONObject extraObj = new JSONObject(extra);
                    videoFlag = extraObj.optInt("video_judge_time");
                }

                // A missing info gives "", which is not valid JSON and also ends in a null result
                // through the outer catch.
                JSONObject data1 = new JSONObject(info);

                String extraParam = null;
                List<AdInfo> list = null;
                try {
                    String id = data1.optString("id");

                    // getJSONArray throws when "extra" is absent, which skips material parsing
                    // too, so list stays null and no ad is built.
                    JSONArray extras = data1.getJSONArray("extra");
                    if(extras != null) {
                        for(int i = 0; i < extras.length(); i++) {
                            JSONObject arrayObj = extras.optJSONObject(i);
                            if(arrayObj != null) {
                                // The first object that has both "extraParam" and "v" is taken.
                                if(!arrayObj.isNull("extraParam") && !arrayObj.isNull("v")) {
                                    // Only the "v" value is kept; "extraParam" is checked for
                                    // presence only.
                                    extraParam = arrayObj.getString("v");
                                    break;
                                }
                            }
                        }
                    }

                    JSONArray material = data1.getJSONArray("material");
                    list = new ArrayList<AdInfo>();
                    try {
                        // Only the first material is used below, so a broken entry at index 2
                        // still leaves a usable ad.
                        for (int i = 0; i < material.length(); ++i) {
                            JSONObject mobj = material.getJSONObject(i);
                            AdInfo adInfo = new AdInfo(mobj);
                            list.add(adInfo);
                        }
                    } catch (JSONException e) {
                        // keep the materials parsed before the broken one
                    }
                } catch (JSONException e) {
                    // without "extra" and "material" no ad is built
                }

                // An empty material array gives an empty list and no ad.
                if(list != null && list.size() > 0) {
                    AdInfo tt = list.get(0);
                    if(tt == null || tt.content == null) {
                        return ad;
                    }

                    AdResponse.ContentInfo content = tt.getContentInfo();
                    if(content == null) {
                        return ad;
                    }

                    ad = new RewardAd2();
                    ad.tplName = tt.tplName;
                    ad.style = tt.style;
                    // The timeout is fixed at 2000 rather than taken from the reply.
                    ad.timeout = 2000;
                    ad.meta = content.meta;
                    ad.metaTitle = content.meta.title;
                    ad.id = content.header.id;
                    ad.url = content.header.url;
                    ad.title = content.header.title;
                    if(content.extra != null) {
                        ad.extraName = content.extra.name;
                        ad.extraUrl = content.extra.url;
                    }
                    // deepLink starts as "" and is replaced only when detail is present.
                    ad.deepLink = "";
                    // videoParam is set only for a non-empty "v" and otherwise keeps its default.
                    if(!TextUtils.isEmpty(extraParam)) {
                        ad.videoParam = extraParam;
                    }
                    if(content.detail != null) {
                        ad.name = content.detail.name;
                        ad.icon = content.detail.icon;
                        ad.downloadUrl = content.detail.downloadUrl;
                        ad.deepLink = content.detail.deepLink;
                        ad.landingUrl = content.detail.landingUrl;
                        // An ad with a landing URL that fails checkUrl is reported to onInvalidAd
                        // and discarded, even though its other fields are already filled.
                        if(!AdUtils.checkUrl(ad.landingUrl)) {
                            AdUtils.onInvalidAd(ad);
                            return null;
                        }
                    }

                    ad.applyPayload(content);
                    // A null deeplinkCmd on the material leaves the ad's own value in place.
                    if(tt.deeplinkCmd != null) {
                        ad.deeplinkCmd = tt.deeplinkCmd;
                    }
                }
            } catch (JSONException e) {
                // A JSON failure before the ad is created leaves ad null, so null is returned.
                e.printStackTrace();
            }
        }
        return ad;
    }
}
