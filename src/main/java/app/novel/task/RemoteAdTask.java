package app.novel.task;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.chapter.AdResponse;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;

/**
 * Requests the reader's next server ad with the given log JSON and reads the reply's ad block as
 * an AdResponse.
 */
public class RemoteAdTask extends BaseAdapterHolder<AdResponse> implements ResponseParser<AdResponse> {
    public final String postData;

    public RemoteAdTask(String postData) {
        super("piratedad", NetMode.PIRATED_AD);
        this.postData = postData == null ? "" : postData;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<String>("data", postData));
        return params;
    }

    @Override
    public ResponseParser<AdResponse> getResponseParser() {
        return this;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest request) {
        if (response == null || request == null || request.results == null || request.results.isEmpty()) {
            return null;
        }
        JSONObject obj = request.results.get(0);
        return obj == null ? null : new AdResponse(obj);
    }
}
