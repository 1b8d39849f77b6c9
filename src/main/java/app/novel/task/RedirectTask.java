/*
 * Sends a group id as JSON in the "data" parameter and maps the first reply row onto a
 * TextWithTime by reusing its fields: text gets "type", timestamp gets the returned "gid" and
 * label gets "url".
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.TextWithTime;
import util.StringUtils;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

public class RedirectTask extends BaseAdapterHolder<TextWithTime> implements
        ResponseParser {
    /**
     * Not final and read only when buildPostParams runs, so the value at that moment is the one
     * sent.
     */
    public long gid;

    public RedirectTask(long gid) {
        super("redirect", NetMode.REDIRECT);
        this.gid = gid;
    }

    @Override
    public ResponseParser<TextWithTime> toTask() {
        return this;
    }

    @Override
    public List<NameValuePair<?>> buildPostParams() {
        List<NameValuePair<?>> postParams = new ArrayList<NameValuePair<?>>(1);
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the JSON only when DEBUG is on; the request body is the same either way.
        if (DEBUG) {
            StringUtils.appendAndLog(postData, StringUtils.newBuilder("post data: "), "NovelRedirectTask");
        }

        String pdata = postData.toString();

        postParams.add(new NameValuePair<String>("data", pdata));
        return postParams;
    }

    @Override
    public Object parseResponse(NetResponse res, NetRequest task) {
        TextWithTime novelDetail = null;
        // A null res or task, no rows, or a null first row all give null.
        if (res == null || task == null) {
            return novelDetail;
        }

        List<JSONObject> data = task.results;
        if (null != data && data.size() > 0) {
            JSONObject obj = data.get(0);
            if (null == obj) {
                return novelDetail;
            }
            novelDetail = new TextWithTime();
            // optString and optLong return "" and 0 for missing keys, so a partial row still
            // yields an object. For example, {"type":"x"} gives text "x", timestamp 0 and label
            // "".
            novelDetail.text = obj.optString("type");
            novelDetail.timestamp = obj.optLong("gid");
            novelDetail.label = obj.optString("url");
        }

        return novelDetail;
    }
}
