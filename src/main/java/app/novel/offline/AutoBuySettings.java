/*
 * Static helpers over SharedPreferences for the novel reader. They store the auto-buy switch, a
 * one-time preset flag, counters and timestamps for auth tips and forced video, a per-book type
 * map, new-user task state, and a cloud-sync uid with per-user flags. Data is spread over the
 * default preferences file and the named files "cloudsync", "novel_one_time_flags",
 * "pref_new_user" and one more for auto-buy. Getters fall back to 0, false, null or "anonymous"
 * when nothing is stored. Every write uses apply(), so the value is visible in memory at once and
 * reaches disk later.
 */
package app.novel.offline;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import net.NetworkUtils;
import runtime.AppContext;
import json.JsonUtils;
import util.StringUtils;
import novel.ui.NovelLogger;
import novel.util.ClickThrottle;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class AutoBuySettings {
    /**
     * Copies the current cuid into "cloudsync" under "uid" so getCloudUid can return it later; an
     * anonymous cuid leaves any stored uid unchanged.
     */
    public static void cacheUid() {
        try {
            if (!TextUtils.equals(NovelUtility.getCuid(), "anonymous")) {
                SharedPreferences.Editor prefs = AppContext.getAppContext().getSharedPreferences(
                        "cloudsync", 0).edit();
                prefs.putString("uid", NovelUtility.getCuid());
                prefs.apply();
            }
        } catch (OutOfMemoryError e) {
            // An OutOfMemoryError is swallowed after asking for a GC, so the uid is just not
            // cached on that call.
            System.gc();
        }
    }


    /**
     * Stores whatever count the caller passes; nothing here resets it by date, so the weekly
     * window is the caller's job.
     */
    public static void setAuthTipsWeeklyShowCount(int state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                AppContext.getAppContext()).edit();
        editor.putInt(
                "novel_buy_free_ad_auth_tips_last_show_count_in_1_week", state);
        editor.apply();
    }

    public static int getAuthTipsWeeklyShowCount() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getAppContext());
        int state = prefs
                .getInt("novel_buy_free_ad_auth_tips_last_show_count_in_1_week", 0);
        return state;
    }

    /**
     * Same pattern as the weekly count, under its own key; no range check is applied to the value.
     */
    public static void setAuthTipsCount(int state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
                AppContext.getAppContext()).edit();
        editor.putInt(
                "novel_buy_free_ad_auth_tips_count_tick",
                state);
        editor.apply();
    }

    public static int getAuthTipsCount() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getAppContext());
        int state = prefs.getInt("novel_buy_free_ad_auth_tips_count_tick",
                0);
        return state;
    }

    /**
     * Returns 0 when no first-show time has been stored.
     */
    public static long getAuthTipsFirstShowTime() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getAppContext());
        long state = prefs.getLong("novel_buy_free_ad_auth_tips_first_show_time_in_1_week", 0);
        return state;
    }

    /**
     * Each video-force getter below reads one value from the default file and returns 0 when the
     * key is absent.
     */
    public static long getVideoForceLastShowTime() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getAppContext());
        long state = prefs.getLong("novel_video_force_last_show_time", 0l);
        return state;
    }

    public static long getVideoForceFirstShowTime() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getAppContext());
        long state = prefs.getLong("novel_video_force_first_show_time_in_24_hour", 0l);
        return state;
    }

    public static long getVideoForceFirstGetProtectTime() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getAppContext());
        long state = prefs.getLong("novel_video_force_first_get_protect_time", 0l);
        return state;
    }

    public static int getVideoForceLastShowCount() {
        SharedPreferences prefs = PreferenceManager
                .getDefaultSharedPreferences(AppContext.getAppContext());
        int state = prefs.getInt("novel_video_force_last_show_count_in_24_hour", 0);
        return state;
    }

    /**
     * Android treats putString with a null value as removing the key, so passing null clears the
     * state.
     */
    public static void setEvaVideoState(String state) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext()).edit();
        editor.putString("novel_eva_video_state", state);
        editor.apply();
    }

    /**
     * Reads the named file that setAutoBuyStatus writes; false until a value is stored.
     */
    public static boolean isAutoBuyEnabled() {
        SharedPreferences prefs = AppContext.getAppContext()
                .getSharedPreferences("com.baidu.searchbox.novel",
                        0);
        boolean status = prefs.getBoolean(
                "novel_auto_buy_status", false);
        return status;
    }


    public static void setAutoBuyStatus(boolean status) {
        SharedPreferences.Editor prefs = AppContext.getAppContext()
                .getSharedPreferences("com.baidu.searchbox.novel",
                        0).edit();
        prefs.putBoolean("novel_auto_buy_status", status);
        prefs.apply();
    }


    /**
     * Only ever set to true; nothing in this class clears it, and hasPresetNovel reads it back.
     */
    public static void markPresetNovel() {
        SharedPreferences.Editor editor = AppContext.getAppContext()
                .getSharedPreferences(
                        "novel_one_time_flags",
                        0).edit();
        editor.putBoolean(
                "has_preset_novel",
                true);
        editor.apply();
    }




    /**
     * Example: buildPrefKey("a", "b") encodes the bytes of "novel_a_b" with
     * NetworkUtils.encodeBytes; getBytes() uses the platform default charset.
     */
    public static String buildPrefKey(String prefix, String suffix) {
        String key = "novel_" + prefix + "_" + suffix;
        return NetworkUtils.encodeBytes(key.getBytes(), false);
    }

    /**
     * Writes the whole map as one JSON string under key. A null or empty map is not written, so
     * the previous value stays. Any exception is logged and the write is dropped.
     */
    public static <K, T> void saveMap(String key, Map<K, T> values) {
        try {
            if (values != null && !values.isEmpty()) {
                int len = values.size();
                if (len >= 1) {
                    SharedPreferences.Editor prefs = PreferenceManager
                            .getDefaultSharedPreferences(AppContext.getAppContext()).edit();
                    prefs.putString(key, new JsonUtils().toJson(values));
                    prefs.apply();
                }
            }
        } catch (Exception e) {
            NovelLogger.logMessage(e.getMessage());
        }

    }


    public static boolean hasPresetNovel() {
        SharedPreferences prefs = AppContext.getAppContext()
                .getSharedPreferences(
                        "novel_one_time_flags",
                        0);
        return prefs.getBoolean("has_preset_novel", false);
    }

    /**
     * Always returns true.
     */
    public static boolean initDefaults() {
        AppContext.getAppContext();
        ClickThrottle.isNoopFlag();
        return true;
    }

    /**
     * The flag is written only for a non-anonymous cuid, so getCloudFlag stays false for anonymous
     * users.
     */
    public static void markCloudSyncFlag(String flagKey) {
        if (!TextUtils.equals(NovelUtility.getCuid(), "anonymous")) {

            SharedPreferences.Editor prefs = AppContext.getAppContext().getSharedPreferences("cloudsync", 0).edit();
            prefs.putBoolean(flagKey, true);
            prefs.apply();

        }
    }

    /**
     * Returns "anonymous" until cacheUid has stored a uid, which isUidValid then rejects.
     */
    public static String getCloudUid() {
        SharedPreferences prefs = AppContext.getAppContext().getSharedPreferences(
                "cloudsync", 0);
        String uid = prefs.getString("uid", "anonymous");
        return uid;
    }

    /**
     * A uid is valid when it is set and not the "anonymous" placeholder.
     */
    public static boolean isUidValid(String uid) {
        return !TextUtils.isEmpty(uid) && !TextUtils.equals(uid, "anonymous");
    }

    /**
     * False for any flag that markCloudSyncFlag never set.
     */
    public static boolean getCloudFlag(String flagKey) {
        SharedPreferences prefs = AppContext.getAppContext().getSharedPreferences("cloudsync", 0);
        return prefs.getBoolean(flagKey, false);
    }


    /**
     * Read-modify-write of the whole book-type map; an empty bookid is ignored. Example: stored
     * {"1":"a"} plus saveBookType("2","b") writes {"1":"a","2":"b"}. If the stored JSON cannot be
     * read, getStringMap returns null and the map restarts with this entry only.
     */
    public static void saveBookType(String bookid, String booktype) {
        if (TextUtils.isEmpty(bookid)) {
            return;
        }
        String key = "novel_book_type_map";
        Map<String, String> maps = getStringMap(key);
        if (maps == null) {
            maps = new HashMap<String, String>();
        }
        maps.put(bookid, booktype);
        saveMap(key, maps);
    }


    /**
     * Batch version of saveBookType. It loads the map once, adds every entry, and saves once; a
     * null or empty array changes nothing.
     */
    public static void saveBookTypes(LongSparseArray<String> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        String key = "novel_book_type_map";
        Map<String, String> maps = getStringMap(key);
        if (maps == null) {
            maps = new HashMap<String, String>();
        }
        for (int i = 0; i < map.size(); i++) {
            long bookId = map.keyAt(i);
            String bookType = map.get(bookId);
            // Keys become decimal strings, so id 123L is stored as "123" and getBookType("123")
            // finds it.
            maps.put(String.valueOf(bookId), bookType);
        }
        saveMap(key, maps);
    }


    /**
     * Returns null for an empty id, an absent or unreadable map, or a book with no entry.
     */
    public static String getBookType(String bookid) {
        if (TextUtils.isEmpty(bookid)) {
            return null;
        }
        String key = "novel_book_type_map";
        Map<String, String> maps = getStringMap(key);
        if (maps != null && !maps.isEmpty()) {
            return maps.get(bookid);
        }
        return null;
    }

    /**
     * Returns an empty map when the key is absent and the parsed map otherwise. Returns null when
     * reading or parsing throws.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> getStringMap(String key) {
        Map<String, String> retMap;
        try {
            SharedPreferences prefs = PreferenceManager
                    .getDefaultSharedPreferences(AppContext.getAppContext());
            retMap = new HashMap<String, String>();
            String jsonMap = prefs.getString(key, null);
            if (jsonMap == null) {
                return retMap;
            } else {
                JsonUtils jsonUtils = new JsonUtils();
                // StringMapTypeToken carries the Map<String,String> type that JsonUtils needs to
                // rebuild the map.
                retMap = (Map<String, String>) jsonUtils.fromJson(jsonMap, new StringMapTypeToken().type);
                return retMap;
            }
        } catch (Exception e) {
            NovelLogger.logMessage(e.getMessage());
        }
        return null;
    }

    /**
     * Each account's entry is a JSON object whose task values are themselves JSON text, so they
     * are parsed twice. Example: stored {"read":"{\"p\":1}"} gives {"p":1} for "read". Returns
     * null with no context, no account, nothing stored, or a parse error.
     */
    public static JSONObject getNewUserTask(String fileName, String taskName) {
        String currentAccount = NovelUtility.getCurrentAccount();
        if (AppContext.getAppContext() != null && !TextUtils.isEmpty(currentAccount)) {
            String taskStr = AppContext.getAppContext().getSharedPreferences(fileName, 0)
                    .getString(currentAccount, "");
            try {
                if (!TextUtils.isEmpty(taskStr)) {
                    JSONObject taskJson = new JSONObject(taskStr);
                    // getString throws when taskName is absent; the catch logs it and the method
                    // returns null.
                    taskStr = taskJson.getString(taskName);
                    taskJson = new JSONObject(taskStr);
                    return taskJson;
                }
            } catch (Exception e) {
                Log.e("NovelSharedPrefHelper", StringUtils.builder("get task sp error:").append(e.getMessage()).toString());
            }
        }
        return null;
    }

    /**
     * Replaces the account's whole entry with the new task, the other task type if one exists, and
     * is_new_user. Example: saving "read" keeps an existing "tts" task but drops any other keys.
     */
    public static void saveNewUserTask(String fileName, String taskName, JSONObject task,
                                       boolean isNewUser) {
        String currentAccount = NovelUtility.getCurrentAccount();
        if (AppContext.getAppContext() == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentAccount)) {
            SharedPreferences.Editor editor = AppContext.getAppContext()
                    .getSharedPreferences(fileName, 0).edit();
            // The existing tasks are always read from "pref_new_user", whatever fileName the
            // caller passes.
            JSONObject oldTask = getNewUserTask("pref_new_user",
                    "read");
            JSONObject oldTtsTask = getNewUserTask("pref_new_user",
                    "tts");
            JSONObject putJson = new JSONObject();
            try {
                // Only the opposite task is carried over; a task of the same name is replaced by
                // the new one.
                if (oldTtsTask != null && TextUtils.equals(taskName, "read")) {
                    putJson.put("tts", oldTtsTask);
                } else if (oldTask != null && TextUtils.equals(taskName, "tts")) {
                    putJson.put("read", oldTask);
                }
                // The task is stored as text, which is why getNewUserTask parses the value a
                // second time.
                putJson.put(taskName, task.toString());
                putJson.put("is_new_user", isNewUser);
            } catch (Exception e) {
                Log.e("NovelSharedPrefHelper", StringUtils.builder("set task sp error:").append(e.getMessage()).toString());
            }
            // Runs even after a failed put above, so the entry then holds only the keys added
            // before the failure.
            editor.putString(currentAccount, putJson.toString());
            editor.apply();
        }
    }


    public static void saveSyncResult(JSONObject value) {
        SharedPreferences.Editor editor = AppContext.getAppContext().getSharedPreferences(
                "pref_new_user", 0).edit();
        editor.putString("sync_result",
                value == null ? "" : value.toString());
        editor.apply();
    }

    /**
     * The completed new-user task whose popup could not be shown yet; null clears it.
     */
    public static void setPendingTask(JSONObject task) {
        // The task is kept as its JSON text under "pending_task".
        SharedPreferences.Editor editor = AppContext.getAppContext().getSharedPreferences(
                "pref_new_user", 0).edit();
        editor.putString("pending_task", task == null ? "" : task.toString());
        editor.apply();
    }
}
