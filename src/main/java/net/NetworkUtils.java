package net;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import network.BaseAdapterHolder;
import network.NameValuePair;
import network.NetMode;
import network.NetRequest;
import network.NetResponse;
import novel.ad.ResultCallback;
import runtime.AppContext;

/**
 * Network state, server URLs, safe activity starts, digests and the read-period dates.
 * The server base URL comes from the system property "novel.base.url" (read on every call, so it
 * can be set at run time); by default it points at this machine.
 */
public class NetworkUtils {
    public static final String TAG = "NetworkUtils";
    public static final String BASE_URL_PROPERTY = "novel.base.url";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765";

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.length() == 0) {
            url = DEFAULT_BASE_URL;
        }
        // Callers append paths that start with "/".
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static String getHost() {
        return getBaseUrl();
    }

    public static String getRecommendBaseUrl() {
        return getBaseUrl() + "/boxnovel/recommend";
    }

    /**
     * The novel action URL; callers add "&type=...".
     */
    public static String getNovelApiUrl() {
        return getBaseUrl() + "/detail?action=novel";
    }

    public static String getBaseRequestUrl() {
        return getBaseUrl() + "/detail?action=novel";
    }

    public static String getPayUrl() {
        return getBaseUrl() + "/pay?action=novel";
    }

    public static boolean isConnected() {
        return isConnected(AppContext.getAppContext());
    }

    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return false;
        }
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isOnline() {
        return isConnected();
    }

    /**
     * Starts the intent, adding FLAG_ACTIVITY_NEW_TASK outside an activity; returns false when no
     * activity takes it.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, e.toString());
        } catch (SecurityException e) {
            Log.w(TAG, e.toString());
        }
        return false;
    }

    public static boolean startActivity(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    public static boolean startIntent(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    /**
     * Opens the uri in this app; the type is passed along as the intent's "type" extra.
     */
    public static boolean handleUri(Context context, Uri uri, String type, Intent extras) {
        if (context == null || uri == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (type != null) {
            intent.putExtra("type", type);
        }
        if (extras != null && extras.getExtras() != null) {
            intent.putExtras(extras.getExtras());
        }
        return startActivitySafely(context, intent);
    }

    /**
     * MD5 of the bytes as hex, upper case when upperCase is true.
     */
    public static String toMd5(byte[] bytes, boolean upperCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.w(TAG, e.toString());
            return null;
        }
    }

    public static String encodeBytes(byte[] bytes, boolean upperCase) {
        return toMd5(bytes, upperCase);
    }

    public static String digest(byte[] bytes, boolean upperCase) {
        return toMd5(bytes, upperCase);
    }

    public static String encrypt(byte[] bytes, boolean upperCase) {
        return toMd5(bytes, upperCase);
    }

    /**
     * Now, in the "yyyy-MM-dd-HH-mm-ss" form the read-flow records parse.
     */
    public static String getCurrentTimeString() {
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Calendar.DAY_OF_WEEK of the date: 1 is Sunday, 7 is Saturday.
     */
    public static int getDayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 00:00 of this week's Sunday, the start of the current read period.
     */
    public static Calendar getPeriodStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar;
    }

    /**
     * 00:00 of the Saturday just before the current period.
     */
    public static Calendar getSaturdayPeriodStart() {
        Calendar calendar = getPeriodStart();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar;
    }

    /**
     * Buys one chapter through the novel "buy" action. onSuccess gets the server's answer when it
     * reports no error; onError is told of a refused or failed request. Both run on the main thread.
     */
    public static void sendBuyRequest(final String bookId, final String chapterId, final Float price,
            final String pageName, final ResultCallback<String> onSuccess, final ResultCallback<String> onError) {
        BaseAdapterHolder<String> task = new BaseAdapterHolder<String>("buy", NetMode.BUY) {
            @Override
            public List<NameValuePair<?>> getParams() {
                List<NameValuePair<?>> params = new ArrayList<>(1);
                JSONObject data = new JSONObject();
                try {
                    data.put("gid", bookId);
                    data.put("cid", chapterId);
                    if (price != null) {
                        data.put("price", price.doubleValue());
                    }
                    data.put("page", pageName);
                    data.put("fromaction", "novel");
                    data.put("format", "android_json");
                } catch (Exception e) {
                    Log.w(TAG, e.toString());
                }
                params.add(new NameValuePair<String>("data", data.toString()));
                return params;
            }

            @Override
            public Object parseReply(NetResponse response) {
                NetRequest request = response.findRequest("novel", action);
                if (request == null || request.errorCode != 0) {
                    throw new IllegalStateException("buy refused");
                }
                return request.json.toString();
            }
        };
        task.callback = new TaskCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (onSuccess != null) {
                    onSuccess.onResult(result);
                }
            }

            @Override
            public void onFailure() {
                if (onError != null) {
                    onError.onResult(null);
                }
            }
        };
        task.execute();
    }
}
