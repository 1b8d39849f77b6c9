// Stand-in for the reward-video ad SDK's request manager (adapi.AdRequestManager): asks the server
// replacement for the ad of the request's pid (path /adapi/request of NetworkUtils' base URL, on a
// background thread) and answers on the main thread with the ad's raw text (onAdRawResponse), or
// "no ad" (onFailure) where the server has none.
package adapi;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import net.NetworkUtils;

public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestAd(final int adId, int timestamp, final String pid, String token, final AdCallback<AdRequestResult> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ad = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(NetworkUtils.getBaseUrl() + "/adapi/request?pid="
                            + URLEncoder.encode(String.valueOf(pid), "UTF-8") + "&adId=" + adId).openConnection();
                    if (connection.getResponseCode() == 200) {
                        InputStream in = connection.getInputStream();
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                        in.close();
                        ad = out.toString("UTF-8");
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // no answer: no ad
                }
                final String answer = ad;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (answer != null) {
                            callback.onAdRawResponse(answer);
                        } else {
                            callback.onFailure("no ad for " + adId);
                        }
                    }
                });
            }
        }).start();
    }
}
