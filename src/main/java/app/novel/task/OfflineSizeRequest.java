/*
 * Asks the "offline" endpoint for the download size of a book and turns the reply into a
 * TimedConfig. getParams sends subType "size" with the gid and cid as the single "data" pair, and
 * parseData reads the sizes, status code and free flag from the first JSON object the request
 * holds, filling defaults for any missing key.
 */
package app.novel.task;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.TimedConfig;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;

public class OfflineSizeRequest extends BaseAdapterHolder<TimedConfig> implements ResponseParser {
    public final long gid;
    /**
     * Defaults to the empty string, so "cid" is always present in the body, empty unless the
     * caller sets it first.
     */
    public String cid = "";

    public OfflineSizeRequest(long gid) {
        super("offline", NetMode.OFFLINE);
        this.gid = gid;
    }


    @Override
    public List<NameValuePair<?>> getParams() {
        List<NameValuePair<?>> pairs = new ArrayList<>(1);
        JSONObject postData = new JSONObject();
        try {
            postData.put("subType", "size");
            postData.put("gid", gid);
            postData.put("cid", cid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG) {
            StringUtils.logJson(postData, StringUtils.logPrefix("post data: "), "NovelOfflineSizeTask");
        }
        String json = postData.toString();
        NameValuePair pair = new NameValuePair("data", json);
        pairs.add(pair);
        return pairs;
    }

    @Override
    public Object parseData(NetResponse out, NetRequest request) {
        if (out != null && request != null) {
            List<JSONObject> jsons = request.jsonList;
            if (jsons != null && jsons.size() > 0) {
                JSONObject json = jsons.get(0);
                if (DEBUG) {
                    Log.v("NovelOfflineSizeTask", "NovelOfflineSizeTask parseData json:" + json);
                }
                if (json != null) {
                    // A reply without "status_code" reads as 100.
                    int free = json.optInt("status_code", 100);
                    // Only the exact text "1" counts as free, and a missing "free" key defaults to
                    // "1"; so an absent key gives true while "0" or "true" gives false.
                    boolean isFree = TextUtils.equals(json.optString("free", "1"), "1");
                    // Both sizes default to 0 when absent; the argument order is total size, size,
                    // status code, free flag.
                    return new TimedConfig(json.optLong("totalsize", 0L), json.optLong("size", 0L), free, isFree);
                }
            }
        }
        return null;
    }

    @Override
    public ResponseParser<TimedConfig> getParser() {
        return this;
    }
}
