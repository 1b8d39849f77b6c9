package session;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ad.AdContainerHost;
import host.HostBridge;
import theme.ThemeListener;

/**
 * Reader session state shared with the web pages and views: the host session, its night mode and
 * the listeners told when the night mode changes.
 */
public class ReaderSessions {
    /**
     * The host side of the open session, or null when the reader runs without a host.
     */
    public static HostBridge currentSession;

    /**
     * The ad host of the session that shows ads on the shelf, or null without one.
     */
    public static AdContainerHost instance;

    /**
     * Night mode of the session, passed to the pages a session opens.
     */
    public static boolean nightMode;

    /**
     * Night-mode listeners by the key they were registered under.
     */
    public static final Map<Object, ThemeListener> listeners = new LinkedHashMap<>();

    public static app.reader.AppComponent component;

    /** The session's shared load parts; the task bridge always talks to the data service the host set last. */
    public static synchronized app.reader.AppComponent getComponent(android.content.Context context) {
        if (context == null) {
            return component;
        }
        app.book.ReaderManager manager = app.book.ReaderManager.getInstance(context);
        if (component == null) {
            component = new app.reader.AppComponent(new task.ChapterTaskResult(context.getApplicationContext(), manager.pageController));
        }
        component.taskResult.sink = manager.pageController;
        return component;
    }

    public static void setNightMode(boolean night) {
        nightMode = night;
    }

    /**
     * Sets the night mode; with notify, every registered listener is told.
     */
    public static void updateNightMode(boolean night, boolean notify) {
        nightMode = night;
        if (!notify) {
            return;
        }
        List<ThemeListener> current;
        synchronized (listeners) {
            current = new ArrayList<>(listeners.values());
        }
        for (ThemeListener listener : current) {
            listener.onNightModeChanged(night);
        }
    }

    /**
     * A key registered again replaces its listener.
     */
    public static void register(Object key, ThemeListener listener) {
        if (key == null || listener == null) {
            return;
        }
        synchronized (listeners) {
            listeners.put(key, listener);
        }
    }

    public static void unregister(Object key) {
        synchronized (listeners) {
            listeners.remove(key);
        }
    }

    public static void release(Object key) {
        unregister(key);
    }

    public static void registerNightModeListener(Object key, ThemeListener listener) {
        register(key, listener);
    }

    public static void unregisterNightModeListener(Object key) {
        unregister(key);
    }

    /**
     * The URL with the session's night mode added as the "nightmode" parameter (1 or 0); an empty
     * URL is returned as is.
     */
    public static String getSessionUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter("nightmode", nightMode ? "1" : "0").build().toString();
    }

    /**
     * The URL the light browser is started with ("bdsb_light_start_url"): the session URL.
     */
    public static String toLightStartUrl(String url) {
        return getSessionUrl(url);
    }

    /** The system status bar's height in pixels, 0 where the system names none. */
    public static int getStatusBarHeight(android.content.res.Resources res) {
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Logs a statistics event (e.g. "novel", "show", "readpage", "barrage", value) through the reader host. */
    public static void logEvent(String from, String type, String page, String source, String value) {
        app.reader.menu.AppState.logEvent(type, from + "/" + page + "/" + source + "/" + value);
    }

    /** The app's version name, as the package manager gives it (empty when unknown). */
    public static String getAppVersion() {
        return hostinfo.HostInfo.getVersionInfo().optString("versionName");
    }

    /** Renders the ad inside reader pages, or null when the session shows none. */
    public static adview.AdViewRenderer adRenderer;
}
