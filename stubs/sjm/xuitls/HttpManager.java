// Stand-in for xUtils3's HttpManager (repackaged): sends the request on a background thread with
// HttpURLConnection and answers on the main thread.
package sjm.xuitls;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reader.listener.HttpMethod;
import app.reader.listener.HttpRequest;
import sjm.xuitls.common.Callback;
import sjm.xuitls.ex.HttpException;

public class HttpManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler main = new Handler(Looper.getMainLooper());

    public <T> void get(HttpRequest request, Callback.CommonCallback<T> callback) {
        request(HttpMethod.GET, request, callback);
    }

    public <T> void post(HttpRequest request, Callback.CommonCallback<T> callback) {
        request(HttpMethod.POST, request, callback);
    }

    public <T> void request(final HttpMethod method, final HttpRequest request, final Callback.CommonCallback<T> callback) {
        if (callback instanceof Callback.ProgressCallback) {
            ((Callback.ProgressCallback<T>) callback).d();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Throwable error = null;
                Object result = null;
                for (int attempt = 0; attempt <= Math.max(0, request.maxRetryCount); attempt++) {
                    try {
                        result = send(method, request, callback);
                        error = null;
                        break;
                    } catch (HttpException e) {
                        error = e;
                        break;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                deliver(callback, result, error);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void deliver(final Callback.CommonCallback<T> callback, final Object result, final Throwable error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                try {
                    if (error != null) {
                        callback.onError(error, false);
                    } else {
                        callback.onSuccess((T) result);
                    }
                } finally {
                    callback.onFinished();
                }
            }
        });
    }

    private Object send(HttpMethod method, HttpRequest request, Callback.CommonCallback<?> callback) throws Exception {
        String target = request.toString();
        String form = HttpRequest.encode(request.bodyParams);
        if (method == HttpMethod.GET && !form.isEmpty()) {
            target = target + (target.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setRequestMethod(method.name());
            conn.setConnectTimeout(request.connectTimeout);
            conn.setReadTimeout(request.connectTimeout);
            for (Map.Entry<String, String> h : request.headers.entrySet()) {
                if (h.getValue() != null) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            byte[] body = null;
            if (method.permitsBody()) {
                if (request.bodyContent != null) {
                    body = request.bodyContent.getBytes("UTF-8");
                    conn.setRequestProperty("Content-Type", request.contentType != null ? request.contentType
                            : (request.asJsonContent ? "application/json" : "text/plain"));
                } else if (!form.isEmpty()) {
                    body = form.getBytes("UTF-8");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
            }
            if (body != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            if (code >= 300) {
                throw new HttpException(code, conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            long total = conn.getContentLength();
            OutputStream sink = request.saveFilePath != null ? new FileOutputStream(request.saveFilePath)
                    : new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            long done = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                sink.write(buf, 0, n);
                done += n;
                if (callback instanceof Callback.ProgressCallback) {
                    final long current = done;
                    final long size = total;
                    final Callback.ProgressCallback<?> progress = (Callback.ProgressCallback<?>) callback;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            progress.onLoading(size, current, true);
                        }
                    });
                }
            }
            in.close();
            sink.close();
            if (request.saveFilePath != null) {
                return new File(request.saveFilePath);
            }
            return new String(((ByteArrayOutputStream) sink).toByteArray(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
