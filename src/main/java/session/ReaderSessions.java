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

    /** The host's page and scroll listeners (app.listener.ListenerRegistry / ListenerBinder); one of each. */
    public static app.listener.PageListener pageListener;
    public static app.listener.ScrollListener scrollListener;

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

    /**
     * The name of the voice picked in the tone menu (its "choose" index) in the legal or the
     * transcoded books' voice config, its offline name for the offline voice; null without one.
     */
    public static String getSpeakerName(boolean isLegal, boolean offline) {
        try {
            Object tone = app.novel.tts.ReaderBridge.getInstance().callBridge("READER_GET_TONE_SELECTED_INFO", null);
            org.json.JSONArray speakers = new org.json.JSONArray(isLegal ? app.ui.util.CommonUtils.getLegalTtsConfig()
                    : app.ui.util.CommonUtils.getEncodeTtsConfig());
            return speakers.getJSONObject(new org.json.JSONObject(String.valueOf(tone)).optInt("choose"))
                    .optString(offline ? "display_name_off" : "display_name");
        } catch (Exception e) {
            return null;
        }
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

    /** Reports a reader statistic event with its parameters to the statistic listener, when one is set. */
    public static void logUbcEvent(statistic.StatisticEvent event, String... params) {
        statistic.NovelStatisticListener listener = statistic.StatisticManager.sInstance.listener;
        if (listener != null) {
            listener.onStatisticEvent(event, params);
        }
    }

    /** An inflater for the reader menus in the colour mode (night views are drawn on a dark theme). */
    public static android.view.LayoutInflater getThemedInflater(android.content.Context context, com.baidu.searchbox.reader.view.BMenuView.a_2 mode) {
        if (context == null) {
            return null;
        }
        if (mode == com.baidu.searchbox.reader.view.BMenuView.a_2.Night) {
            context = new android.view.ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault);
        }
        return android.view.LayoutInflater.from(context);
    }

    /** Logs a click (from, type, page, source, value), as logEvent does. */
    public static void logClick(String from, String type, String page, String source, String value) {
        logEvent(from, type, page, source, value);
    }

    /** Logs that the page was shown. */
    public static void logPageView(String page) {
        logEvent("novel", "show", page, "", "");
    }

    /** The app's version name, as the package manager gives it (empty when unknown). */
    public static String getAppVersion() {
        return hostinfo.HostInfo.getVersionInfo().optString("versionName");
    }

    /** Renders the ad inside reader pages, or null when the session shows none. */
    public static adview.AdViewRenderer adRenderer;

    /** Logs a click on a part of the lite reader's menu (e.g. "progress"). */
    public static void reportMenuClick(String part) {
        logEvent("novel", "click", "reader_menu", part, null);
    }

    /** Logs an action on the open book (e.g. "goshelf", "addshelf"). */
    public static void reportBookAction(Object book, String action) {
        logEvent("novel", "click", "reader", action, null);
    }

    /** Logs a statistics event by its id, with its type, page, value, extras and source. */
    public static void logEvent(String id, String type, String page, String value, String ext, String ext2, String source) {
        app.reader.menu.AppState.logEvent(type, id + "/" + page + "/" + value + "/" + ext + "/" + ext2 + "/" + source);
    }

    public static boolean isScrolledToTop(android.view.View view) {
        return view != null && !view.canScrollVertically(-1);
    }

    public static boolean isScrolledToBottom(android.view.View view) {
        return view != null && !view.canScrollVertically(1);
    }

    /** The colour of a skin resource named as "R.color.NAME" (or just NAME); 0 when there is none. */
    public static int getColorByName(String name) {
        android.content.Context context = runtime.AppContext.getAppContext();
        String colorName = name.startsWith("R.color.") ? name.substring("R.color.".length()) : name;
        int id = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
        return id != 0 ? context.getResources().getColor(id) : 0;
    }

    /** The voice as the read-aloud stats name it; "" when no voice is set. */
    public static String getVoiceValue(boolean isLegal, String voice) {
        return voice == null ? "" : voice;
    }
}
