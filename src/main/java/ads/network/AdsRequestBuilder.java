/*
 * Sends ad requests through the x.http() client and reports each result to a
 * HttpRequestBuilder.ResultListener. Each verb method stores the target url, builds an HttpRequest
 * from form parameters or a JSON body, and passes it to executeRequest. The client then calls back
 * into parseResponse on success, or into the listener's onError on failure. The url and retryCount
 * fields are shared state that is read while a request is built, so setRetryCount must run before
 * the verb method for its value to reach the request. Success bodies are cut down to their "code"
 * and "ads" array before the listener sees them.
 */
package ads.network;

import android.os.Build;
import android.util.Log;

import androidx.annotation.RequiresApi;

import app.common.SignUtils;
import app.reader.listener.HttpMethod;
import app.reader.listener.HttpRequest;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sjm.xuitls.common.Callback;
import sjm.xuitls.ex.HttpException;
import sjm.xuitls.x;

public class AdsRequestBuilder {
    public String url;
    public HttpRequestBuilder.ResultListener listener;
    /**
     * Copied into setMaxRetryCount on every request built here; it stays 0 unless setRetryCount
     * receives a positive value.
     */
    public int retryCount = 0;

    public AdsRequestBuilder(HttpRequestBuilder.ResultListener listener) {
        this.listener = listener;
    }

    /**
     * Sends sendData as POST body parameters; unlike get, it adds no base params and no sign.
     */
    public AdsRequestBuilder post(String url, Map<String, String> sendData) {
        this.url = url;
        HttpMethod method = HttpMethod.POST;
        HttpRequest request = buildFormRequest(method, sendData);
        executeRequest(method, request);
        return this;
    }

    /**
     * Sends the whole JSON object as the request body, with a 5 second connect timeout and a
     * Connection: close header.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public AdsRequestBuilder postJson(String url, JSONObject json) {
        this.url = url;
        HttpMethod method = HttpMethod.POST;
        HttpRequest request = buildJsonRequest(method, json);
        executeRequest(method, request);
        return this;
    }

    public AdsRequestBuilder get(String url, Map<String, String> mapParams) {
        this.url = url;
        // Writes into the caller's map, so that map must be modifiable. Base params overwrite
        // caller entries that use the same key.
        mapParams.putAll(BaseParams.INSTANCE.getParams());
        // The sign covers the map after the base params are merged but before "sign" itself is
        // added, so the signature never includes its own value.
        String sign = SignUtils.digest(SignUtils.encode(SignUtils.buildParamString(mapParams, true, false)));
        mapParams.put("sign", sign);
        HttpMethod method = HttpMethod.GET;
        HttpRequest request = buildFormRequest(method, mapParams);
        Log.d("main", "mapparams=" + request.toString());
        executeRequest(method, request);
        return this;
    }

    public AdsRequestBuilder put(String url, Map<String, String> sendData) {
        this.url = url;
        HttpMethod method = HttpMethod.PUT;
        HttpRequest request = buildFormRequest(method, sendData);
        executeRequest(method, request);
        return this;
    }

    /**
     * Zero or negative counts are ignored and the previous value is kept, so this cannot reset
     * retries back to 0.
     */
    public AdsRequestBuilder setRetryCount(int count) {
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
                handleSuccess(AdsRequestBuilder.this, r);
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                Log.d("test", "request.onError.ex=" + ex.getMessage());
                if (listener != null) {
                    // isRetryable always returns true, so every error that is not an HttpException
                    // gets the generic message here. The else branch therefore only sees
                    // HttpException values, which it passes through with the network-error
                    // message.
                    if (canRetry(AdsRequestBuilder.this) && !(ex instanceof HttpException)) {
                        listener.onError(null, "其他请求错误");
                    } else {
                        try {
                            listener.onError((HttpException) ex, "网络错误");
                        } catch (Exception e) {
                            // Reached only if the listener's own onError throws; the listener is
                            // then called again with a null exception.
                            listener.onError(null, "网络错误11");
                        }
                    }
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.d("test", "request.onError.ex22=" + cex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    public static void handleSuccess(AdsRequestBuilder builder, String r) {
        builder.parseResponse(r);
    }

    /**
     * onSuccess2 is called from finally, so it runs even when parsing fails. Example:
     * {"code":0,"ads":[...]} gives errno 0 and {"ads":[...]}, while {"code":5} gives errno 5 and a
     * null object, because getJSONArray throws after code was read.
     */
    public final void parseResponse(String r) {

        if (listener != null) {
            Log.d("test", "request.onError.ex=" + r);
            int errno = 0;
            JSONObject jsonObject = null;
            try {
                JSONObject json = new JSONObject(r);
                errno = json.getInt("code");
                jsonObject = new JSONObject();
                jsonObject.put("ads", json.getJSONArray("ads"));
            } catch (JSONException ex) {
                // Drops the half-built wrapper, so the listener never receives an object that
                // lacks "ads".
                jsonObject = null;
            } finally {
                listener.onSuccess2(errno, "", jsonObject, "");
            }
        }
    }

    public final HttpRequest buildFormRequest(HttpMethod method, Map<String, String> sendData) {
        HttpRequest request = new HttpRequest(url);
        JSONObject json = new JSONObject();
        try {

            // Each entry goes to the body for POST, to the query string for GET, and through
            // addParameter for PUT; any other method adds no parameters.
            for (Map.Entry<String, String> entry : sendData.entrySet()) {
                if (method.equals(HttpMethod.POST)) {
                    request.addBodyParameter(entry.getKey(), entry.getValue());
                } else if (method.equals(HttpMethod.GET)) {
                    request.addQueryStringParameter(entry.getKey(), entry.getValue());
                } else if (method.equals(HttpMethod.PUT)) {
                    request.addParameter(entry.getKey(), entry.getValue());
                }
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception ex) {
        }

        // retryCount is read at this point, so a later setRetryCount call does not change a
        // request that is already built.
        request.setMaxRetryCount(retryCount);

        return request;
    }

    public final HttpRequest buildJsonRequest(HttpMethod method, JSONObject json) {
        HttpRequest request = new HttpRequest(url);
        request.setContentType("application/json");
        request.setAsJsonContent(true);
        request.setBodyContent(json.toString());
        request.addHeader("Connection", "close");
        request.setConnectTimeout(5000); //5s
        request.setMaxRetryCount(retryCount);
        return request;
    }


    /**
     * Always returns true, because isRetryable is final and returns true.
     */
    public static boolean canRetry(AdsRequestBuilder builder) {
        return builder.isRetryable();
    }

}
