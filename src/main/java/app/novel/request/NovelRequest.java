package app.novel.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.google.gson.Gson;

import net.TaskCallback;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import network.ResponseParser;
import novel.ad.ResultCallback;

/**
 * Sends one action to the novel server with a JSON body and turns the action's part of the reply
 * into the given class (Gson); a failed request or an empty reply goes to the failure callback.
 */
public class NovelRequest<T> extends BaseAdapterHolder<T> implements ResponseParser<T> {
    public final int protocolVersion;
    public final JSONObject data;
    public final Class<T> resultClass;

    public NovelRequest(String action, int protocolVersion, JSONObject data, Class<T> resultClass) {
        super(action, NetMode.PIRATED_AD);
        this.protocolVersion = protocolVersion;
        this.data = data;
        this.resultClass = resultClass;
    }

    public static <T> boolean send(String action, int protocolVersion, JSONObject data, Class<T> resultClass,
                                   final ResultCallback<T> onResult, final TaskCallback onFailure) {
        NovelRequest<T> request = new NovelRequest<>(action, protocolVersion, data, resultClass);
        request.callback = new TaskCallback<T>() {
            @Override
            public void onResult(T result) {
                if (result == null) {
                    onFailure.onFail();
                } else {
                    onResult.onResult(result);
                }
            }

            @Override
            public void onFail() {
                onFailure.onFail();
            }
        };
        if (!request.execute()) {
            onFailure.onFail();
            return false;
        }
        return true;
    }

    @Override
    public List<NameValuePair<?>> getRequestParams() {
        List<NameValuePair<?>> params = new ArrayList<>(1);
        params.add(new NameValuePair<String>("data", data == null ? "" : data.toString()));
        return params;
    }

    @Override
    public ResponseParser<T> getResponseParser() {
        return this;
    }

    @Override
    public Object parseResponse(NetResponse response, NetRequest request) {
        if (response == null || request == null || request.results == null || request.results.isEmpty()
                || request.results.get(0) == null) {
            return null;
        }
        return new Gson().fromJson(request.results.get(0).toString(), resultClass);
    }
}
