/*
 * Static helpers for the novel reader: they format remaining free time, keep per-account JSON
 * flags in SharedPreferences, store and merge chapter catalogs on disk, convert catalogs into
 * reader models, read offline chapter text, and launch pages and login screens. Each book's
 * catalog lives in two files in its cache folder: a protobuf directory file read by
 * readCatalogFromFile, and a semicolon-separated "menu-<gid>.txt" text file written by
 * writeCatalogFile and preferred by loadCatalog when it holds chapters. The delete, truncate,
 * read, load and save methods lock a per-book ReentrantReadWriteLock from fileLocks, which is
 * created under lockMonitor on first use. Static fields hold reader-wide state, such as the
 * pending reward callback and the video reward state that the two video-reward methods consume and
 * clear.
 */
package app.novel.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.NativeBds;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSpecialActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;
import app.browser.LightBrowserActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.NovelStatisticListenerImpl;
import com.baidu.searchbox.story.ReaderLoginActivity;
import com.example.novelaarmerge.R;

import auth.LoginState;
import runtime.AppContext;
import app.book.BookInfo;
import app.book.CatalogInfo;
import app.book.ChapterExtra;
import app.book.ChapterInfo;
import app.book.ChapterItem;
import book.ChapterPromo;
import app.book.ReaderHost;
import app.book.ReaderManager;
import bookevent.BookEventTask;
import callback.RewardCallback;
import app.chapter.AdResponseProto;
import app.chapter.AltMessage;
import app.chapter.BaseModel;
import app.chapter.CardList;
import app.chapter.CatalogItem;
import chapter.ChapterContent;
import app.chapter.OnlineBook;
import app.shelf.DbManager;
import download.DownloadManager;
import event.EventBus;
import novel.bookshelf.tasks.LoginEvent;
import host.HostBridge;
import model.NovelModel;
import novel.sdk.base.shelf.data.ShelfManager;
import app.ui.util.ToastUtils;
import app.novel.pay.SpeechStartRunnable;
import app.novel.pay2.PayStatistics;
import prefs.PreferenceStore;
import proto.LazyText;
import proto.MessageParser;
import app.reader.ad.PiratedCatalogService;
import app.reader.ad.ReaderAdPlaceholder;
import app.reader.ad.ReaderLifecycleDispatcher;
import app.readflow.ReaderSettings;
import novel.util.ClickThrottle;
import novel.util.HostConfig;
import scheme.DefaultSchemeHandler;
import session.ReaderSessions;
import settings.NovelPreferences;
import statistic.StatisticManager;
import app.novel.reader.NovelStorage;
import storage.StorageChecker;
import platform.core.tips.ui.AdFreeTipUi;
import novel.shelf.NovelStatUtils;
import util.StringUtils;
import novel.ui.NovelLogger;
import novel.ui.NovelPerfLogger;
import track.NovelStatisticsLogger;
import track.SchemeHandler;
import app.novel.model.TtsRewardInfo;
import ttsreward.TtsRewardStore;
import net.NetworkUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared abstract and holds only static members, so callers use it as a namespace and never
 * create an instance.
 */
public abstract class NovelUtility {

    /**
     * Together with sourceId and channel, this forms the key returned by getBookKey; all three
     * must be non-empty or that key is null.
     */
    public static String gid;

    public static String sourceId;

    public static String channel;

    /**
     * Reward callback waiting for a video result. handleVideoRewardState and showVideoRewardToast
     * call it with videoRewardState and then set it to null, so one registration is reported at
     * most once.
     */
    public static RewardCallback pendingCallback;

    /**
     * Passed to pendingCallback. When it equals 2 and a callback is pending, both video reward
     * methods report to the callback at once and return without reading or resetting the stored
     * video state.
     */
    public static int videoRewardState;

    public static int ttsDialogMode;
    public static session.ReaderConfig themeCallback;

    public static int pendingAction;

    public static final boolean DEBUG = AppContext.DEBUG;

    /**
     * Catalogs cached by numeric gid. deleteBookRecord synchronizes on this map itself when it
     * removes an entry.
     */
    public static final Map<Long, CardList> readerCatalogCache = new HashMap<>();

    /**
     * One read/write lock per book id, so readers of a book's catalog files can overlap while a
     * writer excludes them. Locks are created lazily and this class never removes them. The map is
     * a plain HashMap, and every lookup or insert in this class happens inside
     * synchronized(lockMonitor).
     */
    public static final Map<String, ReentrantReadWriteLock> fileLocks = new HashMap<>();

    /**
     * Guards only the lookup or creation in fileLocks. The file lock itself is taken after leaving
     * this monitor, so a thread blocked on one book's lock does not stop other books from getting
     * theirs.
     */
    public static final Object lockMonitor = new Object();

    public static String TAG = "NovelUtility";

    static {
        // Runs once when the class is first loaded. The instance is discarded, so only the effects
        // of its constructor matter.
        new UtilityInitializer();
    }

    /**
     * Returns null when one minute or less remains. Otherwise it builds prefix plus the largest
     * units, using truncating integer division.
     */
    public static String formatRemainTime(String prefix, long endTime) {
        Context context = AppContext.getContext();
        long diff = endTime - System.currentTimeMillis();
        // Example: endTime 90 minutes ahead gives diff 5,400,000 ms, which is above the 60,000 ms
        // cutoff, so a string is built.
        if (diff <= 60 * 1000) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // 5,400,000 / 60,000 = 90 minutes. Under 60 minutes the result is prefix + minutes +
        // minute unit, for example prefix + "45" + unit.
        long minute = diff / (60 * 1000);
        String minuteUnit = context.getResources().getString(R.string.novel_temp_free_minute);
        if (minute < 60) {
            return sb.append(prefix).append(minute).append(minuteUnit).toString();
        }
        // Continuing the example, 90 minutes gives hour = 1 and min = 30, which is appended
        // through StringUtils.appendAndBuild after the hour unit.
        long hour = minute / 60;
        long min = minute - hour * 60;
        String hourUnit = context.getResources().getString(R.string.novel_temp_free_hour);
        if (hour < 24) {
            return StringUtils.appendAndBuild(sb.append(prefix).append(hour).append(hourUnit), min, minuteUnit);
        }
        // At 24 hours or more, days are split off too. For example, 26 h 5 min gives day = 1, hour
        // = 2, min = 5, and all three values are written with their units.
        long day = hour / 24;
        hour = hour - day * 24;
        String dayUnit = context.getResources().getString(R.string.novel_temp_free_day);
        sb.append(prefix).append(day).append(dayUnit);
        sb.append(hour).append(hourUnit);
        sb.append(min).append(minuteUnit);
        return sb.toString();
    }

    /**
     * Device id taken from the current session's device params. With no session or no params the
     * result is "".
     */
    public static String getCuid() {
        HostBridge session = ReaderSessions.currentSession;
        String cuid = "";
        if (session != null) {
            JSONObject jsonObject = session.getDeviceParams();
            if (jsonObject != null) {
                cuid = jsonObject.optString("cuid");
                // When the params carry no "cuid", an MD5 of the whole params JSON text is used,
                // so this fallback id changes if any param value changes.
                if (TextUtils.isEmpty(cuid)) {
                    cuid = NetworkUtils.toMd5(jsonObject.toString().getBytes(), true);
                }
            }
        }
        return cuid;
    }

    public static String getCurrentAccount() {
        String account = "";
        AppContext.getContext();
        // The AppContext call's result is discarded. The account comes from
        // ClickThrottle.getAccount with "" as the argument.
        account = ClickThrottle.getAccount(account);
        return account;
    }

    public static String getUserName(Context context) {
        String userName;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // Null when no name was ever saved under "key_novel_user_name" in the default preferences
        // of the application context.
        userName = sharedPreferences.getString("key_novel_user_name", null);
        return userName;
    }

