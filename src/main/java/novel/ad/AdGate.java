package novel.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.book.ReaderManager;
import app.chapter.AdItem;
import app.chapter.AdResponse;
import app.install.InstallationId;
import app.readflow.ReaderSettings;
import runtime.AppContext;

/**
 * Decides whether the reader shows its ads and builds the device/network/book JSON the ad
 * requests carry.
 *
 * The reader's ads are shown unless a rule of the app turned them off: a VIP user gets no
 * chapter ads (BookFreeCallback calls hideChapterEndAd for VIP users, and hideChapterEndAd(false)
 * turns them back on), an ad the user removed stays removed for that book, and an ad that failed
 * or that a reward replaced is hidden until a new one is shown.
 */
public class AdGate {
    /** Ad state values given to setAdShowState. */
    public static final int STATE_NONE = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_HIDDEN = 3;

    public static volatile int adShowState = STATE_NONE;
    public static volatile boolean chapterEndAdHidden;
    public static volatile boolean paused;
    // "<bookId>_<tipName>" of the ads the user removed
    public static final Set<String> removedAds = Collections.synchronizedSet(new HashSet<String>());

    public static void setAdShowState(int state) {
        adShowState = state;
    }

    /**
     * Asked by the reader ("need_show_ad") before it shows the ad slot named by event in the book
     * being read.
     */
    public static boolean needShow(String event) {
        if (chapterEndAdHidden) {
            return false;
        }
        return !isRemoved(currentBookId(), event);
    }

    /**
     * Whether an ad page goes into the given chapter of the book being read.
     */
    public static boolean shouldShow(String chapterKey) {
        if (chapterEndAdHidden) {
            return false;
        }
        return !isRemoved(currentBookId(), chapterKey);
    }

    /**
     * The user removed an ad (a reader tip) from the book: it is not shown again in that book.
     */
    public static void remove(String bookId, String tipName, int adId) {
        if (TextUtils.isEmpty(tipName)) {
            return;
        }
        removedAds.add(bookId + "_" + tipName);
        if (adId != 0) {
            removedAds.add(bookId + "_" + adId);
        }
        refreshReader();
    }

    public static boolean isRemoved(String bookId, String name) {
        return !TextUtils.isEmpty(name) && removedAds.contains(bookId + "_" + name);
    }

    /**
     * VIP users read without chapter ads: hides them and redraws the reader.
     */
    public static void hideChapterEndAd() {
        hideChapterEndAd(true);
    }

    public static void hideChapterEndAd(boolean hide) {
        chapterEndAdHidden = hide;
        refreshReader();
    }

    /**
     * Hides the ad shown over the reader (after a reward was granted or an ad-free purchase) and
     * redraws the reader without it.
     */
    public static void hideBraveLia() {
        setAdShowState(STATE_HIDDEN);
        refreshReader();
    }

    /**
     * The reader went to the background or a full-cover ad opened: ads stop until one is shown
     * again.
     */
    public static void pause() {
        paused = true;
    }

    /**
     * An ad for the chapter being read arrived after the chapter was drawn: redraws the reader so
     * the ad shows, unless the ads are off for the user.
     */
    public static void showChapterAdIfNeeded(AdInfo ad) {
        if (ad == null || chapterEndAdHidden) {
            return;
        }
        paused = false;
        setAdShowState(STATE_SHOWN);
        refreshReader();
    }

    public static void refreshReader() {
        Context context = AppContext.getContext();
        if (context != null) {
            ReaderManager.getInstance(context).refreshReader();
        }
    }

    public static String currentBookId() {
        return String.valueOf(ReaderSettings.getInstance().timestamp);
    }

    /** The strategy type of an ad request: the reader's page-turn mode. */
    public static int getStrategyType() {
        Context context = AppContext.getContext();
        return context == null ? 0 : ReaderManager.getInstance(context).turnMode;
    }

    /**
     * Counts the ads waiting to be shown: the video ones, or the others.
     */
    public static int getStrategyCount(boolean video) {
        int count = 0;
        synchronized (VelroRaRepository.pendingAds) {
            Iterator<AdResponse> it = VelroRaRepository.pendingAds.iterator();
            while (it.hasNext()) {
                AdResponse response = it.next();
                AdItem item = response == null ? null : response.findFirstAdItem();
                boolean isVideo = item != null && item.style != null && item.style.contains("Video");
                if (response != null && isVideo == video) {
                    count++;
                }
            }
        }
        return count;
    }

    public static JSONObject buildStrategyJson(int type) {
        JSONObject strategy = new JSONObject();
        try {
            strategy.put("type", type);
            strategy.put("video_count", getStrategyCount(true));
            strategy.put("count", getStrategyCount(false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return strategy;
    }

    public static String getOsVersionJson() {
        return Build.VERSION.RELEASE;
    }

    public static String getUserIdentityJson() {
        Context context = AppContext.getContext();
        return context == null ? "" : InstallationId.getInstallationId(context);
    }

    public static JSONObject getScreenJson() {
        JSONObject screen = new JSONObject();
        Context context = AppContext.getContext();
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            try {
                screen.put("width", metrics.widthPixels);
                screen.put("height", metrics.heightPixels);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return screen;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "none";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static JSONObject getNetworkInfoJson() {
        JSONObject network = new JSONObject();
        try {
            network.put("connection_type", getNetworkType(AppContext.getContext()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return network;
    }

    /**
     * Adds the title of the book being read to an ad request's "novel" part.
     */
    public static void putChapterTitle(JSONObject novelJson) throws JSONException {
        Context context = AppContext.getContext();
        if (novelJson == null || context == null) {
            return;
        }
        String title = ReaderManager.getInstance(context).getBookName();
        if (!TextUtils.isEmpty(title)) {
            novelJson.put("title", title);
        }
    }

    /**
     * The request body of a reader ad request: device, network and the book being read.
     */
    public static String buildFullInfoJson() {
        return buildInfo(currentBookId()).toString();
    }

    public static String getFullInfoJson() {
        return buildFullInfoJson();
    }

    /**
     * The request body of an ad request for the given book.
     */
    public static String buildLogJson(String gid) {
        return buildInfo(gid).toString();
    }

    private static JSONObject buildInfo(String gid) {
        JSONObject json = new JSONObject();
        try {
            JSONObject device = new JSONObject();
            device.put("device_type", 1);
            device.put("os_type", 1);
            device.put("os_version", getOsVersionJson());
            device.put("vendor", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            device.put("udid", getUserIdentityJson());
            device.put("screen_size", getScreenJson());
            json.put("device", device);
            json.put("network", getNetworkInfoJson());
            JSONObject novel = new JSONObject();
            novel.put("gid", gid == null ? "" : gid);
            putChapterTitle(novel);
            json.put("novel", novel);
            json.put("strategy", buildStrategyJson(getStrategyType()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
