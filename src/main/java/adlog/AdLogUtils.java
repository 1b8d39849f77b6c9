package adlog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adparam.AdParamB;
import adparam.AdParamC;
import novel.util.ClickThrottle;

/**
 * Ad statistics of the reader's own ads: show, click and stay-time events, and the ad's
 * third-party monitor URLs, each requested once.
 */
public class AdLogUtils {

    public static void logShow(AdParamB page, AdParamC area, String adId) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("area", area == null ? "" : area.value);
        ClickThrottle.onEvent("1022", "show", page == null ? "" : page.value, "afd", "novel", adId, ext);
    }

    public static void logClick(AdParamB page, AdParamC area, String adId) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("area", area == null ? "" : area.value);
        ClickThrottle.onEvent("1022", "click", page == null ? "" : page.value, "afd", "novel", adId, ext);
    }

    public static void logDuration(AdParamB page, AdParamC area, String adId, long durationMillis) {
        HashMap<String, String> ext = new HashMap<>();
        ext.put("area", area == null ? "" : area.value);
        ext.put("duration", String.valueOf(durationMillis));
        ClickThrottle.onEvent("1022", "staytime", page == null ? "" : page.value, "afd", "novel", adId, ext);
    }

    /** Requests each non-empty URL once, off the calling thread; failures are dropped. */
    public static void sendUrls(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> copy = new ArrayList<>(urls);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String url : copy) {
                    if (url == null || url.length() == 0) {
                        continue;
                    }
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(5000);
                        connection.setReadTimeout(5000);
                        connection.getResponseCode();
                    } catch (Exception e) {
                        // a monitor URL that can't be reached is not retried
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            }
        }, "ad-monitor-urls").start();
    }
}
