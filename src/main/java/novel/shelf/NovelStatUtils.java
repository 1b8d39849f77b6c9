/*
 * Static helpers for the novel shelf and reader: they build and send statistics events, route
 * tasks to the main thread or a pool, build scheme urls and page json, and make per-user storage
 * keys. Every stat method funnels into sendStatEvent or sendTypedStat. Each builds a flat JSON of
 * type, page, source, from and value and hands it, with an event id, to the single ShelfManager
 * kept in eventSender. That ShelfManager is created lazily and also becomes shelfStore once a
 * shelf flow is first started. Ad-video resume positions live in the static recordedPosition,
 * which recordPosition writes and getContentResumePosition reads.
 */
package novel.shelf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.noveladapter.appframework.NovelActionBar;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.util.Base64Encoder;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import actionbar.ActionBarHolder;
import adparam.AdParamA;
import adparam.AdParamB;
import adparam.AdParamC;
import app.handler.TypedHandler;
import app.novel.model.BookDetailEntry;
import app.novel.offline.NovelUtility;
import runtime.AppContext;
import app.novel.pay2.PayStatistics;
import platform.core.tips.ui.AdFreeTipUi;
import app.ui.listeners.ActivityTracker;
import app.ui.util.CommonUtils;
import builder.StatBuilder;
import cache.ShelfDataCache;
import debug.DebugConfig;
import event.EventBus;
import executor.ExecutorConfig;
import executor.ExecutorHolder;
import fileutil.FileUtils;
import novel.flow.FlowRecord;
import novel.sdk.base.shelf.data.ShelfManager;
import json.JsonParamsBuilder;
import novel.ad.AdInfo;
import novel.ad.VelroRaRepository;
import novel.ui.NovelLogger;
import pageinfo.PageInfo;
import pageinfo.PageInfoJsonWrapper;
import pageinfo.PageInfoWrapper;
import schemeresult.PageJsonFactory;
import param.PageParam;
import scheme.UriRouter;
import app.scheme.StatHelper;
import elastic.TaskExecutor;
import util.StringUtils;
import novel.util.ClickThrottle;
import viewtask.ViewPostRunnable;

import org.json.JSONObject;

public abstract class NovelStatUtils {

    /**
     * Set on the first getShelfItem or getShelfItemCached call, while still null, to the shared
     * eventSender instance, so flows and stats then go through the same object.
     */
    public static ShelfManager shelfStore;
    public static ShelfDataCache shelfDataCache;
    /**
     * Created on the first getEventSender call and reused afterwards; every stat send in this
     * class goes through it.
     */
    public static ShelfManager eventSender;

    public static StatBuilder newStatBuilder() {
        return new StatBuilder();
    }

    /**
     * Merges the given entries into the "ubcParams" object of the url's "param" json.
     */
    public static String appendUbcParams(String originUrl, Map<String, String> ubcParams) {
        // Everything up to and including "?param=" is kept verbatim and the rest is decoded as
        // json. For "s?param=%7B%22ubcParams%22%3A%7B%7D%7D" with {a=1}, the result is "s?param="
        // plus the encoded {"ubcParams":{"a":"1"}}.
        int paramStartIndex = originUrl.indexOf("?param=") + 7;
        String mainUrl = originUrl.substring(0, paramStartIndex);
        String paramJsonStr = Uri.decode(originUrl.substring(paramStartIndex));
        try {
            JSONObject paramJson = new JSONObject(paramJsonStr);
            JSONObject ubcJson = paramJson.optJSONObject("ubcParams");
            // Given keys overwrite same-named keys already in ubcParams.
            for (String key : ubcParams.keySet()) {
                ubcJson.put(key, ubcParams.get(key));
            }
            paramJson.put("ubcParams", ubcJson);
            return mainUrl + Uri.encode(paramJson.toString());
        } catch (Exception e) {
            NovelLogger.logWithTag("NovelPageSchemeHelper", e.toString());
        }
        return null;
    }

    /**
     * Suffixing the user key keeps each account's stored value apart; the other key getters in
     * this class follow the same pattern.
     */
    public static String getShelfCacheDataKey() {
        return StringUtils.concat("key_shelf_cache_data_", NovelUtility.getUserKey());
    }

