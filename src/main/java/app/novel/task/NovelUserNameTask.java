/*
 * Sends a user name to the server and returns the first reply item's name and error code as a
 * CountedText.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.CountedText;
import runtime.AppContext;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;

public class NovelUserNameTask extends BaseAdapterHolder<CountedText> implements ResponseParser {
    /**
     * Set before the request is built; getRequestParams replaces a null value with "" in this
     * field.
     */
    public String userName;
    public static final boolean debug = AppContext.DEBUG;

    public NovelUserNameTask() {
        super("username", NetMode.USERNAME);
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest req) {
        CountedText response2 = null;
        if (null != response && null != req) {
            List<JSONObject> items = req.items;
            // Gives null when there is no item. A missing errcode reads as 0 and a missing name as
            // "".
            if (null != items && items.size() > 0) {
                JSONObject item = items.get(0);
                if (null != item) {
                    CountedText cb = new CountedText();
                    String user = item.optString("name");
                    int errCode = item.optInt("errcode");
                    cb.text = user;
                    cb.count = errCode;
                    response2 = cb;
                }
            }
        }
        return response2;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);

        JSONObject obj = new JSONObject();
        try {
            if (null == userName) {
                userName = "";
            }
            obj.put("uname", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (debug) {
            StringUtils.logJson(obj, StringUtils.newLogBuilder("post data: "), "NovelUserNameTask");
        }
        // The name is posted under "uname" inside a JSON string sent as the single "data"
        // parameter.
        String data = obj.toString();
        params.add(new NameValuePair("data", data));

        return params;
    }

    @Override
    public ResponseParser<CountedText> getResponseParser() {
        return this;
    }
}
