/*
 * Asks the "press" endpoint for a book's prompt update number. getParams posts gid with a fixed
 * subType "2" as JSON text under "data". parse returns the "num" value of the first data object as
 * a string.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import util.StringUtils;

public class PromptUpdateTask extends BaseAdapterHolder<String> implements ResponseParser {

    public final long gid;

    @Override
    public Object parse(NetResponse response, NetRequest request) {
        if ((response != null) && (request != null)) {
            List<JSONObject> dataList = request.dataList;
            if ((dataList != null) && (dataList.size() > 0))
                try {
                    // getString coerces a numeric num to its text, so 12 becomes "12". A missing
                    // num throws, and the method then returns null.
                    String str = ((JSONObject) dataList.get(0)).getString("num");
                    return str;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        // Also reached when either argument is null or the request has no data.
        return null;
    }

    @Override
    public List<NameValuePair<?>> getParams() {
        ArrayList postData = new ArrayList(1);
        JSONObject param = new JSONObject();
        try {
            param.put("gid", gid);
            param.put("subType", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DEBUG)
            StringUtils.logJson(param, StringUtils.newBuilder("post data: "), "NovelPromptUpdateTask");
        String str = param.toString();
        postData.add(new NameValuePair("data", str));
        return postData;
    }

    @Override
    public ResponseParser<String> getParser() {
        return this;
    }

    /**
     * Registers under the "press" action and NetMode.PRESS.
     */
    public PromptUpdateTask(long gid) {
        super("press", NetMode.PRESS);
        this.gid = gid;
    }
}
