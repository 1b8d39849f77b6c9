package novel.ui;

import android.util.Log;

import org.json.JSONArray;

/**
 * User-action statistics of the novel pages. There is no statistics service in this program, so
 * each event is written to the log as its name and values.
 */
public class StatisticsLogger {
    public static final String TAG = "NovelStat";

    public static void event(String name, Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value == null ? "" : value);
        }
        Log.d(TAG, name + " " + array);
    }

    public static void log(String from, String type, String page, String value) {
        event("log", from, type, page, value);
    }

    public static void logEvent(String type, String value) {
        event("event", type, value);
    }

    public static void logEvent(String type, String value, String ext) {
        event("event", type, value, ext);
    }

    public static void logEvent(String from, String type, String page, String value) {
        event("event", from, type, page, value);
    }

    /**
     * A switch of the book-store top tab; tab is the tab code (1000 + position, or the launch code).
     */
    public static void logTabSwitch(String fromAction, int tab) {
        event("tab_switch", fromAction, tab);
    }

    public static void uploadTabSwitch(String fromAction, int tab) {
        event("tab_switch_upload", fromAction, tab);
    }

    public static void logShelfClick(String type, String value) {
        event("shelf", type, value);
    }

    public static void logAction(String type, String value) {
        event("shelf_action", type, value);
    }

    public static void logClick(String page, String value) {
        event("click", page, value);
    }

    public static void report(String type, String value) {
        event("report", type, value);
    }

    public static void report(String from, String type, String page, String value) {
        event("report", from, type, page, value);
    }

    public static void onEvent(String type, String value) {
        event("menu", type, value);
    }

    public static void recordClick() {
        event("comment_click");
    }

    public static void onMenuItemClick(String label) {
        event("reader_menu", label);
    }

    public static void onIntervalPage(String page) {
        event("reader_interval_page", page);
    }
}
