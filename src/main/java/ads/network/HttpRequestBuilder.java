/*
 * Sends form requests through the x.http() client and reports the results to a ResultListener.
 * post, get and put store the url, build a request from a string map and start it. Successful
 * responses go through parseResponse, and failures go to the listener's onError. get also merges
 * base params and a sign into the caller's map. setRetryCount must come before the verb call,
 * because retryCount is copied into the request when it is built.
 */
package ads.network;

import android.util.Log;

import app.common.SignUtils;
import app.reader.listener.HttpMethod;
import app.reader.listener.HttpRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sjm.xuitls.common.Callback;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

public class HttpRequestBuilder {
    public String url;
    public ResultListener listener;
    /**
     * Read by buildRequest into setMaxRetryCount; it changes only through a positive setRetryCount
     * call.
     */
    public int retryCount = 0;

    public HttpRequestBuilder(ResultListener listener) {
        this.listener = listener;
    }

    public HttpRequestBuilder post(String url, Map<String, String> sendData) {
        this.url = url;
        HttpMethod method = HttpMethod.POST;
        HttpRequest request = buildRequest(method, sendData);
        executeRequest(method, request);
        return this;
    }

    /**
     * Writes into the caller's map: base params are merged first, then the sign is computed over
     * the result and stored under "sign".
     */
    public HttpRequestBuilder get(String url, Map<String, String> mapParams) {
        this.url = url;
        mapParams.putAll(BaseParams.INSTANCE.getParams());
        String sign = SignUtils.digest(SignUtils.encode(SignUtils.buildParamString(mapParams, true, false)));
        mapParams.put("sign", sign);
        HttpMethod method = HttpMethod.GET;
        HttpRequest request = buildRequest(method, mapParams);
        Log.d("main", "mapparams=" + request.toString());
        executeRequest(method, request);
        return this;
    }

    public HttpRequestBuilder put(String url, Map<String, String> sendData) {
        this.url = url;
        HttpMethod method = HttpMethod.PUT;
        HttpRequest request = buildRequest(method, sendData);
        executeRequest(method, request);
        return this;
    }

    /**
     * Non-positive counts are ignored, so the earlier value stays in effect.
     */
    public HttpRequestBuilder setRetryCount(int count) {
        if (count > 0) {
            this.retryCount = count;
        }
        return this;
    }

    public final boolean isRetryable() {
        return true;
    }

    public final void executeRequest(HttpMethod method, HttpRequest request) {
        x.http().request(method, request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String r) {
                handleSuccess(HttpRequestBuilder.this, r);
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                if (listener != null) {
                    // isRetryable always returns true, so every error that is not an HttpException
                    // gets the generic message, and the else branch handles only HttpException.
                    if (canRetry(HttpRequestBuilder.this) && !(ex instanceof HttpException)) {
                        listener.onError(null, "其他请求错误");
                    } else {
                        try {
                            listener.onError((HttpException) ex, "网络错误");
                        } catch (Exception e) {
                            listener.onError(null, "网络错误11");
                        }

                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static void handleSuccess(HttpRequestBuilder builder, String r) {
        builder.parseResponse(r);
    }

    /**
     * onSuccess2 runs from finally for every response that reached onSuccess, even when the JSON
     * fails to parse. Fields read before the failure are kept: {"code":3,"msg":"x"} with no "data"
     * gives errno 3, "x" and null.
     */
    public final void parseResponse(String r) {
        if (listener != null) {
            int errno = 0;
            JSONObject jobj = null;
            String message = "";
            try {
                JSONObject json = new JSONObject(r);
                errno = json.getInt("code");
                message = json.getString("msg");
                jobj = json.getJSONObject("data");
            } catch (JSONException ex) {
            } finally {
                listener.onSuccess2(errno, message, jobj, "");
            }
        }
    }

    /**
     * POST entries become body parameters, GET entries become query parameters, and PUT entries go
     * through addParameter; other methods get no parameters.
     */
    public final HttpRequest buildRequest(HttpMethod method, Map<String, String> sendData) {
        HttpRequest request = new HttpRequest(url);
        for (Map.Entry<String, String> entry : sendData.entrySet()) {
            if (method.equals(HttpMethod.POST)) {
                request.addBodyParameter(entry.getKey(), entry.getValue());
            } else if (method.equals(HttpMethod.GET)) {
                request.addQueryStringParameter(entry.getKey(), entry.getValue());
            } else if (method.equals(HttpMethod.PUT)) {
                request.addParameter(entry.getKey(), entry.getValue());
            }
        }
        request.setMaxRetryCount(retryCount);
        return request;
    }

    public static boolean canRetry(HttpRequestBuilder builder) {
        return builder.isRetryable();
    }

    /**
     * onSuccess2 receives every response that reached onSuccess, including bodies that failed to
     * parse. onError receives transport failures, with a null exception when the failure is not an
     * HttpException.
     */
    public interface ResultListener {
        void onSuccess2(int errno, String errmsg, JSONObject jObject, String tag);

        void onError(HttpException ex, String stag);
    }
}
