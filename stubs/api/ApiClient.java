// Stands in for the outside voice-ad SDK's (com.xlx.speech) client of its own server. That server is not
// part of this app and is not reachable here, so every call reports an error on the main thread.
package api;

import android.os.Handler;
import android.os.Looper;

import com.xlx.speech.http.RequestError;

import java.util.HashMap;
import java.util.Map;

import network.RequestCallback;

public class ApiClient {
    public static class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }

    public final ApiService service = new ApiService();

    public Map<String, Object> buildBody(Map<String, Object> params) {
        return new HashMap<String, Object>(params);
    }

    public static class ApiService {
        public Call introduceCheck(Map<String, Object> body) {
            return new Call("introduceCheck", body);
        }

        public Call askQuit(Map<String, Object> body) {
            return new Call("askQuit", body);
        }

        public Call quitConfirm(Map<String, Object> body) {
            return new Call("quitConfirm", body);
        }

        public Call reportDownloadClick(Map<String, Object> body) {
            return new Call("reportDownloadClick", body);
        }

        public Call reserve(Map<String, Object> body) {
            return new Call("reserve", body);
        }
    }

    public static class Call {
        public final String name;
        public final Map<String, Object> body;

        public Call(String name, Map<String, Object> body) {
            this.name = name;
            this.body = body;
        }

        public void enqueue(final RequestCallback callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(new RequestError(-1, "voice ad service unavailable: " + name));
                }
            });
        }
    }
}
