/*
 * Builds the request for an ad. The constructor serialises device, network, novel, location and
 * strategy data once into postData, and getRequestParams sends that same string as "data" on every
 * call. Replies are decoded by PiratedAdParser, not by a ResponseParser.
 */
package app.novel.task;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.SerialText;
import app.novel.offline.NovelUtility;
import app.novel.pay2.PayStatistics;
import runtime.AppContext;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.ResponseParser;
import novel.ad.AdGate;
import session.ReaderSessions;

public class PiratedAdTask extends BaseAdapterHolder<SerialText> {
    public String postData;

    public PiratedAdTask() {
        super("piratedad", NetMode.PIRATED_AD);
        // Installs PiratedAdParser and turns off the default parser; to match, getResponseParser
        // returns null.
        jsonParser = new PiratedAdParser();
        useDefaultParser = false;

        postData = "";
        try {
            JSONObject json = new JSONObject();
            JSONObject device = new JSONObject();

            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", AdGate.getOsVersionJson());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", AdGate.getUserIdentityJson());
            device.put("screen_size", AdGate.getScreenJson());
            device.put("app_version", ReaderSessions.getAppVersion());

            json.put("device", device);
            json.put("network", AdGate.getNetworkInfoJson());

            JSONObject novelJson = new JSONObject();

            // 小说参数出错时仍继续组装请求
            try {
                novelJson.put("gid", String.valueOf(NovelUtility.getCatalogTimestamp()));
                novelJson.put("fromaction", PayStatistics.getFrom());
                novelJson.put("query", PayStatistics.lastReferrer);
                novelJson.put("is_tts", "1");
                AdGate.putChapterTitle(novelJson);
                PayStatistics.lastReferrer = "";
            } catch (JSONException e) {
                e.printStackTrace();
            }

            json.put("novel", novelJson);
            json.put("location", AppContext.getInstance().getLocation());
            json.put("strategy", AdGate.buildStrategyJson(AdGate.getStrategyType()));
            postData = json.toString();
        } catch (JSONException e) {
            // 出错时发送空数据
        }
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair("data", postData));
        return params;
    }

    @Override
    public ResponseParser<SerialText> getResponseParser() {
        return null;
    }
}
