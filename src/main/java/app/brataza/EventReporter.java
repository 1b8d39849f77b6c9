/*
 * Reports ad lifecycle events for an AdItem. Each call wraps the item, the event name and a
 * message in an EventSender and hands it to the shared instance. For eight event names it then
 * posts the item's matching tracking URLs. A URL is posted only if ReportedUrlCache does not
 * already hold it, and it is added to that cache before the request goes out. Before sending,
 * replaceMacros fills placeholders in the URL with the current time or with integer values parsed
 * from the item's getters. Requests go through x.http(), with the item's sessionId sent as the
 * user-agent header.
 */
package app.brataza;

import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import ad.AdItem;
import app.reader.listener.HttpMethod;
import app.reader.listener.HttpRequest;
import sdk.ReportedUrlCache;
import sdk.SdkConfig;
import sjm.xuitls.HttpManager;
import sjm.xuitls.common.Callback;
import sjm.xuitls.x;

public class EventReporter {
    /**
     * reportEvent compares event names with equals. Only SHOW, CLICK, START_DP, PAGE_OPEN,
     * DOWNLOAD_START, DOWNLOAD_SUCCESS, INSTALL_START and INSTALL_SUCCESS select tracking URLs;
     * the other names only build the EventSender.
     */
    public static final String CLICK_EVENT = "EVENT_CLICK";
    public static final String CLOSE_EVENT = "EVENT_CLOSE";
    public static final String DOWNLOAD_FAIL_EVENT = "EVENT_DOWNLOAD_FAIL";
    public static final String DOWNLOAD_START_EVENT = "EVENT_DOWNLOAD_START";
    public static final String DOWNLOAD_SUCCESS_EVENT = "EVENT_DOWNLOAD_SUCCESS";
    public static final String ERROR_EVENT = "EVENT_ERROR";
    public static final String FINISH_EVENT = "EVENT_FINISH";
    public static final String INSTALL_FAIL_EVENT = "EVENT_INSTALL_FAIL";
    public static final String INSTALL_START_EVENT = "EVENT_INSTALL_START";
    public static final String INSTALL_SUCCESS_EVENT = "EVENT_INSTALL_SUCCESS";
    public static final String LOAD_EVENT = "EVENT_LOAD";
    public static final String OTHER_EVENT = "EVENT_OTHER";
    public static final String PAGE_CLOSE_EVENT = "EVENT_PAGE_CLOSE";
    public static final String PAGE_OPEN_EVENT = "EVENT_PAGE_OPEN";
    public static final String PAGE_OPEN_FAIL_EVENT = "EVENT_PAGE_OPEN_FAIL";
    public static final String SHOW_EVENT = "EVENT_SHOW";
    public static final String START_DP_EVENT = "EVENT_START_DP";
    public static final String START_EVENT = "EVENT_START";
    /**
     * Set lazily by getInstance and shared by every static report call.
     */
    public static EventReporter instance = null;
    public ThreadPoolExecutor executor;
    /**
     * Holds the same thread count, 3, that the constructor passes to the pool as a literal; the
     * constructor does not read this field.
     */
    public final int poolSize = 3;

    /**
     * Uses the event name as the message as well, so reportEventSimple(item, CLICK_EVENT) records
     * "EVENT_CLICK" twice.
     */
    public static void reportEventSimple(AdItem adItem, String event) {
        reportEvent(adItem, event, event);
    }

    public static void reportEventFor(AdItem adItem, String event, String msg) {
        reportEvent(adItem, event, msg);
    }