    public static void saveUserName(Context context, String userName) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null name leaves any stored name untouched. apply() still runs and writes
        // asynchronously.
        if (userName != null) {
            editor.putString("key_novel_user_name", userName);
        }
        editor.apply();
    }

    /**
     * Returns the part of the shelf book's bookKey after the first "_", or "" when the book is not
     * an OnlineBook or has no key.
     */
    public static String getCatalogSuffix(long aid) {
        BaseModel book = DbManager.getInstance().getBook(String.valueOf(aid));
        if (!(book instanceof OnlineBook)) {
            return "";
        }
        NovelModel news = (OnlineBook) book;
        if (news == null) {
            return "";
        }
        String cid = news.bookKey;
        String suffix = "";
        if (TextUtils.isEmpty(cid)) {
            return suffix;
        }
        // Example: "123_abc" gives index 3 + 1 = 4 and returns "abc". A key without "_" gives -1 +
        // 1 = 0, so the whole key is returned. A key ending in "_" makes the index equal the
        // length, so the result is "".
        int oneIndex = cid.indexOf("_");
        oneIndex = oneIndex + 1;
        if (oneIndex >= 0 && oneIndex < cid.length()) {
            suffix = cid.substring(oneIndex);
            return suffix;
        }
        return suffix;
    }

    /**
     * Builds a JSON object from the arguments in order under the keys gid, source, extra, cid,
     * webdata and autobuy, then URL-encodes its text.
     */
    public static String buildWebParams(String aid, String cid, String typeData, String webdata, String authorId, String authToken) {
        JSONObject jsonObject = new JSONObject();
        // cid is defaulted to "" so its key is always present. With org.json, put with a null
        // value drops the key, so other null arguments leave their keys out.
        if (cid == null) {
            cid = "";
        }
        try {
            jsonObject.put("gid", aid);
            jsonObject.put("source", typeData);
            jsonObject.put("extra", webdata);
            jsonObject.put("cid", cid);
            jsonObject.put("webdata", authorId);
            jsonObject.put("autobuy", authToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the single-argument URLEncoder.encode, which encodes with the platform default
        // charset.
        return URLEncoder.encode(jsonObject.toString());
    }

    public static boolean isTabIntroduceShown() {
        boolean show;
        // Defaults to true before anything has been stored, so the introduction counts as
        // shown-pending on a fresh install.
        show = new NovelPreferences("").getBoolean("Key_novel_Tab_Introduce", true);
        return show;
    }

    public static void setTabIntroduceShown(boolean show) {
        new NovelPreferences("").putBoolean("Key_novel_Tab_Introduce", show);
    }

    public static boolean isExternalNightMode() {
        // Reads from the "NOVEL_SP_APP" store. A store without preferences reads as day mode
        // (false).
        SharedPreferences settings = PreferenceStore.getStore("NOVEL_SP_APP").preferences;
        boolean isExternalMediaNightMode;
        if (settings != null) {
            isExternalMediaNightMode = settings.getBoolean("key_external_media_night_mode", false);
        } else {
            isExternalMediaNightMode = false;
        }
        return isExternalMediaNightMode;
    }

    public static void setExternalNightMode(boolean mode) {
        PreferenceStore setting = PreferenceStore.getStore("NOVEL_SP_APP");
        // The flag is persisted before it is pushed to the sessions, so code that reads
        // isExternalNightMode during the update already sees the new value.
        setting.putBoolean("key_external_media_night_mode", mode);

        // Updates every reader session through ReaderSessions, then also applies the mode directly
        // to the current session when one exists.
        ReaderSessions.updateNightMode(mode, true);
        HostBridge session = ReaderSessions.currentSession;
        if (session != null) {
            session.setNightMode(mode);
        }
    }

    public static void onPreferenceChanged(Context ctx, boolean b) {

    }

    public static int getFontLevel() {
        Context appContext = AppContext.getContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("sp_novel", 0);
        // -1 is returned only when the "sp_novel" preferences are unavailable. A level that was
        // never saved reads as 0.
        int fontLevel = -1;
        if (sharedPreferences == null) {
            return -1;
        }
        fontLevel = sharedPreferences.getInt("sp_font_level", 0);
        return fontLevel;
    }

    public static void saveFontLevel(int fontLevel) {
        Context appContext = AppContext.getContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("sp_novel", 0);
        // Does nothing when the preferences or the editor are unavailable. Otherwise the level is
        // written asynchronously with apply().
        if (sharedPreferences == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (editor == null) {
            return;
        }
        editor.putInt("sp_font_level", fontLevel);
        editor.apply();
    }

    /**
     * The preference value is a JSON array of objects with an "account" key. The result is true
     * when any entry matches the current account.
     */
    public static boolean isAccountInList(Context context, String SpKey) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonArrayStr = mPreferences.getString(SpKey, "");
        if (!TextUtils.isEmpty(jsonArrayStr)) {
            String currentUid = ClickThrottle.getAccount(null);
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getString throws on an entry without "account". The catch then ends the
                    // scan, so entries after a broken one are never checked and the result is
                    // false unless a match came earlier.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String account = jsonObject.getString("account");
                    if (TextUtils.equals(currentUid, account)) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns the "showguide" flag of the first entry for the current account. It is false when
     * there is no entry, the entry lacks the flag, or the JSON cannot be parsed.
     */
    public static boolean shouldShowGuide(Context context, String SpKey) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonArrayStr = mPreferences.getString(SpKey, "");
        if (!TextUtils.isEmpty(jsonArrayStr)) {
            String currentUid = ClickThrottle.getAccount(null);
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String account = jsonObject.getString("account");
                    if (TextUtils.equals(currentUid, account)) {
                        return jsonObject.getBoolean("showguide");
                    }
                }
            } catch (Throwable e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Makes sure the array stored under SpKey holds an entry for the current account, adding one
     * with showguide false. A second call finds that entry and only rewrites the same content.
     */
    public static void initAccountGuide(Context context, String SpKey) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonArrayStr = mPreferences.getString(SpKey, "");
        String currentAccount = ClickThrottle.getAccount(null);
        JSONArray jsonArrayCopy = new JSONArray();
        try {
            boolean hasFindCurrentUid = false;
            if (!TextUtils.isEmpty(jsonArrayStr)) {
                // Existing entries are copied in order into a fresh array. If parsing fails, the
                // exception skips the write, so the stored value stays as it was.
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String account = jsonObject.getString("account");
                    if (TextUtils.equals(currentAccount, account)) {
                        hasFindCurrentUid = true;
                    }
                    jsonArrayCopy.put(jsonObject);
                }
            }
            if (!hasFindCurrentUid) {
                JSONObject newJsonObject = new JSONObject();
                newJsonObject.put("account", currentAccount);
                newJsonObject.put("showguide", false);
                jsonArrayCopy.put(newJsonObject);
            }
            SharedPreferences.Editor edit = mPreferences.edit();
            edit.putString(SpKey, jsonArrayCopy.toString());
            edit.apply();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets "showguide" on every entry that matches the current account and rewrites the array.
     * When nothing is stored yet, it writes nothing and creates no entry, so initAccountGuide has
     * to run first for a new account.
     */
    public static void updateGuideFlag(Context context, String SpKey, boolean isShowGuide) {
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonArrayStr = mPreferences.getString(SpKey, "");

        String currentAccount = ClickThrottle.getAccount(null);
        JSONArray jsonArrayCopy = new JSONArray();
        try {
            if (!TextUtils.isEmpty(jsonArrayStr)) {
                JSONArray jsonArray = new JSONArray(jsonArrayStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String account = jsonObject.getString("account");
                    if (TextUtils.equals(currentAccount, account)) {
                        jsonObject.put("showguide", isShowGuide);
                    }
                    jsonArrayCopy.put(jsonObject);
                }
                SharedPreferences.Editor edit = mPreferences.edit();
                edit.putString(SpKey, jsonArrayCopy.toString());
                edit.apply();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * SpKey holds the JSON array text itself and is parsed directly, not looked up in preferences.
     * The result is "" when signed out, when there is no account or on a parse error, and "0" when
     * the text is empty or has no entry for the account.
     */
    public static String getAccountStatus(Context context, String SpKey) {
        if (!LoginState.isLoggedIn(context)) {
            return "";
        }
        String currentAccount = ClickThrottle.getAccount(null);
        if (TextUtils.isEmpty(currentAccount)) {
            return "";
        }
        if (TextUtils.isEmpty(SpKey)) {
            return "0";
        }
        try {
            JSONArray jsonArray = new JSONArray(SpKey);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String account = jsonObject.getString("account");
                if (TextUtils.equals(currentAccount, account)) {
                    // An entry that matches but has no "status" key throws JSONException here, so
                    // the result is "" rather than "0".
                    return jsonObject.getString("status");
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
        return "0";
    }

    /**
     * Returns a new array text in which the current account's entry carries this status, appended
     * if absent. Callers must store the result themselves, and getAccountStatus reads that text
     * back. The input is returned unchanged when signed out or when there is no account, and "" is
     * returned on a parse error.
     */
    public static String updateAccountStatus(Context context, String SpKey, String status) {
        if (!LoginState.isLoggedIn(context)) {
            return SpKey;
        }
        String currentAccount = ClickThrottle.getAccount(null);
        if (TextUtils.isEmpty(currentAccount)) {
            return SpKey;
        }
        try {
            JSONArray newJsonArray = new JSONArray();
            boolean find = false;
            if (!TextUtils.isEmpty(SpKey)) {
                JSONArray jsonArray = new JSONArray(SpKey);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String account = jsonObject.getString("account");
                    if (TextUtils.equals(currentAccount, account)) {
                        jsonObject.put("status", status);
                        find = true;
                    }
                    newJsonArray.put(jsonObject);
                }
            }
            if (!find) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", currentAccount);
                jsonObject.put("status", status);
                newJsonArray.put(jsonObject);
            }
            return newJsonArray.toString();
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * -1 for empty or unparsable input, with the error logged. A real input of "-1" gives the same
     * value, so callers cannot tell the two apart. Example: "3.5" gives 3.5 and "abc" gives -1.
     */
    public static float parseFloatOrDefault(String v) {
        float value = -1;

        if (!TextUtils.isEmpty(v)) {
            try {
                value = Float.valueOf(v);
            } catch (NumberFormatException e) {
                NovelLogger.logError(TAG);
            }
        }
        return value;
    }

    /**
     * Same rule as parseFloatOrDefault. Integer.valueOf does not trim, so " 5" gives -1, while
     * parseLong trims and would give 5.
     */
    public static int parseIntOrDefault(String v) {
        int value = -1;

        if (!TextUtils.isEmpty(v)) {
            try {
                value = Integer.valueOf(v);
            } catch (NumberFormatException e) {
                NovelLogger.logError(TAG);
            }
        }
        return value;
    }

    /**
     * Decodes the text into bytes with NovelStorage.decode and then decrypts them with
     * decryptBytes. An empty input gives "".
     */
    public static String decodeText(String encodedText) {
        if (!TextUtils.isEmpty(encodedText)) {
            String text;
            try {
                byte[] encodedBytes = NovelStorage.decode(encodedText.toCharArray());
                // When decoding gives null or throws, the original text is returned unchanged. If
                // decoding succeeds but decryption fails, decryptBytes returns "", so the result
                // is "" rather than the input.
                if (encodedBytes != null) {
                    text = decryptBytes(encodedBytes);
                } else {
                    text = encodedText;
                }
            } catch (Exception e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
                text = encodedText;
            }
            return text;
        }

        return "";
    }

    /**
     * Returns the value under name as a string; org.json getString turns numbers and booleans into
     * text. The result is "" for empty arguments, invalid JSON or a missing key.
     */
    public static String getJsonString(String jsonStr, String name) {
        if (!TextUtils.isEmpty(jsonStr) && !TextUtils.isEmpty(name)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonStr = jsonObject.getString(name);
                return jsonStr;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static int getTextSize() {
        Context appContext = AppContext.getContext();
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("sp_novel", 0);
        int textSize;
        if (sharedPreferences != null) {
            // The stored size gets one added: the default 3 becomes 4. When the preferences are
            // unavailable, 3 is returned without the +1.
            textSize = sharedPreferences.getInt("now_text_size_sp", 3);
            textSize += 1;
        } else {
            textSize = 3;
        }
        return textSize;
    }

    /**
     * The host installed by initReaderCallbacks, or null when none has been set or no manager is
     * available.
     */
    public static ReaderHost getReaderCallback() {
        ReaderManager reader = ReaderManager.getInstance(AppContext.getContext());
        ReaderHost callback = null;
        if (reader != null) {
            callback = reader.host;
        }
        return callback;
    }

    /**
     * Wires the app-side implementations into the ReaderManager singleton once, and then makes
     * sure the method dispatcher exists.
     */
    public static void initReaderCallbacks() {
        Context appContext = AppContext.getContext();
        // host serves as the marker for the whole set. All slots are filled together only when
        // host is null, so a manager whose host was set elsewhere keeps its other slots.
        if (appContext != null && ReaderManager.getInstance(appContext).host == null) {
            ReaderManager rm = ReaderManager.getInstance(appContext);
            // Each implementation gets the application context rather than the given context, so
            // the singleton does not hold on to an Activity.
            NovelCoreReaderManagerCallbackImpl novelCoreReaderManagerCallback = new NovelCoreReaderManagerCallbackImpl(appContext.getApplicationContext());
            rm.host = novelCoreReaderManagerCallback;
            DataServiceCallbackImpl dataServiceCallback = new DataServiceCallbackImpl(appContext.getApplicationContext());
            rm.pageController = dataServiceCallback;
            PiratedCatalogService catalogLoader = new PiratedCatalogService();
            rm.bookLoader = catalogLoader;
            ReaderLifecycleDispatcher lifecycleDispatcher = ReaderLifecycleDispatcher.getInstance();
            rm.bookmarkProvider = lifecycleDispatcher;
            ReaderAdPlaceholder readerLogic = new ReaderAdPlaceholder();
            rm.resourceCache = readerLogic;
            rm.loadingFlag = true;
            rm.canSwitch = false;
            NovelStatisticListenerImpl novelStatisticListener = new NovelStatisticListenerImpl(appContext.getApplicationContext());
            // Statistics go through the same app listener from now on, because StatisticManager's
            // shared instance gets it here.
            StatisticManager.sInstance.listener = novelStatisticListener;
        }
        if (app.book.ReaderMethodDispatcher.instance == null) {
            // the app's calls to the reader by name
            new app.book.ReaderMethodDispatcher();
        }
    }

    /**
     * Reads "last_update_time" from the book's extraInfo JSON. It is 0 for a null book, null or
     * invalid JSON, or a missing key, since any exception is caught.
     */
    public static long getLastUpdateTime(BookInfo book) {
        if (book == null) {
            return 0;
        }
        String extraInfo = book.extraInfo;
        long lastUpdateTime = 0;
        try {
            JSONObject jsonObject = new JSONObject(extraInfo);
            lastUpdateTime = jsonObject.getLong("last_update_time");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastUpdateTime;
    }

    public static boolean isDownloadedDir(long aid) {
        String gidDir = "";
        File baseDir;
        // Without storage permission the result is false even if the folder exists, because the
        // path is never checked.
        if (StorageChecker.isStorageGranted()) {
            gidDir = NovelFileUtils.getGidDir(aid);
            baseDir = new File(gidDir);
            return (baseDir.exists() && baseDir.isDirectory());
        }
        return false;
    }

    public static String getSignInLink() {
        String link;
        link = new NovelPreferences("").getString("key_novel_sign_in_link", "");
        return link;
    }

    public static void saveSignInLink(String link) {
        new NovelPreferences("").putString("key_novel_sign_in_link", link);
    }

    /**
     * Writes the menu text file: a header line
     * gid;sourceId;count;version;bookName;uid;lastCid;updateTime, then one line per chapter with
     * twelve semicolon-separated fields. loadCatalog reads this file back through
     * CardList.loadFromFile. Fields are not escaped, so the format depends on values holding no
     * ';' or line break.
     */
    public static void writeCatalogFile(CardList catalog, String mGid) {
        FileOutputStream out = null;
        try {
            // No lock is taken here. saveCatalogMerged and saveCatalogFile hold the book's write
            // lock around this call.
            out = new FileOutputStream(getCatalogFile(mGid));
            StringBuilder builder = new StringBuilder();
            builder.append(mGid)
                    .append(";")
                    .append(catalog.getSourceId())
                    .append(";")
                    .append(catalog.getChapterCount())
                    .append(";")
                    .append(catalog.getVersion())
                    .append(";")
                    .append(catalog.getBookName())
                    .append(";")
                    .append(catalog.getUid())
                    .append(";")
                    .append(catalog.getLastCid())
                    .append(";")
                    .append(catalog.getUpdateTime());
            List<CatalogItem> allChapters = catalog.getChapters();
            for (CatalogItem chapterInfo : allChapters) {
                builder.append(System.getProperty("line.separator"))
                        .append(chapterInfo.getCid())
                        .append(";")
                        .append(chapterInfo.getTitle())
                        .append(";")
                        .append(chapterInfo.getStartOffset())
                        .append(";")
                        .append(chapterInfo.getEndOffset())
                        .append(";")
                        .append(chapterInfo.getFreeFlag())
                        .append(";")
                        .append(chapterInfo.getUpdateTime())
                        .append(";")
                        .append(chapterInfo.getBuyState())
                        .append(";")
                        .append(chapterInfo.getFilePath())
                        .append(";")
                        .append(chapterInfo.getEncryptType())
                        .append(";")
                        .append(chapterInfo.getChapterUrl())
                        .append(";")
                        .append(chapterInfo.getStatus())
                        .append(";")
                        .append(chapterInfo.getChapterIndex());
            }
            // String.getBytes() encodes with the platform default charset, and the whole file is
            // replaced in one write.
            byte[] catalogBytes = builder.toString().getBytes();
            out.write(catalogBytes);
            out.flush();
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
        } catch (IOException e) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Removes the protobuf directory file from getDirectoryFile, under the book's write lock.
     */
    public static void deleteCatalogFile(String bookId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            // The lock is looked up or created while holding the monitor, but taken after leaving
            // it. This keeps the monitor from being held while this thread waits for other readers
            // to finish.
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(bookId);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, lock);
                }
                writeLock = lock.writeLock();
            }
            writeLock.lock();
            // getDirectoryFile creates the book's cache folder when missing, so deleting can leave
            // an empty folder behind.
            File file = getDirectoryFile(bookId);
            if (file.exists()) {
                file.delete();
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * Removes the menu text file from getCatalogFile under the same per-book write lock used for
     * the directory file.
     */
    public static void deleteMenuFile(String bookId) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(bookId);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, lock);
                }
                writeLock = lock.writeLock();
            }
            writeLock.lock();
            File file = getCatalogFile(bookId);
            if (file.exists()) {
                file.delete();
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
    }

    /**
     * With a cid, keeps the protobuf directory entries up to and including the first chapter with
     * that cid and rewrites the file. With an empty cid, it deletes the file.
     */
    public static boolean truncateCatalogAfter(String gid, String cid) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            try {
                synchronized (lockMonitor) {
                    ReentrantReadWriteLock lock = fileLocks.get(gid);
                    if (lock == null) {
                        lock = new ReentrantReadWriteLock();
                        fileLocks.put(gid, lock);
                    }
                    writeLock = lock.writeLock();
                }
                writeLock.lock();

                if (!TextUtils.isEmpty(cid)) {
                    // A missing file throws FileNotFoundException, which leads to false. A null
                    // item list leaves the file alone and returns true.
                    AdResponseProto mCatalogData = AdResponseProto.parseFrom(new FileInputStream(getDirectoryFile(gid)));
                    List<AltMessage> catalogList = mCatalogData.items;
                    if (catalogList != null) {
                        int currentIndex = -1;
                        int total = catalogList.size();
                        for (int i = 0; i < total; i++) {
                            String id = catalogList.get(i).getCid();
                            if (TextUtils.equals(id, cid)) {
                                currentIndex = i;
                                break;
                            }
                        }
                        // A cid that is not in the catalog changes nothing and still counts as
                        // success.
                        if (currentIndex == -1) {
                            return true;
                        }
                        // Removes from the end toward the match. Example: cids [a,b,c,d] with cid
                        // b give currentIndex 1, so indexes 3 and 2 are removed, leaving [a,b].
                        // The parsed list is edited in place and then written back.
                        for (int i = total - 1; i > currentIndex; i--) {
                            catalogList.remove(i);
                        }

                        FileOutputStream out = new FileOutputStream(getDirectoryFile(gid));
                        mCatalogData.writeTo(out);
                    }
                } else {
                    File file = getDirectoryFile(gid);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return true;
    }

    /**
     * Path of the menu text file "menu-<gid>.txt" in the book's cache folder. The folder is
     * created when missing, even when the caller only wants to read.
     */
    public static File getCatalogFile(String mGid) {
        String fileName = getNovelCachePath(mGid);
        File filePath = new File(fileName);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        new Date();
        File catalogFile = new File(filePath, StringUtils.concat("menu-", mGid, ".txt"));
        return catalogFile;
    }

    /**
     * Parses the protobuf directory file under the book's read lock into a CardList. Null means no
     * usable catalog.
     */
    public static CardList readCatalogFromFile(String bookId) {
        ReentrantReadWriteLock.ReadLock rl = null;
        try {
            File catalogFile;
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(bookId);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, lock);
                }
                rl = lock.readLock();
            }
            rl.lock();
            catalogFile = getDirectoryFile(bookId);
            if (!catalogFile.exists()) {
                return null;
            }
            FileInputStream str = new FileInputStream(catalogFile);
            AdResponseProto catalogEntityFile = (AdResponseProto) ((MessageParser) AdResponseProto.parser).parse(str);
            // A file that parses to nothing, has no items, or whose first item ends at offset 0 is
            // treated as unusable and deleted, so the next load starts without it.
            if (catalogEntityFile == null) {
                catalogFile.delete();
                return null;
            }
            List<AltMessage> list = catalogEntityFile.items;
            if (list.size() <= 0) {
                catalogFile.delete();
                return null;
            } else {
                if (list.get(0).endOffset == 0) {
                    catalogFile.delete();
                    return null;
                }
                CardList menuTmp = convertCatalog(catalogEntityFile);
                return menuTmp;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (rl != null) {
                rl.unlock();
            }
        }
    }

    /**
     * Loads the directory catalog first; that call takes and releases its own read lock and may
     * delete an unusable file. It then reads the menu text file under a new read lock.
     */
    public static CardList loadCatalog(String bookId) {
        CardList catalog = readCatalogFromFile(bookId);
        ReentrantReadWriteLock.ReadLock rl = null;
        try {
            File oldCatalogFile;
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(bookId);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, lock);
                }
                rl = lock.readLock();
            }
            // saveCatalogMerged calls this method while holding the same book's write lock.
            // ReentrantReadWriteLock lets the write-lock holder also take the read lock, so this
            // does not block.
            rl.lock();

            oldCatalogFile = getCatalogFile(bookId);
            if (!oldCatalogFile.exists()) {
                return catalog;
            }

            CardList oldCatalog = CardList.loadFromFile(oldCatalogFile);
            if (oldCatalog != null) {
                // The menu text file wins when it reports a chapter count above zero or holds at
                // least one chapter, even if the directory catalog is also present.
                if (oldCatalog.getChapterCount() > 0) {
                    return oldCatalog;
                } else if (oldCatalog.getChapters() != null && oldCatalog.getChapters().size() > 0) {
                    return oldCatalog;
                }
            }
            // the menu file has no usable chapters, prefer the directory file
            if (catalog != null) {
                return catalog;
            }
            // Reached when both sources are empty or missing. This gives the empty menu catalog,
            // or null when the menu file could not be loaded.
            return oldCatalog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (rl != null) {
                rl.unlock();
            }
        }
    }

    /**
     * Maps the protobuf catalog to a CardList: firstText to gid, secondText to bookName,
     * thirdValue to chapterCount, fourthText to sourceId, flag to hasMore, seventhValue to
     * version, eighthText to uid and ninthText to updateTime. Each text field is either a String
     * or a LazyText.
     */
    public static CardList convertCatalog(AdResponseProto catalog) {
        if (catalog == null) {
            return null;
        }

        CardList menu = new CardList();
        Object tmpChap0 = catalog.firstText;
        String str = "";
        if ((tmpChap0 instanceof String) == true) {
            str = (String) tmpChap0;
        } else {
            // LazyText values are decoded as UTF-8. The decoded string is written back into the
            // message only when the bytes are valid UTF-8, so later reads of the field skip the
            // decoding.
            LazyText LazyString = (LazyText) tmpChap0;
            str = LazyString.toUtf8String();
            if (LazyString.isValidUtf8() == true) {
                catalog.firstText = str;
            }
        }
        menu.setGid(str);
        Object tmpChap1 = catalog.secondText;
        str = "";
        if ((tmpChap1 instanceof String) == true) {
            str = (String) tmpChap1;
        } else {
            LazyText LazyString = (LazyText) tmpChap1;
            str = LazyString.toUtf8String();
            if (LazyString.isValidUtf8() == true) {
                catalog.secondText = str;
            }
        }
        menu.setBookName(str);
        menu.setChapterCount(catalog.thirdValue);
        Object tmpChap2 = catalog.fourthText;
        str = "";
        if ((tmpChap2 instanceof String) == true) {
            str = (String) tmpChap2;
        } else {
            LazyText LazyString = (LazyText) tmpChap2;
            str = LazyString.toUtf8String();
            if (LazyString.isValidUtf8() == true) {
                catalog.fourthText = str;
            }
        }
        menu.setSourceId(str);
        menu.setHasMore(catalog.flag);
        menu.setVersion(catalog.seventhValue);
        Object tmpChap3 = catalog.eighthText;
        str = "";
        if ((tmpChap3 instanceof String) == true) {
            str = (String) tmpChap3;
        } else {
            LazyText LazyString = (LazyText) tmpChap3;
            str = LazyString.toUtf8String();
            if (LazyString.isValidUtf8() == true) {
                catalog.eighthText = str;
            }
        }
        menu.setUid(str);
        Object tmpChap4 = catalog.ninthText;
        str = "";
        if ((tmpChap4 instanceof String) == true) {
            str = (String) tmpChap4;
        } else {
            LazyText LazyString = (LazyText) tmpChap4;
            str = LazyString.toUtf8String();
            if (LazyString.isValidUtf8() == true) {
                catalog.ninthText = str;
            }
        }
        menu.setUpdateTime(str);
        List<AltMessage> mthisList = catalog.items;
        List<CatalogItem> oldMthisList = new LinkedList<CatalogItem>();

        // One CatalogItem per protobuf item, with the same String-or-LazyText handling for each
        // text field. chapterIndex and updateTime are not copied from the items.
        for (AltMessage entity : mthisList) {
            CatalogItem mthis = new CatalogItem();
            mthis.setCid(entity.getCid());
            Object tmp1 = entity.title;
            String str1 = "";
            if ((tmp1 instanceof String) == true) {
                str1 = (String) tmp1;
            } else {
                LazyText LazyString = (LazyText) tmp1;
                str1 = LazyString.toUtf8String();
                if (LazyString.isValidUtf8() == true) {
                    entity.title = str1;
                }
            }
            mthis.setTitle(str1);
            mthis.setStartOffset(entity.startOffset);
            mthis.setEndOffset(entity.endOffset);
            Object str12 = entity.chapterUrl;
            str1 = "";
            if ((str12 instanceof String) == true) {
                str1 = (String) str12;
            } else {
                LazyText LazyString = (LazyText) str12;
                str1 = LazyString.toUtf8String();
                if (LazyString.isValidUtf8() == true) {
                    entity.chapterUrl = str1;
                }
            }
            mthis.setChapterUrl(str1);
            mthis.setPrice(entity.price);
            mthis.setBuyState(entity.buyState);
            Object str13 = entity.filePath;
            str1 = "";
            if ((str13 instanceof String) == true) {
                str1 = (String) str13;
            } else {
                LazyText LazyString = (LazyText) str13;
                str1 = LazyString.toUtf8String();
                if (LazyString.isValidUtf8() == true) {
                    entity.filePath = str1;
                }
            }
            mthis.setFilePath(str1);
            Object str14 = entity.freeFlag;
            str1 = "";
            if ((str14 instanceof String) == true) {
                str1 = (String) str14;
            } else {
                LazyText LazyString = (LazyText) str14;
                str1 = LazyString.toUtf8String();
                if (LazyString.isValidUtf8() == true) {
                    entity.freeFlag = str1;
                }
            }
            mthis.setFreeFlag(str1);
            Object str15 = entity.encryptType;
            str1 = "";
            if ((str15 instanceof String) == true) {
                str1 = (String) str15;
            } else {
                LazyText LazyString = (LazyText) str15;
                str1 = LazyString.toUtf8String();
                if (LazyString.isValidUtf8() == true) {
                    entity.encryptType = str1;
                }
            }
            mthis.setEncryptType(str1);
            mthis.setStatus(entity.status);

            oldMthisList.add(mthis);
        }
        menu.setChapters(oldMthisList);

        // The catalog's lastCid comes from StringUtils.getItem(list, 1), and only when there is at
        // least one chapter.
        if (oldMthisList.size() > 0) {
            CatalogItem now = (CatalogItem) StringUtils.getItem(oldMthisList, 1);
            menu.setLastCid(now.getCid());
        }
        return menu;
    }

    /**
     * Builds the reader's CatalogInfo from a CardList. It returns null for a null catalog or one
     * without chapters.
     */
    public static CatalogInfo transferCatalog(CardList catalog) {
        long currentTimeMillis = System.currentTimeMillis();
        if (catalog != null && catalog.getChapters().size() != 0) {
            if (DEBUG) {
                Log.d("ReaderStart", "transferCatalog FileCatalogInfo START --->");
            }
            List<CatalogItem> chapters = catalog.getChapters();
            String bookId = catalog.getGid();
            CatalogInfo catalogInfo = new CatalogInfo(bookId, catalog.getBookName(), null);
            catalogInfo.count = catalog.getChapterCount();
            for (CatalogItem chapter : chapters) {
                // Each chapter's extra is the JSON {"sourceUrl": ...}, and offsets are stored as
                // strings in ChapterExtra. checkOfflineByCatalog later parses those strings back.
                JSONObject extra = new JSONObject();
                try {
                    extra.put("sourceUrl", chapter.getSourceUrl());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ChapterItem item = new ChapterItem(chapter.getCid(), chapter.getTitle(), extra.toString());
                item.extra = new ChapterExtra(chapter.getCid(), String.valueOf(chapter.getStartOffset()),
                        String.valueOf(chapter.getEndOffset()), chapter.getChapterUrl(), chapter.getEncryptType(),
                        chapter.getFilePath(), null);
                item.freeFlag = chapter.getFreeFlag();
                item.status = chapter.getStatus();
                item.chapterIndex = chapter.getChapterIndex();
                chapter.getPrice();
                chapter.getBuyState();
                item.vipFlag = chapter.getVipFlag();
                item.wordCount = chapter.getWordCount();
                item.updateTime = chapter.getUpdateTime();
                item.contentType = chapter.getContentType();
                catalogInfo.addChapter(item);
            }
            // The conversion time in milliseconds is sent as a perf event tagged with the book id.
            NovelPerfLogger.sendReaderVelocity("start_reader_s3", "transfer_file2catalog",
                    "" + (System.currentTimeMillis() - currentTimeMillis), bookId, "");
            if (DEBUG) {
                Log.d("ReaderStart", StringUtils.toBuilder("transferCatalog  --->")
                        .append(System.currentTimeMillis() - currentTimeMillis).append("").toString());
            }
            catalog.getLastCid();
            if (chapters.size() > 0) {
                // The catalog's lastCid is taken from the chapter list through
                // StringUtils.getItem(list, 1), not from catalog.getLastCid().
                catalogInfo.lastCid = ((CatalogItem) StringUtils.getItem(chapters, 1)).getCid();
                if (DEBUG) {
                    Log.d(TAG, "transferCatalog FileCatalogInfo END");
                }
                return catalogInfo;
            }
        }
        return null;
    }

    /**
     * Turns downloaded chapter content into a ChapterInfo for the reader, keeping the given gid.
     */
    public static ChapterInfo buildChapterInfo(String gid, ChapterContent content) {
        String title = content.getTitle();
        String text = content.getContent();
        // Text is decoded only when the title is not blank and the text is not empty. Otherwise
        // title and text pass through raw and undecoded. Example: a decoded "abc" becomes
        // "abc\r\n", and text that already ends in CRLF is left as it is.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim()) && !TextUtils.isEmpty(text)) {
            title = title.trim();
            text = decodeText(text);
            if (!text.endsWith("\r\n")) {
                text = StringUtils.append(text, "\r\n");
            }
        }
        String extra;
        try {
            // The extra JSON has use_native_cache false, the cid, and the status code as a string.
            // If building it fails, extra is "".
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("use_native_cache", false);
            jsonObject.put("cid", content.getCid());
            jsonObject.put("status_code", String.valueOf(content.getStatusCode()));
            extra = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            extra = "";
        }
        ChapterInfo chapterInfo = new ChapterInfo(content.getCid(), title, text, extra);
        // statusCode and status get the same value from the content.
        chapterInfo.statusCode = chapterInfo.status = content.getStatusCode();
        chapterInfo.payType = content.getPayType();
        chapterInfo.gid = gid;
        // Optional fields are copied only when present: text fields when non-empty, payInfo when
        // non-null, and promo only when it has a title.
        if (!TextUtils.isEmpty(content.getFreeInfo())) {
            chapterInfo.freeInfo = content.getFreeInfo();
        }
        if (!TextUtils.isEmpty(content.getAdInfo())) {
            chapterInfo.adInfo = content.getAdInfo();
        }
        if (!TextUtils.isEmpty(content.getAdInfo())) {
            chapterInfo.adInfo = content.getAdInfo();
        }
        if (content.getPayInfo() != null) {
            chapterInfo.payInfo = content.getPayInfo();
        }
        ChapterContent.PromoInfo promo = content.getPromoInfo();
        if (promo != null && !TextUtils.isEmpty(promo.title)) {
            chapterInfo.promo = new ChapterPromo(promo.title, promo.link, promo.image, promo.extra);
        }
        return chapterInfo;
    }

    public static ChapterInfo rebuildChapterInfo(ChapterInfo chapterInfo, ChapterContent content) {
        // Only the gid is taken from the old ChapterInfo; everything else is rebuilt from the new
        // content.
        return buildChapterInfo(chapterInfo.gid, content);
    }

    /**
     * New CardList holding the given chapters, the current account as uid, hasMore and updateTime.
     */
    public static CardList createCatalog(List<CatalogItem> newCatalogs, boolean isLast, boolean isHasMore, boolean isRefresh,
                                         String updateTime) {
        CardList menu = new CardList();
        menu.setChapters(newCatalogs);

        AppContext.getContext();
        menu.setUid(ClickThrottle.getAccount(""));
        menu.setHasMore(isHasMore);
        menu.setUpdateTime(updateTime);

        // chapterCount is set to the list size only when neither refresh nor last page applies.
        // Otherwise it stays at the CardList default. mergeCatalog passes mergeTruncate in as
        // isRefresh.
        if (!isRefresh && !isLast) {
            menu.setChapterCount(menu.getChapters().size());
        }

        return menu;
    }

    public static boolean saveCatalog(String bookId, String gid, String cid, CardList list,
                                      int type, boolean isLast, boolean isHasMore) {
        // Same as saveCatalogMerged without truncation at the cid.
        return saveCatalogMerged(bookId, gid, cid, list, type, isLast, isHasMore, false);
    }

    /**
     * Runs load, merge and write under the book's write lock, so no other locked reader or writer
     * of that book id sees a half-merged state. The result is false when the merge gives no
     * chapters or anything throws.
     */
    public static boolean saveCatalogMerged(String bookId, String gid, String cid, CardList list,
                                            int type, boolean isLast, boolean isHasMore, boolean mergeTruncate) {
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(bookId);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(bookId, lock);
                }
                writeLock = lock.writeLock();
            }
            writeLock.lock();
            // loadCatalog takes the read lock of the same book while this thread already holds its
            // write lock, which ReentrantReadWriteLock allows.
            CardList oldCatalog = loadCatalog(bookId);
            CardList newMenu = mergeCatalog(oldCatalog, cid, list, type, isLast,
                    isHasMore, mergeTruncate);
            if (newMenu == null || newMenu.getChapters() == null || newMenu.getChapters().size() == 0) {
                return false;
            }
            writeCatalogFile(newMenu, bookId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return false;
    }

    public static boolean saveCatalogFile(CardList newCatalog, String mGid) {
        // Rejects a null catalog and a null or empty gid before taking a lock, so no lock is ever
        // created under an empty key here.
        if (newCatalog == null || mGid == null || mGid.equals("")) {
            return false;
        }
        ReentrantReadWriteLock.WriteLock writeLock = null;
        try {
            synchronized (lockMonitor) {
                ReentrantReadWriteLock lock = fileLocks.get(mGid);
                if (lock == null) {
                    lock = new ReentrantReadWriteLock();
                    fileLocks.put(mGid, lock);
                }
                writeLock = lock.writeLock();
            }
            writeLock.lock();

            writeCatalogFile(newCatalog, mGid);
            return true;
        } catch (Exception e) {
            if (DEBUG) {
                Log.e(TAG, "error message : " + e.getMessage());
            }
            e.printStackTrace();
        } finally {
            if (writeLock != null) {
                writeLock.unlock();
            }
        }
        return false;
    }

    /**
     * Combines a stored catalog with a new page. Type 0 replaces the catalog with the new
     * chapters. Type 1 appends the page to the old list after checks. Type 2 takes the new full
     * list but keeps the cached offsets of unchanged chapters. Any other type gives null.
     */
    public static CardList mergeCatalog(CardList oldCatalog, String cid, CardList newCatalog, int type, boolean isLast,
                                        boolean isHasMore, boolean mergeTruncate) {
        List<CatalogItem> oldChapters = null;

        if (oldCatalog != null && oldCatalog.getChapters().size() > 0) {
            oldChapters = oldCatalog.getChapters();
        }

        List<CatalogItem> newChapters = newCatalog.getChapters();

        CardList newMenu = null;
        if (type == 0) {
            if (newChapters == null) {
                return null;
            }
            newMenu = createCatalog(newChapters, isLast, isHasMore, mergeTruncate, newCatalog.getUpdateTime());
        } else if (1 == type) {
            String updateTime = newCatalog.getUpdateTime();
            // Type 1 needs a non-null oldCatalog. mFinalList is the old catalog's own list and is
            // edited in place.
            List<CatalogItem> mFinalList = oldCatalog.getChapters();
            if (mFinalList == null || mFinalList.size() == 0) {
                return null;
            } else {
                newMenu = new CardList();
                int mset = mFinalList.size();
                // Truncate mode searches backward for cid and drops everything after the match.
                // Example: [a,b,c,d] with cid b keeps [a,b], and the new page is then appended. If
                // cid is not found, the whole old list is kept.
                if (mergeTruncate) {
                    CatalogItem item = null;
                    int i = mset - 1;
                    for (; i >= 0; i--) {
                        item = mFinalList.get(i);
                        if (item != null && TextUtils.equals(cid, item.getCid())) {
                            break;
                        }
                        item = null;
                    }
                    if (i >= 0 && item != null) {
                        // When the matched chapter has status 2, chapterCount becomes its position
                        // + 1. For b at index 1 that is 2.
                        if (item.getStatus() == 2) {
                            newMenu.setChapterCount(i + 1);
                        }
                        for (int ndex = mset - 1; ndex > i; ndex--) {
                            mFinalList.remove(ndex);
                        }
                    }
                    newMenu.setChapters(mFinalList);
                } else if (isLast) {
                    String cidTail = mFinalList.get(mset - 1).getCid();
                    if (!TextUtils.equals(cid, cidTail)) {
                        return null;
                    } else {
                        newMenu.setChapters(mFinalList);
                        newMenu.setChapterCount(oldCatalog.getChapterCount());
                    }
                } else {
                    // Otherwise cid must equal the chapter at the old chapterCount. Example: count
                    // 50 with 60 stored chapters and cid matching the 50th drops the 10 extra ones
                    // before appending. A count of 0 makes get(-1) throw, which saveCatalogMerged
                    // catches and reports as false.
                    int position = oldCatalog.getChapterCount();
                    if (position > mset) {
                        return null;
                    }
                    String cidTail = mFinalList.get(position - 1).getCid();
                    if (TextUtils.equals(cidTail, cid)) {
                        int d = mset - 1;
                        while (d >= position) {
                            mFinalList.remove(d);
                            d--;
                        }
                    } else {
                        return null;
                    }
                    newMenu.setChapters(mFinalList);
                }
                // The new page is appended after the old list has been checked or trimmed. The
                // count is then set to the merged size unless this is the last page or truncate
                // mode.
                mFinalList.addAll(newChapters);
                newMenu.setChapters(mFinalList);
                AppContext.getContext();
                newMenu.setUid(ClickThrottle.getAccount(""));
                newMenu.setHasMore(isHasMore);
                newMenu.setUpdateTime(updateTime);

                if (!isLast && !mergeTruncate) {
                    newMenu.setChapterCount(mFinalList.size());
                }
            }
        } else if (2 == type) {
            if (newChapters == null) {
                return null;
            }
            if (type == 2 && oldChapters != null && oldChapters.size() != 0) {
                // Old chapters are indexed by cid. remove() hands each old entry to at most one
                // new chapter, so with duplicate cids in the new list only the first one gets the
                // old offsets.
                Map<String, CatalogItem> oldChapterMap = new HashMap<>();
                for (CatalogItem chapterInfo : oldChapters) {
                    oldChapterMap.put(chapterInfo.getCid(), chapterInfo);
                }
                for (CatalogItem newChapterInfo : newChapters) {
                    CatalogItem oldChapterInfo = oldChapterMap.remove(newChapterInfo.getCid());
                    if (oldChapterInfo != null && oldChapterInfo.getStartOffset() >= 0
                            && oldChapterInfo.getEndOffset() > 0) {
                        // Only new chapters without offsets (0/0) inherit from an old chapter that
                        // had a range (start >= 0, end > 0), and status is then set to 2.
                        if (newChapterInfo.getStartOffset() == 0
                                && newChapterInfo.getEndOffset() == 0) {
                            // The one exception: a chapter that went from free flag "1" to "0" and
                            // is unbought (buyState 0) keeps its empty range. For example, an old
                            // "1" with a new "0" and buyState 0 inherits nothing.
                            boolean stateNeedUpdate = oldChapterInfo.getFreeFlag().equals("1") && newChapterInfo.getFreeFlag().equals("0");
                            if (!stateNeedUpdate || newChapterInfo.getBuyState() != 0) {
                                // keep the already cached content range of the old chapter
                                newChapterInfo.setStartOffset(oldChapterInfo.getStartOffset());
                                newChapterInfo.setEndOffset(oldChapterInfo.getEndOffset());
                                newChapterInfo.setStatus(2);
                            }
                        }
                    }
                }
            }
            newMenu = createCatalog(newChapters, isLast, isHasMore, mergeTruncate, newCatalog.getUpdateTime());
        }
        return newMenu;
    }

    public static void postBookEvent(OnlineBook novelInfo, String Key) {
        // Runs a BookEventTask for the book and key through NovelStatUtils.execute.
        NovelStatUtils.execute(new BookEventTask(novelInfo, Key));
    }

    /**
     * Always returns true. A click from the reader tail is also logged before the ReaderAction is
     * run on the UI through NovelStatUtils.
     */
    public static boolean postReaderEvent(Context context, String key, String from) {
        if (TextUtils.equals(from, "readertail")) {
            NovelStatisticsLogger.onReaderTailClick();
        }
        NovelStatUtils.executeOnUi(new ReaderAction(context, key));
        return true;
    }

    public static void onEmptyEvent(String novelInfoId, String Key) {
    }

    public static void openReadHistory(Context context) {
        try {
            JSONObject data = new JSONObject();
            data.put("fromaction", NovelHomeActivity.fromAction);
            // The host comes from the "NOVEL_FE_HOST" config entry. Its built-in fallback uses
            // https or http depending on ClickThrottle.isHttpsEnabled.
            String url = String.format("%s/boxnovel/readhistories", HostConfig.get("NOVEL_FE_HOST",
                    ClickThrottle.isHttpsEnabled() ? "https://novel-fe.example" : "http://novel-fe.example"));
            // The data JSON is appended as a query string without URL encoding, and
            // openDiscoveryPage joins it directly onto the URL.
            String postData = "?&data=" + data;
            openDiscoveryPage(context, url, postData);
            EventBus.getInstance().notifyOpened(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openPersonalLogin(Context context) {
        Intent intent;
        ClickThrottle.checkLogin();

        intent = new Intent(context, ReaderLoginActivity.class);
        // Request code 1001 and source "novel_personal" go to the login screen. NEW_TASK lets a
        // non-Activity context start it.
        intent.putExtra("LOGIN_REQUEST_CODE", 1001);
        intent.putExtra("LOGIN_SOURCE", "novel_personal");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLoginForRecomBooks(Context context, String ts, String source, Set<Long> gids) {
        ClickThrottle.checkLogin();
        // The LoginEvent listener is registered before the login screen opens, so the login result
        // reaches RechargeErrorCallback with the timestamp, source and gids.
        NovelStatUtils.register(context, LoginEvent.class, new RechargeErrorCallback(context, ts, source, gids));
        Intent intent = new Intent(context, ReaderLoginActivity.class);
        intent.putExtra("LOGIN_REQUEST_CODE", 1005);
        intent.putExtra("LOGIN_SOURCE", "novel_recombooks");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openUrlCompat(Context context, String source) {
        if (context != null && !TextUtils.isEmpty(source)) {
            // A "http" prefix also matches "https" sources, so both open in the light browser. Any
            // other text goes to the app's scheme handler, and nothing happens when no handler is
            // set.
            if (source.startsWith("http") || source.startsWith("https")) {
                openLightBrowser(context, source);
            } else {
                SchemeHandler schemeHandler = AppContext.getServiceHub().schemeHandler;
                if (schemeHandler != null) {
                    ((DefaultSchemeHandler) schemeHandler).invoke(context, source, true);
                }
            }
        } else {
            NovelLogger.log(TAG, "openUrlCompat param is invalid");
        }
    }

    public static void openDiscoveryPage(Context context, String url, String postData) {
        Intent intent = new Intent();
        intent.setClass(context, DiscoveryNovelSecondActivity.class);
        // The request URL is url + postData joined as they are. The page is asked to load with GET
        // and with the common params added.
        intent.putExtra("key_request_url", url + postData);
        intent.putExtra("key_request_method", "get");
        intent.putExtra("key_need_params", true);
        NetworkUtils.startActivitySafely(context, intent);
    }

    public static void openLightBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, LightBrowserActivity.class);
        // NEW_TASK lets callers pass an application context.
        intent.putExtra("bdsb_light_start_url", url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NetworkUtils.startActivitySafely(context, intent);
    }

    public static void openBookFromParam(Context context, HashMap<String, String> paramsMap, boolean firstDownload) {
        if (paramsMap != null && paramsMap.size() > 0) {
            // Consumes "param" from the caller's map, so the map changes. With no param, nothing
            // opens.
            String param = paramsMap.remove("param");
            if (TextUtils.isEmpty(param)) {
                return;
            }

            try {
                JSONObject jsonObject = new JSONObject(param);
                String gid = jsonObject.optString("gid");
                String bookName = jsonObject.optString("name");
                // When "name" is empty the method falls back to "bookname" with getString. If that
                // key is missing too, the JSONException ends the whole method with only a log.
                if (TextUtils.isEmpty(bookName)) {
                    bookName = jsonObject.getString("bookname");
                }
                String bookAuthor = jsonObject.optString("author");
                String bookImage = jsonObject.optString("image");
                String bookFlag = jsonObject.optString("flag");
                String cid = jsonObject.optString("cid");
                String updateTime = jsonObject.optString("updateTime");

                String path = "";
                try {
                    // The raw slog is recorded for pay statistics, and its "fromaction" becomes
                    // the open path. A bad slog only leaves the path "".
                    String slog = jsonObject.optString("slog");
                    PayStatistics.putExtra(gid, slog);
                    if (!TextUtils.isEmpty(slog)) {
                        JSONObject slogJson = new JSONObject(slog);
                        path = slogJson.optString("fromaction");
                    }
                } catch (Exception e) {
                    NovelLogger.logError(TAG);
                }

                int flag = 0;
                try {
                    // An unparsable flag is logged and the book opens with flag 0.
                    flag = Integer.parseInt(bookFlag);
                } catch (Exception e) {
                    NovelLogger.logException(e);
                }

                if (!TextUtils.isEmpty(gid)) {
                    ShelfManager storeManager = ShelfManager.getInstance(AppContext.getContext());
                    storeManager.openBook(context, gid, path, flag, cid, bookName, bookAuthor, bookImage, firstDownload, updateTime);
                }
            } catch (JSONException e) {
                NovelLogger.logError(TAG);
            }
        }
    }

    /**
     * Path of the protobuf directory file "bookdriectory.pb" in the book's cache folder. The
     * folder is created when missing.
     */
    public static File getDirectoryFile(String mGid) {
        String fileName = getNovelCachePath(mGid);
        File filePath = new File(fileName);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File catalogFile = new File(filePath, "bookdriectory.pb");

        return catalogFile;
    }

    public static String readFileToString(File contentFile) {
        FileInputStream fileInputStream = null;
        // Reads the whole file into one buffer sized from the file length and decodes it as UTF-8.
        // The result is null on any error.
        int length = (int) contentFile.length();
        byte[] bytes = new byte[length];
        try {
            fileInputStream = new FileInputStream(contentFile);
            fileInputStream.read(bytes);
            fileInputStream.close();
            return (new String(bytes, "UTF-8"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isLandscapeReader() {
        ReaderManager reader = ReaderManager.getInstance(AppContext.getContext());
        // True only with a manager, a read mode equal to 3 and ReaderManager.enabled all at once.
        return reader != null && reader.getReadMode() == 3 && ReaderManager.enabled;
    }

    /**
     * Looks for the chapter's cached file in this order: the external cache, then the internal
     * cache if the file is there. If neither has it, the external path is returned anyway so a new
     * file goes there.
     */
    public static String getChapterCachePath(String cid) {
        String readChapterPath = NovelStorage.getExternalCachePath("download_chapter_cache");

        // When the external cache path is empty, the internal cache is never checked, and the
        // result is that empty path joined with the cid.
        if (!TextUtils.isEmpty(readChapterPath)) {
            File readFile = new File(StringUtils.joinPath(StringUtils.toBuilder(readChapterPath), File.separator, cid));
            if (readFile.exists()) {
                AppContext.getContext();
                ClickThrottle.checkLogin();
                return StringUtils.joinPath(new StringBuilder(readChapterPath), File.separator, cid);
            } else {
                String internalNovelPath = NovelStorage.getInternalPath("/novelapp/host/download_chapter_cache");
                if (!TextUtils.isEmpty(internalNovelPath)) {
                    File internalFile = new File(StringUtils.joinPath(StringUtils.toBuilder(internalNovelPath), File.separator, cid));
                    if (internalFile.exists()) {
                        AppContext.getContext();
                        ClickThrottle.checkLogin();
                        return StringUtils.joinPath(new StringBuilder(internalNovelPath), File.separator, cid);
                    }
                }
            }
        }

        String path = NovelStorage.getExternalCachePath("download_chapter_cache");
        AppContext.getContext();
        ClickThrottle.checkLogin();
        return StringUtils.joinPath(StringUtils.toBuilder(path), File.separator, cid);
    }

    /**
     * Finds the book's cache folder the same way as getChapterCachePath. getCatalogFile and
     * getDirectoryFile both build on this, so a book's two catalog files stay together in
     * whichever root already has its folder.
     */
    public static String getNovelCachePath(String gid) {
        String readNovelPath = NovelStorage.getExternalCachePath("download_novel_cache");
        if (!TextUtils.isEmpty(readNovelPath)) {
            File file = new File(StringUtils.joinPath(StringUtils.toBuilder(readNovelPath), File.separator, gid));
            if (file.exists()) {
                return StringUtils.joinPath(StringUtils.toBuilder(readNovelPath), File.separator, gid);
            } else {
                String internalNovelPath = NovelStorage.getInternalPath("/novelapp/host/download_novel_cache");
                if (!TextUtils.isEmpty(internalNovelPath)) {
                    File internalFile = new File(StringUtils.joinPath(StringUtils.toBuilder(internalNovelPath), File.separator, gid));
                    if (internalFile.exists()) {
                        return StringUtils.joinPath(StringUtils.toBuilder(internalNovelPath), File.separator, gid);
                    }
                }
            }
        }

        String path = NovelStorage.getExternalCachePath("download_novel_cache");
        return StringUtils.joinPath(StringUtils.toBuilder(path), File.separator, gid);
    }

    /**
     * The reader shows a licensed book: the open book is known and is not pirated, transcoded or
     * taken from a third-party site.
     */
    public static boolean isLegalReader() {
        BookInfo book = ReaderDataManager.getInstance().chapter;
        // A book with no open chapter data counts as not licensed.
        return book != null && !book.isPirated && !book.isTranscoded && !book.hijack;
    }

    /** The open book is stored offline (downloaded). */
    public static boolean isSsp() {
        // Uses the -1 gid when no book is open, which looks up the offline folder for -1.
        return isBookDownloaded(getCurrentGidValue());
    }

    /** The lite (scroll) reader activity is open. */
    public static boolean isLiteMode() {
        return app.reader.menu.AppState.getIxleTia() != null;
    }

    /** The open reader runs full screen, under the status bar. */
    public static boolean isImmersiveMode() {
        session.SessionState reader = session.SessionState.current;
        return reader != null && reader.fullScreen;
    }

    /** The reader turns pages by vertical scrolling (scroll mode 3). */
    public static boolean isVerticalMode() {
        return ReaderManager.getInstance(AppContext.getContext()).getScrollMode() == 3;
    }

    /** The open book's file extension ("txt", "epub"...), or "online" for a book without a file. */
    public static String getBookFormat() {
        BookInfo book = ReaderDataManager.getInstance().chapter;
        String path = book != null ? book.filePath : null;
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return "online";
        }
        // Example: "/books/a.EPUB" gives "epub".
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase();
    }

    /** Size in bytes of the book's local file, 0 when it has none. */
    public static long getFileSize(BookInfo book) {
        if (book == null || TextUtils.isEmpty(book.filePath)) {
            return 0;
        }
        File file = new File(book.filePath);
        return file.exists() ? file.length() : 0;
    }

    /** The name of the shelf book with this gid, null when it is not on the shelf. */
    public static String resolveBookName(long gid) {
        // A gid of 0 or less skips the database and gives null.
        OnlineBook book = gid > 0 ? DbManager.getInstance().queryBook(gid) : null;
        return book != null ? book.name : null;
    }

    /** The reader closed: the shelf reloads to show the new reading progress. */
    public static void onReaderExit(Context context) {
        notifyShelfUpdate(context, true);
    }

    public static boolean isPortrait() {
        // Reads the application context's current configuration, not any one Activity's.
        return AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Handles the result of a reward video before listening continues, and returns whether
     * listening may go on.
     */
    public static boolean handleVideoRewardState(Context context) {
        boolean isEnable = true;
        // A pending callback with state 2 is told at once. The method then returns false without
        // reading or resetting the stored video state.
        if (pendingCallback != null && videoRewardState == 2) {
            pendingCallback.onResult(videoRewardState, 0);
            pendingCallback = null;
            return false;
        }
        String tips = "";
        // The stored state defaults to "unclick", which falls to the default branch and returns
        // false.
        String videoPlayStatus = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                .getString("novel_eva_video_state", "unclick");
        if (TextUtils.isEmpty(videoPlayStatus)) {
            return false;
        }
        // "not_complete" and "reward_not_complete" return false with a toast. "complete" informs
        // any pending callback, shows a fixed toast and returns true. Any other value returns
        // false.
        switch (videoPlayStatus) {
            case "not_complete":
                isEnable = false;
                tips = context.getString(R.string.novel_video_not_complete);
                break;
            case "reward_not_complete":
                isEnable = false;
                tips = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
            case "complete":
                if (pendingCallback != null) {
                    pendingCallback.onResult(videoRewardState, 0);
                    pendingCallback = null;
                }
                tips = "已看完视频，可继续听书";
                break;
            default:
                isEnable = false;
                break;
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.makeText(context, tips).show(false);
        }
        // The state is reset after every branch except the empty-value return, so each video
        // result is used only once.
        AutoBuySettings.setEvaVideoState("unclick");
        return isEnable;
    }

    /**
     * Shows the toast for a finished or stopped reward video. It can also start reading aloud when
     * a listening reward is still valid.
     */
    public static void showVideoRewardToast(Context context) {
        String tips = "";
        if (pendingCallback != null && videoRewardState == 2) {
            pendingCallback.onResult(videoRewardState, 0);
            pendingCallback = null;
            return;
        }
        String videoPlayStatus = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext())
                .getString("novel_eva_video_state", "unclick");
        if (TextUtils.isEmpty(videoPlayStatus)) {
            return;
        }
        // The states match those in handleVideoRewardState, but this method returns nothing and
        // shows a text for each known state.
        switch (videoPlayStatus) {
            case "not_complete":
                tips = context.getString(R.string.novel_video_not_complete);
                break;
            case "reward_not_complete":
                tips = context.getString(R.string.novel_no_ad_encourage_video_not_complete);
                break;
            case "complete":
                tips = context.getString(R.string.novel_video_complete);
                if (pendingCallback != null) {
                    pendingCallback.onResult(videoRewardState, 0);
                    pendingCallback = null;
                } else {
                    // With no pending callback, a reward for the current reader chapter counts
                    // only with a positive duration and a stored expiry time later than now. The
                    // default expiry of -1 never counts.
                    boolean arkSetVideoStatus = false;
                    TtsRewardInfo rewardInfo = TtsRewardStore.get(getReaderCid());
                    if (rewardInfo != null && rewardInfo.rewardDuration > 0L) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences readerPrefs = PreferenceStore.getStore("NOVEL_SP_READER").preferences;
                        long expireTime = readerPrefs != null
                                ? readerPrefs.getLong("key_legal_tts_reward_play_expire_time", -1L) : -1L;
                        if (currentTimeMillis < expireTime) {
                            arkSetVideoStatus = true;
                        }
                    }
                    if (arkSetVideoStatus) {
                        // Speech starts one second later through a Handler bound to the calling
                        // thread's Looper, so this has to run on a thread that has one, such as
                        // the main thread.
                        new Handler().postDelayed(new SpeechStartRunnable(), 1000L);
                    } else {
                        // Without a valid reward the switch ends here, keeping the resource "video
                        // complete" toast instead of the fixed text below.
                        break;
                    }
                }
                // Reached when a callback was informed or speech was scheduled. The fixed text
                // replaces the resource toast text.
                tips = "观看视频完成，开始朗读本章";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.makeText(context, tips).show(false);
        }
        AutoBuySettings.setEvaVideoState("unclick");
    }

    public static boolean isBookDownloaded(long mGid) {
        // Downloaded means the book's offline data folder exists as a directory.
        String path = NovelFileUtils.getOfflineDataDir(mGid);
        File file = new File(path);
        return file.exists() && file.isDirectory();
    }

    /**
     * Always returns null. The calls before it only have their own side effects.
     */
    public static String getBookUid(long gid) {
        AppContext.getContext();
        ClickThrottle.checkLogin();
        return null;
    }

    public static String getReaderCid() {
        String cid;
        Context context = AppContext.getContext();
        ReaderManager manager = ReaderManager.getInstance(context);
        // The reader's own id value. getCurrentCid reads the "cid" launch param instead, and the
        // two can differ.
        cid = manager.getReaderId();
        return cid;
    }

    public static String getCurrentCid() {
        String cid;
        Context context = AppContext.getContext();
        ReaderManager manager = ReaderManager.getInstance(context);
        cid = manager.getParam("cid");
        return cid;
    }

    public static String getCurrentBookId() {
        return getBookId();
    }

    public static String getCurrentGid() {
        return getBookId();
    }

    /**
     * The open book's gid as a number, -1 when no book is open.
     */
    public static long getCurrentGidValue() {
        return parseLongOrDefault(getCurrentGid());
    }

    public static long parseGid(String id) {
        // -1 for an empty or unparsable id, like every parseLongOrDefault caller.
        return parseLongOrDefault(id);
    }

    /**
     * 0 for an empty or unparsable value, so counts and timestamps stay usable.
     */
    public static long parseLong(String val) {
        if (TextUtils.isEmpty(val)) {
            return 0;
        }
        try {
            return Long.parseLong(val.trim());
        } catch (NumberFormatException e) {
            NovelLogger.logError(TAG);
            return 0;
        }
    }

    public static long toLong(String val) {
        // Same as parseLong: trims, and gives 0 for empty or bad input.
        return parseLong(val);
    }

    public static String getUid() {
        return getCurrentAccount();
    }

    /**
     * The signed-in account, "" when signed out.
     */
    public static String getLoginUid() {
        if (!LoginState.isLoggedIn(AppContext.getContext())) {
            return "";
        }
        return getCurrentAccount();
    }

    /**
     * A query parameter of the URL, null when the URL is empty or has no such parameter.
     */
    public static String getUrlParam(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            return android.net.Uri.parse(url).getQueryParameter(name);
        } catch (Exception e) {
            NovelLogger.logError(TAG);
            return null;
        }
    }

    /**
     * Whether an auto-buy choice is stored for the book.
     */
    public static boolean hasAutoBuySetting(Context context, String gid) {
        // The context is not used. An id of 0 or less, including the -1 from an unparsable gid,
        // means no setting.
        long id = parseLongOrDefault(gid);
        if (id <= 0) {
            return false;
        }
        return !TextUtils.isEmpty(DbManager.getInstance().getAutoBuy(id));
    }

    /**
     * Opens a command from the reader: an http(s) link in the light browser, anything else
     * through the scheme handler.
     */
    public static void invokeScheme(Context context, String command) {
        openUrlCompat(context, command);
    }

    /**
     * Tells the shelf that its books changed so it reloads them.
     */
    public static void notifyShelfUpdate(Context context, boolean changed) {
        if (changed) {
            EventBus.getInstance().post(new event.ShelfUpdateEvent());
        }
    }

    /**
     * The id of the book open in the reader, "" when none is open.
     */
    public static String getBookId() {
        return ReaderManager.getInstance(AppContext.getContext()).getCurrentBookId();
    }

    public static String getChapterId() {
        return getCurrentCid();
    }

    /**
     * Suffix of per-user cache keys: the signed-in account, or the device id when signed out.
     */
    public static String getUserKey() {
        String account = getCurrentAccount();
        // Example: when signed out with an empty account, the key falls back to the device id from
        // getCuid.
        return TextUtils.isEmpty(account) ? getCuid() : account;
    }

    /**
     * The uid shelf groups are stored under; the group tables key them by the device id.
     */
    public static String getWelbeRixUid() {
        return getCuid();
    }

    /**
     * Drops what is kept for a book's reading: its catalog files and its cached catalog.
     */
    public static void deleteBookRecord(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        // Both catalog files are removed, each under its own write lock, and then the cache entry
        // goes. An unparsable gid removes key -1 from the cache.
        deleteCatalogFile(gid);
        deleteMenuFile(gid);
        synchronized (readerCatalogCache) {
            readerCatalogCache.remove(parseLongOrDefault(gid));
        }
    }

    public static String getBookKey() {
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(channel)) {
            return null;
        }
        // Example: gid "12", sourceId "s" and channel "c" give "12_s_c".
        String key = gid + "_" + sourceId + "_" + channel;
        return key;
    }

    public static boolean isOldOfflineValid(String spKey, String gid) {
        if (TextUtils.isEmpty(spKey) || TextUtils.isEmpty(gid)) {
            return false;
        }
        // spKey is used as a file path here.
        boolean isPendingDownload = new File(spKey).exists();
        DbManager dbManager = DbManager.getInstance();
        // isDonwloaded is true when the database has no book path for the gid. The result is true
        // only when that path is empty and the file at spKey exists.
        boolean isDonwloaded = TextUtils.isEmpty(dbManager.getBookPath(parseLongOrDefault(gid)));
        if (isPendingDownload && isDonwloaded) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean matchesChapterKey(CatalogItem data) {
        boolean isLegalNovelBook = false;
        if (data != null && !TextUtils.isEmpty(data.getCid())) {
            // The cid must split into exactly two parts on "|". Java's split drops trailing empty
            // parts, so "a|" gives one part and "x|y|z" gives three, and both return false.
            String params[] = data.getCid().split("\\|");
            if (params.length != 2) {
                return isLegalNovelBook;
            } else {
                isLegalNovelBook = DownloadManager.isLegalChapter(params[0], params[1]);
            }
        }
        return isLegalNovelBook;
    }

    /**
     * -1 for empty or unparsable input. It does not trim, so " 5" gives -1, while parseLong gives
     * 5.
     */
    public static long parseLongOrDefault(String val) {
        long v = -1;
        if (!TextUtils.isEmpty(val)) {
            try {
                v = Long.valueOf(val);
            } catch (NumberFormatException e) {
                NovelLogger.logError(TAG);
            }
        }
        return v;
    }

    public static String decryptBytes(byte[] encodedBytes) {
        String text = "";
        if (encodedBytes == null) {
            return text;
        }
        try {
            // Native decryption with the fixed "novel_" argument, with the output read as UTF-8.
            // Null input or any failure gives "".
            byte[] decodedBytes = NativeBds.dae1("novel_", encodedBytes);
            text = new String(decodedBytes, StandardCharsets.UTF_8);
            return text;
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            return text;
        }
    }

    public static boolean hasSwitchedAccount(String lastUid, Context context) {
        ClickThrottle.checkLogin();
        String currentUid = ClickThrottle.getAccount(null);
        // True only when lastUid is non-empty and differs from the current account. An empty or
        // null lastUid never counts as a switch.
        boolean hasSwitched = (lastUid != null) && !lastUid.equals("") && !lastUid.equals(currentUid);
        if (DEBUG) {
            Log.d(TAG, "hasSwitchAccount currentUid " + currentUid + " ,uid " + lastUid + " ret " + hasSwitched);
        }
        return hasSwitched;
    }

    public static String buildPageJson(String page, String type, String count) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
            jsonObject.put("type", type);
            // The count argument is stored under the key "name".
            jsonObject.put("name", count);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Reads the whole book file. In byte mode the buffer is decrypted; otherwise the bytes read
     * are decoded as UTF-8. The result is null for empty paths, a missing, directory or empty
     * file, or an I/O error.
     */
    public static String readOfflineText(String bookPath, String chapterPath, boolean mByteMode) {
        String text = null;
        if (TextUtils.isEmpty(bookPath) || TextUtils.isEmpty(chapterPath)) {
            return text;
        }
        File book = new File(bookPath);
        if (!book.exists() || book.isDirectory() || book.length() <= 0) {
            return text;
        }

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(book);
            // The buffer is sized from the file length cast to int, and the file is read with one
            // read call.
            byte[] bytesTmp = new byte[(int) book.length()];
            int num = fis.read(bytesTmp);
            if (mByteMode) {
                text = decryptBytes(bytesTmp);
            } else {
                text = new String(bytesTmp, 0, num, StandardCharsets.UTF_8);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            AdFreeTipUi.closeQuietly(fis);
        }
        return text;
    }

    public static String readOldOfflineText(String bookPath, String beginPosStr, String endPosStr, boolean mByteMode) {
        String text = null;
        if (TextUtils.isEmpty(bookPath) || TextUtils.isEmpty(beginPosStr) || TextUtils.isEmpty(endPosStr)) {
            return text;
        }

        int beginPos = 0;
        int endPos = -1;
        try {
            beginPos = Integer.parseInt(beginPosStr);
            endPos = Integer.parseInt(endPosStr);
        } catch (Exception e) {
            return text;
        }

        // The range is inclusive on both ends. Example: begin 100 and end 199 read 100 bytes
        // starting at byte 100. Bad numbers, end < begin or a negative begin give null.
        if (endPos < beginPos || beginPos < 0) {
            return text;
        }

        File book = new File(bookPath);
        if (!book.exists()) {
            return text;
        }
        RandomAccessFile raf = null;
        try {
            byte[] bytesTmp = new byte[endPos - beginPos + 1];
            raf = new RandomAccessFile(book, "r");
            raf.seek(beginPos);
            int num = raf.read(bytesTmp);
            // A read at or past the end of the file returns -1, which gives "". In byte mode the
            // whole buffer is decrypted and the UTF-8 text is replaced.
            if (num > 0) {
                text = new String(bytesTmp, 0, num, StandardCharsets.UTF_8);
                if (mByteMode) {
                    text = decryptBytes(bytesTmp);
                }
            } else {
                text = "";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            AdFreeTipUi.closeQuietly(raf);
        }

        return text;
    }

    /**
     * Offline by catalog means both offset strings parse as ints and end > start >= 0. Example:
     * "0"/"0" gives false, the same case readCatalogFromFile treats as unusable.
     */
    public static boolean checkOfflineByCatalog(ChapterInfo mChapterInfo) {
        if (mChapterInfo != null && mChapterInfo.extra != null) {
            String spath = mChapterInfo.extra.startOffset;
            String epath = mChapterInfo.extra.endOffset;
            try {
                int spathInt = Integer.parseInt(spath);
                int epathInt = Integer.parseInt(epath);
                if (epathInt > spathInt && spathInt >= 0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True when the chapter's content source (extra cid) is a two-part "gid|cid" of this book (gid)
     * whose chapter was downloaded offline, the key the reader then reads the file by. Any other
     * key shape gives false.
     */
    public static boolean checkOfflineInNewFormat(ChapterInfo mChapterInfo, String gid) {
        if (mChapterInfo == null || mChapterInfo.extra == null || TextUtils.isEmpty(gid)) {
            return false;
        }
        if (TextUtils.isEmpty(mChapterInfo.extra.cid)) {
            return false;
        }
        // The extra cid must split into exactly two parts on "|". The first part is checked
        // against gid and the second against the downloads.
        String listKeys[] = mChapterInfo.extra.cid.split("\\|");
        if (listKeys.length != 2) {
            return false;
        }
        return DownloadManager.isSameCid(gid, listKeys[0]) && DownloadManager.isLegalChapter(gid, listKeys[1]);
    }

    /**
     * Builds the intent for a discovery page from scheme params and consumes their keys from the
     * caller's map. It returns null with no params, no url, or a pagetype other than "0", "1" or
     * "3".
     */
    public static Intent buildDiscoveryIntent(Context context, HashMap<String, String> paramsMap) {
        if (paramsMap == null || paramsMap.size() <= 0) {
            return null;
        }
        String url = paramsMap.remove("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String postMethod = paramsMap.remove("method");
        String postData = paramsMap.remove("args");
        String title = paramsMap.remove("title");
        String needParams = paramsMap.remove("needParams");
        String pageType = paramsMap.remove("pagetype");
        Intent intent;
        if (TextUtils.equals(pageType, "0")) {
            intent = new Intent(context, DiscoveryNovelSecondActivity.class);
        } else if (TextUtils.equals(pageType, "1")) {
            intent = new Intent(context, DiscoveryNovelDetailActivity.class);
        } else if (TextUtils.equals(pageType, "3")) {
            intent = new Intent(context, DiscoveryNovelSpecialActivity.class);
        } else {
            return null;
        }
        intent.putExtra("key_request_url", url);
        intent.putExtra("key_request_method", postMethod);
        intent.putExtra("key_request_postdata", postData);
        intent.putExtra("key_novel_title", title);
        // Params are requested only when "needParams" is present and equal to "". A missing key
        // gives null, which does not equal "", so the flag is false.
        boolean isShowParams = TextUtils.equals(needParams, "");
        intent.putExtra("key_need_params", isShowParams);
        // NEW_TASK is added only for non-Activity contexts, which cannot start an Activity without
        // it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Pairs names with values by index. Null arrays or arrays of different lengths give "". A
     * later duplicate name overwrites an earlier one, and a null name makes put throw, which also
     * gives "".
     */
    public static String buildJsonFromArrays(String[] param, String[] value) {
        String jsonStr = "";
        if (param != null && value != null && param.length == value.length) {
            try {
                JSONObject jsonObject = new JSONObject();
                for (int i = 0, length = param.length; i < length; i++) {
                    jsonObject.put(param[i], value[i]);
                }
                jsonStr = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonStr;
    }

    public static long getCatalogTimestamp() {
        // -1 when no ReaderSettings instance exists.
        long timestamp = -1;
        ReaderSettings readerSettings = ReaderSettings.getInstance();
        if (readerSettings != null) {
            timestamp = readerSettings.timestamp;
        }
        return timestamp;
    }

    /**
     * Example: callback "cb" and true give
     * javascript:cb({"status":"0","message":"success","data":{"hasWatched":true}}). The callback
     * name is inserted as it is.
     */
    public static String buildJsCallback(String callback, boolean isRecharged) {
        String alert = "";
        JSONObject rst = new JSONObject();
        try {
            rst.put("status", "0");
            rst.put("message", "success");
            JSONObject data = new JSONObject();
            data.put("hasWatched", isRecharged);
            rst.put("data", data);
            alert = "javascript:" + callback + "(" + rst + ")";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return alert;
    }

    public static void showPaySingle(Activity context, int size, String authorId, String source, String sourceId) {
        // The negative button uses a fixed label and a RechargeSuccessCallback for sourceId. The
        // positive button opens the purchase through BuyDialogListener, and size is passed
        // straight to setMessage.
        new BoxAlertDialog.Builder(context).setNegativeButton("取消", new RechargeSuccessCallback(sourceId, context))
                .setPositiveButton(R.string.pay_dialog_positive_button_text,
                        new BuyDialogListener(context, authorId, source, sourceId))
                .setTitle(R.string.pay_dialog_title).setMessage(size).show(true);
    }
}
