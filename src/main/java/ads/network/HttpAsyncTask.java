/*
 * Performs one HTTP GET or POST with HttpURLConnection on the AsyncTask background thread, then
 * hands a parsed result to a ResponseListener on the main thread. setGetUrl or setPostUrl must run
 * before execute, because they fill the url and method fields that doInBackground reads.
 * doInBackground returns a string map keyed by CODE_KEY, MSG_KEY and DATA_KEY. onPostExecute turns
 * that map into a code, a message and a "data" JSON object for the listener. Subclasses add
 * parameters by overriding doInBackground and calling super with their merged map.
 */
package ads.network;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpAsyncTask extends AsyncTask<Map<String, String>, Void, Map<String, String>> {

    public static final String TAG = HttpAsyncTask.class.getSimpleName();

    public String url;
    public String method;
    public ResponseListener listener;
    public static final String CODE_KEY = "Code";
    public static final String MSG_KEY = "MSG";
    public static final String DATA_KEY = "DATA";
    /**
     * Both timeouts are in milliseconds, so a stalled connect or read fails after 8 seconds and
     * its IOException message ends up under MSG_KEY.
     */
    public static final int CONNECT_TIMEOUT_MS = 8000;
    public static final int READ_TIMEOUT_MS = 8000;
    /**
     * Passed unchanged as the last argument of onResult; this class never assigns it.
     */
    public String tag;

    public HttpAsyncTask(ResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public Map<String, String> doInBackground(Map<String, String>... params) {

        Map<String, String> resultMap = new HashMap<>();
        int responseCode = 0;
        HttpURLConnection conn = null;
        BufferedReader reader = null;

        try {
            URL url = new URL(this.url);
            String paramStr = null;

            // Only the first map is used, and any further varargs are ignored.
            if (params.length > 0) {
                paramStr = buildQuery(params[0]);
            }

            if ("GET".equals(method) && paramStr != null && paramStr.length() > 0) {
                url = new URL(this.url + (this.url.contains("?") ? "&" : "?") + paramStr);
            }

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(method);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // For POST the encoded query string becomes the body, while GET sends no body. An
            // empty map still writes zero bytes with Content-Length 0.
            if (paramStr != null) {
                if (method.equals("POST")) {
                    byte[] data = paramStr.getBytes();
                    conn.setRequestProperty("Content-Length", "" + data.length);
                    (conn.getOutputStream()).write(data);
                }
            }

            responseCode = conn.getResponseCode();

            // The body is read only for status 200. Lines are joined with no separator, so any
            // line breaks in the body are lost.
            if (responseCode == 200) {
                InputStream inputStream = conn.getInputStream();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder stringBuilder = new StringBuilder();
                String newLine;
                while ((newLine = reader.readLine()) != null) {
                    stringBuilder.append(newLine);
                }

                resultMap.put(DATA_KEY, stringBuilder.toString());
            }
            // The message is the status code followed by "OK" for every status, e.g. "404OK";
            // onPostExecute passes it to the listener only for non-200 codes.
            resultMap.put(MSG_KEY, responseCode + "OK");

        } catch (MalformedURLException e) {
            e.printStackTrace();
            resultMap.put(MSG_KEY, e.getMessage());

        } catch (IOException e) {
            e.printStackTrace();
            resultMap.put(MSG_KEY, e.getMessage());

        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put(MSG_KEY, e.getMessage());

        } finally {
            // Set in finally, so CODE_KEY is always present. It stays "0" when the failure came
            // before a response code was read, and the listener then gets the exception message.
            resultMap.put(CODE_KEY, responseCode + "");

            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return resultMap;
    }

    @Override
    public void onPostExecute(Map<String, String> resultMap) {
        // doInBackground always fills CODE_KEY, so this parse never receives a null.
        int code = Integer.parseInt(resultMap.get(CODE_KEY));
        String msg = null;
        JSONObject jsonObject = null;

        if (code == 200) {

            String jsonStr = resultMap.get(DATA_KEY);
            // An empty or missing body still notifies the listener, with code 200, a null message
            // and a null object.
            if (jsonStr != null && !jsonStr.equals("")) {
                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    // The HTTP 200 is replaced by the body's own "code", and "data" is read only
                    // when that code is 200. Example: {"code":401,"status":"denied"} notifies 401,
                    // "denied" and null.
                    code = jo.getInt("code");
                    if (code == 200) {
                        jsonObject = jo.getJSONObject("data");
                    }
                    msg = jo.getString("status");
                } catch (Exception e) {
                    // A parse failure keeps whatever was read before it. For example, a 200 body
                    // that lacks "status" keeps code 200 and the data already read, with the
                    // exception text as the message.
                    msg = e.getMessage();
                }
            }
            notifyListener(code, msg, jsonObject);
        } else {
            msg = resultMap.get(MSG_KEY);
            notifyListener(code, msg, null);
        }
        super.onPostExecute(resultMap);
    }

    public void notifyListener(int code, String msg, JSONObject jsonObject) {
        if (listener != null) {
            listener.onResult(code, msg, jsonObject, tag);
        }
    }

    public HttpAsyncTask setGetUrl(String getUrl) {
        this.url = getUrl;
        method = "GET";
        return this;
    }

    public HttpAsyncTask setPostUrl(String postUrl) {
        this.url = postUrl;
        method = "POST";
        return this;
    }

    /**
     * Keys are appended as they are, while values are URL-encoded as UTF-8; e.g. {a:"x y"} gives
     * "a=x+y". The trailing "&" is removed, and an empty map yields "".
     */
    public final String buildQuery(Map<String, String> params) {
        StringBuilder parameters = new StringBuilder();

        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                parameters.append(entry.getKey());
                parameters.append("=");
                parameters.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                parameters.append("&");
            }
            if (parameters.length() > 1)
                parameters.deleteCharAt(parameters.length() - 1);

        } catch (Exception e) {
            // On an exception the text built so far is returned, and it may end with "&".
            Log.d(TAG, "dsp_sdk.getParametersStr.e=" + e.toString());
        }
        return parameters.toString();
    }

    public interface ResponseListener {
        void onResult(int code, String msg, JSONObject jsonObject, String tag);
    }
}