    /**
     * The sender and the tracking URLs sit in separate try blocks, so a failure while building or
     * submitting the sender is only logged and the URLs are still sent.
     */
    public static void reportEvent(AdItem adItem, String event, String msg) {
        try {
            EventSender sender = new EventSender(new EventLog(adItem, event, msg));
            getInstance().submit(sender);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("test", "acmeBrataZa.eventReport.e=" + e.toString());
        }
        // Each tracking URL of the event is sent only once
        try {
            // A null event throws NullPointerException here, which the empty catch below swallows,
            // so no URL is sent. The cache is keyed on the raw template URL before macro
            // replacement, so a URL containing __BC_TIME__ is still sent once only.
            if (event.equals(SHOW_EVENT)) {
                // A null item or a null or empty URL array skips the branch without a request.
                if (!(adItem == null || adItem.impressUrls == null || adItem.impressUrls.length <= 0)) {
                    for (String str : adItem.impressUrls) {
                        // The URL is added before the request is made, so a request that fails is
                        // not tried again on a later call with the same event.
                        if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                            ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                            // The sessionId is passed as the user-agent argument of
                            // sendPostRequest and ends up in that header.
                            sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                        }
                    }
                }
            } else if (event.equals(CLICK_EVENT)) {
                if (!(adItem == null || adItem.clickUrls == null || adItem.clickUrls.length <= 0)) {
                    for (String str : adItem.clickUrls) {
                        if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                            ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                            sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                        } else {
                            // Logs a URL that was skipped because the cache already held it; only
                            // the click branch logs this.
                            Log.d("test", "brataza.url=true,," + str);
                        }
                    }
                }
            } else if (event.equals(START_DP_EVENT)) {
                if (!(adItem == null || adItem.dsUrls == null || adItem.dsUrls.length <= 0)) {
                    for (String str : adItem.dsUrls) {
                        if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                            ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                            sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                        }
                    }
                }
            } else if (event.equals(PAGE_OPEN_EVENT)) {
                if (!(adItem == null || adItem.downloadUrls == null || adItem.downloadUrls.length <= 0)) {
                    for (String str : adItem.downloadUrls) {
                        if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                            ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                            sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                        }
                    }
                }
            } else if (event.equals(DOWNLOAD_START_EVENT)) {
                if (!(adItem == null || adItem.startDownloadUrls == null || adItem.startDownloadUrls.length <= 0)) {
                    for (String str : adItem.startDownloadUrls) {
                        if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                            ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                            sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                        }
                    }
                }
            } else if (event.equals(DOWNLOAD_SUCCESS_EVENT)) {
                if (!(adItem == null || adItem.endDownloadUrls == null || adItem.endDownloadUrls.length <= 0)) {
                    for (String str : adItem.endDownloadUrls) {
                        if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                            ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                            sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                        }
                    }
                }
            } else if (event.equals(INSTALL_START_EVENT)) {
                if (!(adItem == null || adItem.startInstallUrls == null || adItem.startInstallUrls.length <= 0)) {
                    for (String str : adItem.startInstallUrls) {
                        if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                            ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                            sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                        }
                    }
                }
            } else if (event.equals(INSTALL_SUCCESS_EVENT) && adItem != null && adItem.endInstallUrls != null && adItem.endInstallUrls.length > 0) {
                for (String str : adItem.endInstallUrls) {
                    if (!ReportedUrlCache.getInstance(SdkConfig.context).contains(str)) {
                        ReportedUrlCache.getInstance(SdkConfig.context).add(str);
                        sendPostRequest(replaceMacros(str, adItem), adItem.sessionId);
                    }
                }
            }
        } catch (Exception e2) {
        }
    }

    public EventReporter() {
        // Fixed pool of three threads, created once because getInstance keeps a single instance.
        this.executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(3);
    }

    /**
     * The second null check inside the lock stops a second EventReporter from being built when two
     * threads pass the first check together.
     */
    public static EventReporter getInstance() {
        if (instance == null) {
            synchronized (EventReporter.class) {
                if (instance == null) {
                    instance = new EventReporter();
                }
            }
        }
        return instance;
    }

    public void submit(EventSender sender) {
        // Calls connect directly on the caller's thread; the sender is not started as a Thread and
        // is not queued on the executor.
        sender.connect();
    }

    /**
     * Each placeholder is replaced only if present, and only with the integer form of the matching
     * getter value (see replaceMacro). The catch returns whatever had been replaced so far: a null
     * item fails at the first getter, leaving only the time filled in, and a null url returns
     * null.
     */
    public static String replaceMacros(String url, AdItem adItem) {
        String result = url;
        try {
            // Reads url rather than result because no replacement has happened yet, so the two are
            // still the same string.
            if (url.contains("__BC_TIME__")) {
                result = url.replace("__BC_TIME__", "" + System.currentTimeMillis());
            }
            if (result.contains("__BC_WIDTH__")) {
                // Example: if getBannerUrl returns "320.7", "w=__BC_WIDTH__" becomes "w=320". If
                // it returns text that does not parse, the placeholder stays in the URL.
                result = replaceMacro(result, "__BC_WIDTH__", adItem.getBannerUrl());
            }
            if (result.contains("__BC_HEIGHT__")) {
                result = replaceMacro(result, "__BC_HEIGHT__", adItem.getPosterUrl());
            }
            if (result.contains("__BC_DP_WIDTH__")) {
                result = replaceMacro(result, "__BC_DP_WIDTH__", adItem.getIconUrl());
            }
            if (result.contains("__BC_DP_HEIGHT__")) {
                result = replaceMacro(result, "__BC_DP_HEIGHT__", adItem.getDownloadUrl());
            }
            if (result.contains("__DP_DOWN_X__")) {
                result = replaceMacro(result, "__DP_DOWN_X__", adItem.getShareTitle());
            }
            if (result.contains("__DP_DOWN_Y__")) {
                result = replaceMacro(result, "__DP_DOWN_Y__", adItem.getShareDesc());
            }
            if (result.contains("__DP_UP_X__")) {
                result = replaceMacro(result, "__DP_UP_X__", adItem.getShareImage());
            }
            if (result.contains("__DP_UP_Y__")) {
                result = replaceMacro(result, "__DP_UP_Y__", adItem.getShareUrl());
            }
            if (result.contains("__DOWN_X__")) {
                result = replaceMacro(result, "__DOWN_X__", adItem.getAppVersion());
            }
            if (result.contains("__DOWN_Y__")) {
                result = replaceMacro(result, "__DOWN_Y__", adItem.getAppSize());
            }
            if (result.contains("__UP_X__")) {
                result = replaceMacro(result, "__UP_X__", adItem.getTrackingUrl());
            }
            if (result.contains("__UP_Y__")) {
                result = replaceMacro(result, "__UP_Y__", adItem.getAdSourceName());
            }
            if (result.contains("__AD_DOWN_X__")) {
                result = replaceMacro(result, "__AD_DOWN_X__", adItem.getExtraTag());
            }
            if (result.contains("__AD_DOWN_Y__")) {
                result = replaceMacro(result, "__AD_DOWN_Y__", adItem.getExtraData());
            }
            if (result.contains("__AD_UP_X__")) {
                result = replaceMacro(result, "__AD_UP_X__", adItem.getWechatAppId());
            }
            if (result.contains("__AD_UP_Y__")) {
                result = replaceMacro(result, "__AD_UP_Y__", adItem.getWechatMiniId());
            }
            return result;
        } catch (Throwable th) {
            return result;
        }
    }

    // Replaces the macro with the value truncated to an integer; leaves the text as is if the value is not a number
    public static String replaceMacro(String src, String macros, String x) {
        try {
            // The cast truncates toward zero, so "12.9" gives 12 and "-3.5" gives -3, and values
            // past the int range clamp to Integer.MAX_VALUE or MIN_VALUE. A null x makes
            // parseDouble throw, which leaves src unchanged. replace substitutes every occurrence
            // of the macro.
            src = src.replace(macros, "" + ((int) Double.parseDouble(x)));
        } catch (Throwable th) {
        }
        return src;
    }

    /**
     * Sends a GET request with no extra headers; only the success body is logged, and errors and
     * cancellation are ignored.
     */
    public static void sendGetRequest(String url) {
        Log.d("test", "brataZa.url=" + url);
        HttpRequest request = new HttpRequest(url);
        x.http().request(HttpMethod.GET, request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("test", "brataza.onSuccess=" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Sends a POST request with the given string as the user-agent header; the success body and
     * the error message are logged, and cancellation is ignored.
     */
    public static void sendPostRequest(String url, String userAgent) {
        Log.d("test", "brataza.url=" + url);
        HttpRequest request = new HttpRequest(url);
        HttpManager manager = x.http();
        // The header is added before the request is passed to the manager.
        request.addHeader("user-agent", userAgent);
        manager.request(HttpMethod.POST, request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("test", "brataza.onSuccess=" + s);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.d("test", "brataza.onError=" + throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