    public static String getShelfServerTimeKey() {
        return StringUtils.concat("key_shelf_server_time_stamp_", NovelUtility.getUserKey());
    }

    public static <T> void register(Object object, Class cls, TypedHandler<T> typedHandler) {
        EventBus.getInstance().dispatcher.register(object, cls, 1, typedHandler);
    }

    public static void emptyTask() {
    }

    public static void emptyStat(AdParamA adParamA, AdParamB adParamB, AdParamC adParamC, String str,
            String str2, String str3, String str4, String str5, String str6) {
    }

    public static String getEmptyString() {
        return "";
    }

    public static void setActionBarStyle(ActionBarHolder holder, int style, NovelActionBar.TitleTemplate template) {
        // Only the black and white templates are mapped onto the action bar's own enum; any other
        // template leaves the bar unchanged.
        if (template == NovelActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE) {
            AdFreeTipUi.setActionBarTemplate(holder.actionBar, style, BdActionBar.TitleTemplate.BALCK_TITLE_TEMPLATE);
        } else if (template == NovelActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE) {
            AdFreeTipUi.setActionBarTemplate(holder.actionBar, style, BdActionBar.TitleTemplate.WHITE_TITLE_TEMPLATE);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // "connectivity" is the ConnectivityManager service name; a network that is still
        // connecting also counts as available.
        NetworkInfo networkInfo = ((ConnectivityManager) context.getApplicationContext().getSystemService(
                "connectivity")).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void closeCursor(Cursor cursor) {
        try {
            // A null or already closed cursor is skipped, and a failing close is only printed,
            // never rethrown.
            if (!(cursor == null || cursor.isClosed())) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefixes the name with "RxDeprecate_" and caps overly long results.
     */
    public static String buildRxDeprecateName(String name) {
        // A name that already carries the prefix is not prefixed twice; null becomes plain
        // "RxDeprecate".
        if (name != null) {
            if (!name.startsWith("RxDeprecate_")) {
                name = StringUtils.concat("RxDeprecate_", name);
            }
        } else {
            name = null;
        }
        if (name == null) {
            name = "RxDeprecate";
        }
        // A result longer than 256 chars is cut to its first 255; one of exactly 256 chars is kept
        // whole.
        return name.length() > 256 ? name.substring(0, 255) : name;
    }

    public static JSONObject buildIndexJson(int index) {
        return PageJsonFactory.createForIndex(null, index);
    }

    public static Activity getCurrentActivity() {
        // Null when no activity tracker is set.
        ActivityTracker activityTracker = AdFreeTipUi.activityTracker;
        return activityTracker != null ? activityTracker.getTopActivity() : null;
    }

    public static void emptyAction() {
    }

    @SuppressLint({"PackageManagerGetSignatures"})
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            if (context == null || context.getPackageManager() == null) {
                return false;
            }
            // 64 is PackageManager.GET_SIGNATURES; the call throws for a package that is not
            // installed, and the catch turns that into false.
            context.getPackageManager().getPackageInfo(packageName, 64);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFileReady(String path) {
        // A null or empty path is never ready; an existing file must also pass FileUtils.isValid.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            return file.exists() && FileUtils.isValid(file);
        }
        return false;
    }

    public static ViewGroup.MarginLayoutParams getMarginParams(View v) {
        if (v == null) {
            return null;
        }
        ViewGroup.LayoutParams params = v.getLayoutParams();
        ViewGroup.MarginLayoutParams marginParams;
        // Existing margin params are returned as they are, so edits to them act on the view's own
        // params.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            marginParams = (ViewGroup.MarginLayoutParams) params;
        } else if (params == null) {
            // A view without params gets fresh match-parent width and wrap-content height params
            // that are not attached yet; setTopMargin attaches them through setLayoutParams.
            marginParams = new ViewGroup.MarginLayoutParams(-1, -2);
        } else {
            // Other params are copied into margin params and set on the view at once, so later
            // edits take effect.
            marginParams = new ViewGroup.MarginLayoutParams(params);
            v.setLayoutParams(marginParams);
        }
        return marginParams;
    }

    public static FlowRecord getShelfItem(String key) {
        if (shelfStore == null) {
            shelfStore = getEventSender();
        }
        return shelfStore.beginFlow(key);
    }

    public static FlowRecord getShelfItemCached(String key) {
        if (shelfStore == null) {
            shelfStore = getEventSender();
        }
        // Differs from getShelfItem only in passing type 4 when the flow is started.
        return shelfStore.beginFlowWithType(key, 4);
    }

    public static void sendBookCpStat1024(String from, String type, String page, String source, String value,
            String bookid,
            String cid, String cpid) {
        Map<String, String> ext = new HashMap<>();
        ext.put("bookid", bookid);
        ext.put("cid", cid);
        ext.put("cpid", cpid);
        // sendStatEvent takes from after source, so the caller's arguments are reordered here; the
        // other send helpers reorder them the same way.
        sendStatEvent("1024", type, page, source, from, value, ext);
    }

    public static void sendGenuineStat1764(String from, String type, String page, String source, String value,
            String gid,
            boolean isGenuine, String saveContent) {
        NovelUtility.getBookId();
        NovelUtility.getChapterId();
        Map<String, String> ext = new HashMap<>();
        ext.put("gid", gid);
        ext.put("isGenuine", isGenuine ? "1" : "0");
        ext.put("saveContent", saveContent);
        sendStatEvent("1764", type, page, source, from, value, ext);
    }

    public static void sendGidStat580(String from, String type, String page, String source, String value) {
        // Gid and cid come from the book currently open in NovelUtility, not from the caller.
        String gid = "" + NovelUtility.getBookId();
        String cid = NovelUtility.getChapterId();
        Map<String, String> ext = new HashMap<>();
        ext.put("gid", gid);
        ext.put("cid", cid);
        sendStatEvent("580", type, page, source, from, value, ext);
    }

    public static void sendGidStat753(String from, String type, String page, String source, String value) {
        String gid = "" + NovelUtility.getBookId();
        String cid = NovelUtility.getChapterId();
        Map<String, String> ext = new HashMap<>();
        ext.put("gid", gid);
        ext.put("cid", cid);
        sendStatEvent("753", type, page, source, from, value, ext);
    }

    /** A reader-page event, sent with the open book's gid and cid. */
    public static void statEvent(String from, String type, String page, String source, String value) {
        sendGidStat753(from, type, page, source, value);
    }

    public static void sendGidStat1146(String from, String type, String page, String source, String value) {
        String gid = "" + NovelUtility.getBookId();
        String cid = NovelUtility.getChapterId();
        Map<String, String> ext = new HashMap<>();
        ext.put("gid", gid);
        ext.put("cid", cid);
        sendStatEvent("1146", type, page, source, from, value, ext);
    }

    public static void sendGidCidStat753(String from, String type, String page, String source, String value,
            String gid,
            String cid) {
        Map<String, String> ext = new HashMap<>();
        ext.put("gid", gid);
        ext.put("cid", cid);
        sendStatEvent("753", type, page, source, from, value, ext);
    }

    public static void sendGidCidStat1053(String from, String type, String page, String source, String value,
            String gid,
            String cid) {
        Map<String, String> ext = new HashMap<>();
        ext.put("gid", gid);
        ext.put("cid", cid);
        sendStatEvent("1053", type, page, source, from, value, ext);
    }

    public static void sendComeFromStat780(String from, String type, String page, String source, String value,
            String gid,
            String cid) {
        Map<String, String> ext = new HashMap<>();
        ext.put("gid", gid);
        ext.put("cid", cid);
        // comefrom carries the current source value from PayStatistics.
        ext.put("comefrom", PayStatistics.getFrom());
        sendStatEvent("780", type, page, source, from, value, ext);
    }

    /**
     * Halves the red, green and blue channels and keeps alpha.
     */
    public static ColorMatrixColorFilter createGrayFilter() {
        // The 20 floats are a 4x5 matrix in row order. Each of the first three rows scales one
        // colour channel by 0.5 and the fourth keeps alpha, so white becomes mid gray.
        return new ColorMatrixColorFilter(
                new float[]{0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.5f, 0.0f, 0.0f,
                        0.0f, 0.0f,
                        0.0f, 1.0f, 0.0f});
    }

    public static void setTopMargin(View v, int topMargin) {
        if (v != null) {
            // getMarginParams may return params not yet on the view, so they are set back after
            // the margin changes.
            ViewGroup.MarginLayoutParams params = getMarginParams(v);
            if (params != null) {
                params.topMargin = topMargin;
                v.setLayoutParams(params);
            }
        }
    }

    public static void post(Object obj) {
        EventBus.getInstance().dispatcher.post(obj);
    }

    public static <T> void subscribe(Object object, Class cls, TypedHandler<T> typedHandler) {
        register(object, cls, typedHandler);
    }

    public static void postEvent(Object event) {
        EventBus.getInstance().post(event);
    }

    public static String getEconomicXKey() {
        return StringUtils.concat("key_novel_book_shelf_economic_x_", NovelUtility.getUserKey());
    }

    public static String getEconomicYKey() {
        return StringUtils.concat("key_novel_book_shelf_economic_y_", NovelUtility.getUserKey());
    }

    public static void sendBookStat1022(String from, String type, String page, String source, String value,
            String bookid,
            String cid, String cpid) {
        Map<String, String> ext = new HashMap<>();
        // Unlike sendBookCpStat1024, empty ids are left out of ext instead of being stored.
        if (!TextUtils.isEmpty(bookid)) {
            ext.put("bookid", bookid);
        }
        if (!TextUtils.isEmpty(cid)) {
            ext.put("cid", cid);
        }
        if (!TextUtils.isEmpty(cpid)) {
            ext.put("cpid", cpid);
        }
        sendStatEvent("1022", type, page, source, from, value, ext);
    }

    public static String getShelfDialogTimesKey() {
        return StringUtils.concat("key_novel_book_shelf_dialog_times_", NovelUtility.getUserKey());
    }

    public static void sendAdStat(final String from, final String type, final String page, final String source,
            final String value, String adMould, String adType) {
        // Book and chapter come from the open book and drive the ad lookup; adsource stays null
        // when no ad is found for that chapter.
        String bookId = "" + NovelUtility.getBookId();
        String cid = NovelUtility.getChapterId();
        AdInfo adInfo = VelroRaRepository.instance.findAd(bookId, cid);
        String adSource = adInfo != null ? adInfo.adSource : null;
        Map<String, String> ext = new HashMap<>();
        ext.put("adsource", adSource);
        ext.put("admould", adMould);
        ext.put("adtype", adType);
        ext.put("adjili", "");
        ext.put("bookid", bookId);
        ext.put("cid", cid);
        ext.put("cpid", null);
        sendStatEvent("819", type, page, source, from, value, ext);
    }

    public static void sendAdStatExtended(final String from, final String type, final String page,
            final String source, final String value,
            String adMould, String adType, String bookid, String cid, String cpid) {
        Map<String, String> ext = new HashMap<>();
        // Unlike sendAdStat, the ids come from the caller and no adsource or adjili entry is
        // added.
        ext.put("admould", adMould);
        ext.put("adtype", adType);
        ext.put("bookid", bookid);
        ext.put("cid", cid);
        ext.put("cpid", cpid);
        sendStatEvent("819", type, page, source, from, value, ext);
    }

    public static JSONObject parseParamJson(PageParam param) {
        if (param == null) {
            return null;
        }
        HashMap<String, String> params = param.getParams();
        if (params == null) {
            return null;
        }
        try {
            // The "param" entry must hold a json object string; a missing entry or bad json is
            // logged and gives null.
            return new JSONObject(params.get("param"));
        } catch (Exception e) {
            NovelLogger.logException(e);
            return null;
        }
    }

    public static void printIfDebug(Exception exception) {
        if (DebugConfig.enabled) {
            exception.printStackTrace();
        }
    }

    public static void addStatParams(Map<String, String> ubc, Intent intent) {
        StatHelper.putAllExtras(ubc, intent);
    }

    public static String getShelfDialogLastTimeKey() {
        return StringUtils.concat("key_novel_book_shelf_dialog_last_time_", NovelUtility.getUserKey());
    }

    public static void executeOnPool(Runnable runnable, String str, int priority) {
        // Runs with zero delay; name and priority pass straight through to ClickThrottle.
        ClickThrottle.execute(runnable, str, priority, 0L);
    }

    public static void sendStatEvent(final String eventId, final String type, final String page, final String source,
            final String from,
            String value, Map<String, String> ext) {
        try {
            JSONObject jSONObject = new JSONObject();
            // Empty or null fields are left out of the json instead of being sent as empty
            // strings.
            if (!TextUtils.isEmpty(type)) {
                jSONObject.put("type", type);
            }
            if (!TextUtils.isEmpty(page)) {
                jSONObject.put("page", page);
            }
            if (!TextUtils.isEmpty(source)) {
                jSONObject.put("source", source);
            }
            if (!TextUtils.isEmpty(from)) {
                jSONObject.put("from", from);
            }
            if (!TextUtils.isEmpty(value)) {
                jSONObject.put("value", value);
            }
            // ext becomes a nested json object only when it has entries; if building it fails, the
            // event still goes out without ext.
            if (ext != null && !ext.isEmpty()) {
                JSONObject jSONObject2 = null;
                if (!ext.isEmpty()) {
                    try {
                        jSONObject2 = new JSONObject(ext);
                    } catch (Exception e) {
                        NovelLogger.log(e.toString());
                    }
                }
                if (jSONObject2 != null) {
                    jSONObject.put("ext", jSONObject2);
                }
            }
            // Any failure, including in the sender, is logged and swallowed, so callers never see
            // an exception.
            getEventSender().send(eventId, jSONObject);
        } catch (Exception e2) {
            NovelLogger.log(e2.toString());
        }
    }

    public static void sendTypedStat(final String eventId, final String type, final String page, final String source,
            final String from,
            String value, String ext) {
        try {
            JSONObject jSONObject = new JSONObject();
            if (!TextUtils.isEmpty(type)) {
                jSONObject.put("type", type);
            }
            if (!TextUtils.isEmpty(page)) {
                jSONObject.put("page", page);
            }
            if (!TextUtils.isEmpty(source)) {
                jSONObject.put("source", source);
            }
            if (!TextUtils.isEmpty(from)) {
                jSONObject.put("from", from);
            }
            if (!TextUtils.isEmpty(value)) {
                jSONObject.put("value", value);
            }
            // Here ext is put as a plain string value, not as a nested object as in sendStatEvent.
            if (!TextUtils.isEmpty(ext)) {
                jSONObject.put("ext", ext);
            }
            getEventSender().send(eventId, jSONObject);
        } catch (Exception e) {
            NovelLogger.log(e.toString());
        }
    }

    public static ShelfManager getEventSender() {
        if (eventSender == null) {
            eventSender = new ShelfManager();
        }
        return eventSender;
    }

    public static boolean isFeatureEnabled() {
        return true;
    }

    public static void openReader(BookDetailEntry bookDetailEntry) {
        // A null entry opens nothing.
        if (bookDetailEntry != null) {
            JsonParamsBuilder jsonParamsBuilder = new JsonParamsBuilder();
            jsonParamsBuilder.put("author", bookDetailEntry.author);
            jsonParamsBuilder.put("image", bookDetailEntry.image);
            jsonParamsBuilder.put("slog", bookDetailEntry.slog);
            jsonParamsBuilder.put("bookname", bookDetailEntry.bookName);
            jsonParamsBuilder.put("cid", bookDetailEntry.cid);
            jsonParamsBuilder.put("free", bookDetailEntry.free);
            jsonParamsBuilder.put("gid", bookDetailEntry.gid);
            jsonParamsBuilder.put("updateTime", bookDetailEntry.updateTime);
            JSONObject params = jsonParamsBuilder.json;
            String action = "openReader";
            String callback = null;
            String scheme;
            if (TextUtils.isEmpty(action)) {
                scheme = "";
            } else {
                StringBuilder builder = new StringBuilder("baiduboxapp://");
                builder.append("novel");
                builder.append("/");
                builder.append(action);
                builder.append("?");
                builder.append("param=");
                builder.append(URLEncoder.encode(params.toString()));
                if (!TextUtils.isEmpty(callback)) {
                    builder.append("&");
                    builder.append("callback=");
                    builder.append(callback);
                }
                scheme = builder.toString();
            }
            CommonUtils.invokeScheme(scheme);
        }
    }

    public static JSONObject buildPageJson(PageInfo pageInfo, PageParam pageParam, int i) {
        // A present pageInfo is wrapped before reaching the factory; the holder of pageParam is
        // passed, or null when pageParam is null.
        return pageInfo == null ? PageJsonFactory.create(null,
                pageParam == null ? null : pageParam.holder, i) : PageJsonFactory.create(
                new PageInfoWrapper(pageInfo),
                pageParam != null ? pageParam.holder : null, i);
    }

    public static JSONObject buildPageJsonWithExtra(PageInfo pageInfo, PageParam pageParam, JSONObject extraParams) {
        // Same shape as buildPageJson, but it wraps with PageInfoJsonWrapper and passes the extra
        // json instead of an int.
        return pageInfo == null ? PageJsonFactory.createWithExtra(null,
                pageParam == null ? null : pageParam.holder, extraParams) : PageJsonFactory.createWithExtra(
                new PageInfoJsonWrapper(pageInfo),
                pageParam != null ? pageParam.holder : null, extraParams);
    }

    public static String buildSchemeUrl(PageParam pageParam, HashMap<String, String> hashMap) {
        return StatHelper.getStayFlag(pageParam == null ? null : pageParam.holder, hashMap);
    }

    public static void addStatParamsTo(Map<String, String> parent, Intent child) {
        StatHelper.putNextExtra(parent, child);
    }

    public static void openIntentWithParams(Context context, String str, Intent intent) {
        StatHelper.launch(context, str, intent);
    }

    public static void postViewTask(View view) {
        if (view != null) {
            // A null view posts nothing; otherwise the runnable is queued on the view's UI thread.
            view.post(new ViewPostRunnable(view));
        }
    }

    public static byte[] toBytes(String str, String str2) {
        try {
            // If the charset is unknown or encoding fails, the platform default charset is used
            // instead.
            return str.getBytes(str2);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str.getBytes();
        } catch (Exception e2) {
            e2.printStackTrace();
            return str.getBytes();
        }
    }

    public static final byte[] base64Encode(byte[] bArr) {
        return Base64Encoder.encode(bArr);
    }

    public static void handleUri(Uri uri, String str) {
        UriRouter.handle(uri, str);
    }

    public static void handleUriWithKey(String str, Uri uri) {
        UriRouter.handleWithKey(str, uri);
    }

    public static void startDelegationActivity(Context context, Bundle bundle, Class cls) {
        // Nothing starts if the context, bundle or class is null.
        if (context == null) {
            return;
        }
        if (bundle == null) {
            return;
        }
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(context, cls);
        // The target class name and the bundle travel as extras under "extra_delegation_name" and
        // "extra_params".
        intent.putExtra("extra_delegation_name", cls.getName());
        intent.putExtra("extra_params", bundle);
        context.startActivity(intent);
    }

    public static void postToMain(Runnable action) {
        // A null action is dropped before it reaches the main-thread runner.
        if (action == null) {
            return;
        }
        AdFreeTipUi.runOnMain(action);
    }

    public static boolean postOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        // Returns whether the main handler queued the runnable.
        return AdFreeTipUi.getMainHandler().postDelayed(runnable, delayMillis);
    }

    public static void postOnUiThread(Runnable action) {
        postToMain(action);
    }

    public static void execute(Runnable runnable) {
        // Pool work under the fixed name "novelTask" with priority 1.
        executeOnPool(runnable, "novelTask", 1);
    }

    public static void executeOnUi(Runnable action) {
        postOnUiThread(action);
    }

    /** The key the open book's chapter is known by to the interaction server: "gid_cid". */
    public static String getChapterKey(String cid) {
        return NovelUtility.getCurrentGid() + "_" + cid;
    }

    /**
     * Reads the stored auto-buy choice of the open book again; true when one is stored.
     */
    public static boolean refreshBuyState() {
        return NovelUtility.hasAutoBuySetting(AppContext.getContext(), NovelUtility.getCurrentGid());
    }

    /** A reader setting's state, as a 753 "show" event of the page with the setting as source. */
    public static void logSetting(String page, String setting) {
        // from is fixed to "novel", and value and ext are null, so both are left out of the event.
        sendTypedStat("753", "show", page, setting, "novel", null, null);
    }

    /** A reader event (page, area, type, value) of a book's chapter, as a 753 event; gid and cid go into ext. */
    public static void report(String page, String area, String type, String value, String cid, String gid,
            HashMap<String, String> extraData) {
        // extraData is copied first, so a non-empty gid or cid overwrites any same-named entry it
        // has; area is sent as the event source.
        HashMap<String, String> ext = new HashMap<>();
        if (extraData != null) {
            ext.putAll(extraData);
        }
        if (!TextUtils.isEmpty(gid)) {
            ext.put("gid", gid);
        }
        if (!TextUtils.isEmpty(cid)) {
            ext.put("cid", cid);
        }
        sendStatEvent("753", type, page, area, "novel", value, ext);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayedOrRun(task, delayMillis);
    }

    public static void submit(Runnable runnable, String name, int priority) {
        executeOnPool(runnable, name, priority);
    }

    public static void postTask(Runnable runnable, String name, int priority) {
        executeOnPool(runnable, name, priority);
    }

    public static Activity getTopActivity() {
        return getCurrentActivity();
    }

    public static ShelfManager getStatReporter() {
        return getEventSender();
    }

    public static ShelfManager getUbcService() {
        return getEventSender();
    }

    public static void runTask(Runnable runnable, String name, int priority) {
        executeOnPool(runnable, name, priority);
    }

    public static ColorMatrixColorFilter getNightFilter() {
        return createGrayFilter();
    }

    public static void onAdEvent(String from, String type, String page, String source, String value,
            String adMould, String adType) {
        sendAdStat(from, type, page, source, value, adMould, adType);
    }

    public static void postDelayedOrRun(Runnable task, long delayMillis) {
        // A positive delay posts to the main handler; zero or a negative delay goes through
        // runOnMain without waiting.
        if (delayMillis > 0) {
            AdFreeTipUi.getMainHandler().postDelayed(task, delayMillis);
        } else {
            AdFreeTipUi.runOnMain(task);
        }
    }

    public static void executeTask(Runnable runnable, String str) {
        // A null task is logged and dropped.
        if (runnable == null) {
            Log.w("ExecutorUtilsExt", "received a null task ");
            return;
        }
        // init runs on every call, before useScheduler is read.
        ExecutorConfig.init();
        if (ExecutorConfig.useScheduler.get()) {
            // With the scheduler on, the task runs with zero delay. Otherwise it goes to
            // TaskExecutor under the name combined with "serial_" by appendName, with priority 4.
            ExecutorHolder.getInstance().scheduler.schedule(runnable, 0L, TimeUnit.MILLISECONDS);
        } else {
            TaskExecutor.getInstance().execute(runnable, ClickThrottle.appendName(str, "serial_"), 4, 0L);
        }
    }

    /** The legal append-download ad loaded for the reader; null when none is loaded. */
    public static Object legalAppendAd;
    /** Where the last paused ad video stood, in ms. */
    public static int recordedPosition;

    public static Object getLegalAppendAd(boolean legal) {
        return legalAppendAd;
    }

    public static void recordPosition(int position) {
        // Read back by getContentResumePosition; the value stays until the next call overwrites
        // it.
        recordedPosition = position;
    }

    /**
     * Where a paused in-content ad resumes: the later of its played time and the recorded
     * position, never past its end.
     */
    public static int getContentResumePosition(int adDuration, int playedTime) {
        // With adDuration 15000, playedTime 8000 and recordedPosition 12000, the result is 12000.
        // If recordedPosition were 20000, it would be capped to 15000. With adDuration 0, no cap
        // applies.
        int position = Math.max(playedTime, recordedPosition);
        return adDuration > 0 ? Math.min(position, adDuration) : position;
    }

    public static int getTailResumePosition(int adDuration, int playedTime) {
        // Tail ads resume by the same rule as in-content ads.
        return getContentResumePosition(adDuration, playedTime);
    }
}
