package app.novel.reader;

import android.content.Context;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import runtime.AppContext;

/**
 * Storage paths and small view helpers of the novel pages: cache folders, the default preferences,
 * Base64 payloads, the soft keyboard and view detaching.
 */
public final class NovelStorage {
    public static long lastClickTime;

    private NovelStorage() {
    }

    /** The folder that holds one sub-folder per book. */
    public static String getBaseDir() {
        return new File(AppContext.getAppContext().getFilesDir(), "novel").getPath();
    }

    /** A folder under the external cache, or null when there is no external storage. */
    public static String getExternalCachePath(String name) {
        File dir = AppContext.getAppContext().getExternalCacheDir();
        return dir == null ? null : new File(dir, name).getPath();
    }

    /** A path under the app's internal files folder. */
    public static String getInternalPath(String path) {
        return AppContext.getAppContext().getFilesDir().getPath() + path;
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** The bytes of a Base64 text, or null when it is not Base64. */
    public static byte[] decode(char[] text) {
        try {
            return Base64.decode(new String(text), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    /** True when called again within interval ms of the last accepted call. */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Lets go of the view a popup was anchored to: its focus and the keyboard it opened. */
    public static void releaseAnchor(View anchor) {
        if (anchor != null) {
            hideSoftInput(anchor);
            anchor.clearFocus();
        }
    }

    /** Drops the focus and keyboard of a browser view when its page leaves the screen. */
    public static void clearBrowserState(Object browser) {
        if (browser instanceof View) {
            releaseAnchor((View) browser);
        }
    }

    public static void addView(ViewGroup parent, View child) {
        if (parent == null || child == null) {
            return;
        }
        removeFromParent(child);
        parent.addView(child);
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static void detachView(View view) {
        removeFromParent(view);
    }
}
