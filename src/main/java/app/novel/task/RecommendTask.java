/*
 * Requests a limited number of recommended books. The constructor encodes the limit into a JSON
 * string once, and buildPostParams sends that string as the single "data" pair. fetchRecommend
 * attaches a RecommendCallbackAdapter around the listener before execute.
 */
package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.NovelRecommendBookInfo;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

public class RecommendTask extends BaseAdapterHolder<List<NovelRecommendBookInfo>>
        implements ResponseParser {
    public final String requestBody;

    public RecommendTask(int limit) {
        super("unionsdkrecommend", 1523);
        ignoreAfterFailed = false;
        parser = new NovelListParser();

        // If building the JSON throws, requestBody stays null and buildPostParams sends that null.
        String jdata = null;
        try {
            JSONObject json = new JSONObject();
            json.put("limit", limit);
            jdata = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestBody = jdata;
    }

    public static void fetchRecommend(int limit, RecommendListener listener) {
        RecommendTask task = new RecommendTask(limit);
        task.callback = new RecommendCallbackAdapter(listener);
        // A false return from execute is reported to the listener as null right here. For example,
        // limit 5 with a refused start gives onResult(null).
        if (!task.execute()) {
            if (listener != null) {
                listener.onResult(null);
            }
        }
    }

    @Override
    public ResponseParser<List<NovelRecommendBookInfo>> toTask() {
        return this;
    }

    @Override
    public Object parseResponse(NetResponse res, NetRequest task) {
        return null;
    }

    @Override
    public List<NameValuePair<?>> buildPostParams() {
        List<NameValuePair<?>> postParams = new ArrayList<NameValuePair<?>>(1);
        postParams.add(new NameValuePair<String>("data", requestBody));
        return postParams;
    }
}
