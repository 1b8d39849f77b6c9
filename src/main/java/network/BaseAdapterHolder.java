package network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.novel.task.JsonParser;
import net.NetworkUtils;
import net.TaskCallback;
import runtime.AppContext;

/**
 * Base of the novel server tasks. A task gives its action name, its parameters and its parser; the
 * base posts the parameters to the action's URL on a worker thread, parses the reply and calls the
 * callback on the main thread: onSuccess with the parsed result, onFailure when the request or the
 * reply fails. Subclasses name the steps in several ways; each name falls through to the next.
 */
public abstract class BaseAdapterHolder<T> implements Runnable {
    public static final boolean DEBUG = AppContext.DEBUG;
    public static final String TAG = "NovelBaseTask";
    public static final int TIMEOUT_MS = 15000;
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, TAG);
            thread.setDaemon(true);
            return thread;
        }
    });

    public final String action;
    public final int mode;
    public String url;
    public TaskCallback callback;
    /** A second callback name some callers set; it is called like callback. */
    public TaskCallback listener;
    /** A whole-reply parser used instead of the ResponseParser when set. */
    public JsonParser jsonParser;
    public JsonParser parser;
    public boolean useDefaultParser = true;
    /** When set, a failed request calls no callback. */
    public boolean ignoreAfterFailed;

    public BaseAdapterHolder(String action, int mode) {
        this.action = action;
        this.mode = mode;
        this.url = NetworkUtils.getNovelApiUrl() + "&type=" + action;
    }

    public List<NameValuePair<?>> getRequestParams() {
        return getParams();
    }

    public List<NameValuePair<?>> getParams() {
        return buildParams();
    }

    public List<NameValuePair<?>> buildParams() {
        return buildPostParams();
    }

    public List<NameValuePair<?>> buildPostParams() {
        return null;
    }

    public ResponseParser<T> getResponseParser() {
        return getParser();
    }

    public ResponseParser<T> getParser() {
        return toTask();
    }

    public ResponseParser<T> toTask() {
        return getRequestType();
    }

    public ResponseParser getRequestType() {
        return null;
    }

    /**
     * Starts the request on a worker thread; false when there is no URL to send it to, and then no
     * callback follows.
     */
    public boolean execute() {
        if (url == null || url.length() == 0) {
            return false;
        }
        EXECUTOR.execute(this);
        return true;
    }

    public boolean executeAsync() {
        return execute();
    }

    public boolean start() {
        return execute();
    }

    public boolean startAsync() {
        return execute();
    }

    /**
     * Starts the request only for a signed-in account (the server takes the account from the
     * session); false, with no callback, when signed out.
     */
    public boolean startWithAccount() {
        if (!auth.LoginState.isLoggedIn(AppContext.getAppContext())) {
            return false;
        }
        return execute();
    }

    @Override
    public void run() {
        Object result;
        try {
            NetResponse response = send();
            result = parseReply(response);
        } catch (Exception e) {
            Log.w(TAG, action + " failed: " + e);
            if (!ignoreAfterFailed) {
                deliver(false, null);
            }
            return;
        }
        deliver(true, result);
    }

    /**
     * Posts the parameters form-encoded and reads the reply; an HTTP error or a body that is not a
     * JSON object throws.
     */
    public NetResponse send() throws Exception {
        StringBuilder form = new StringBuilder();
        List<NameValuePair<?>> params = getRequestParams();
        if (params != null) {
            for (NameValuePair<?> pair : params) {
                if (pair == null || pair.name == null) {
                    continue;
                }
                if (form.length() > 0) {
                    form.append('&');
                }
                Object value = pair.getValue();
                form.append(URLEncoder.encode(pair.name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
            }
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] bytes = form.toString().getBytes("UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + url);
            }
            String text = readText(conn.getInputStream());
            if (DEBUG) {
                Log.d(TAG, action + " reply: " + text);
            }
            return new NetResponse(status, text);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * A set JsonParser reads the whole reply; otherwise the ResponseParser gets the reply and the
     * part of it that answers this task's action.
     */
    public Object parseReply(NetResponse response) {
        JsonParser whole = jsonParser != null ? jsonParser : parser;
        if (whole != null) {
            return whole.parse(response.json);
        }
        if (!useDefaultParser) {
            return null;
        }
        ResponseParser<T> responseParser = getResponseParser();
        if (responseParser == null) {
            return null;
        }
        NetRequest request = response.findRequest("novel", action);
        return responseParser.parseResponse(response, request);
    }

    public void deliver(boolean success, Object result) {
        deliver(callback, success, result);
        if (listener != callback) {
            deliver(listener, success, result);
        }
    }

    @SuppressWarnings("unchecked")
    public static void deliver(final TaskCallback cb, final boolean success, final Object result) {
        if (cb == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    cb.onSuccess(result);
                } else {
                    cb.onFailure();
                }
                cb.onFinish();
            }
        });
    }

    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        try {
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
        } finally {
            in.close();
        }
        return buffer.toString("UTF-8");
    }
}
