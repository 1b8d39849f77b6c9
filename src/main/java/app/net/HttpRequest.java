package app.net;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.TaskCallback;
import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetResponse;
import novel.ad.ResultCallback;
import org.json.JSONObject;

/**
 * The reader's pirated-content calls: a novel-server action whose JSON parameters go out as "data"
 * and whose reply is read into the given class.
 */
public class HttpRequest {

    public static <T> void post(String action, int mode, final JSONObject params, final Class<T> type,
                                final ResultCallback<T> success, final ResultCallback<Exception> error) {
        BaseAdapterHolder<T> task = new BaseAdapterHolder<T>(action, mode) {
            @Override
            public List<NameValuePair<?>> getParams() {
                List<NameValuePair<?>> list = new ArrayList<>(1);
                list.add(new NameValuePair<String>("data", params == null ? "{}" : params.toString()));
                return list;
            }

            @Override
            public Object parseReply(NetResponse response) {
                JSONObject root = response.data != null ? response.data : response.json;
                return new Gson().fromJson(root.toString(), type);
            }
        };
        task.callback = new TaskCallback<T>() {
            @Override
            public void onSuccess(T result) {
                if (success != null) {
                    success.onResult(result);
                }
            }

            @Override
            public void onFailure() {
                if (error != null) {
                    error.onResult(new Exception(action + " failed"));
                }
            }
        };
        task.execute();
    }

    /** Downloads a chapter's text from its content url; null when the url is empty or the download fails. */
    public static String fetchContent(String url, String bookTagJson) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try {
            java.net.HttpURLConnection conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            conn.setConnectTimeout(BaseAdapterHolder.TIMEOUT_MS);
            conn.setReadTimeout(BaseAdapterHolder.TIMEOUT_MS);
            try {
                return BaseAdapterHolder.readText(conn.getInputStream());
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
