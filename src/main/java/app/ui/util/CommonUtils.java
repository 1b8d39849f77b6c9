/*
 * Static helpers for a novel-reading UI. They look up theme-aware resources, show toasts and open
 * a light browser, turn shared content URIs into local file paths, parse ad and switch
 * configuration JSON into model objects, and merge cloud shelf data with the local book database.
 * The drawable, color and color-state-list getters share one pattern: resolve the resource's entry
 * name and, in night mode, look for a twin carrying an "_n" suffix, falling back to the given id
 * if none exists. Ad data goes through three steps in order: parseAdInfo wraps raw JSON into an
 * AdResponse, buildAdResult splits that into reader, banner and reward parts, and buildAdModel
 * builds each part. The static romName and romVersion fields are shared state written only by
 * detectRom.
 */
package app.ui.util;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.novel.shelf.NovelBookShelfManager;

import app.browser.LightBrowserActivity;
import com.example.novelaarmerge.R;

import adraw.RawAdData;

import app.novel.task.ShelfSyncUtil;

import reward.RewardAd2;

import session.ReaderSessions;

import iv.BookDownloadInfo;

import util.StringUtils;

import prefs.PreferenceStore;

import app.novel.model.BookPair;
import app.novel.model.BookSource;
import app.novel.model.ReadSettings;
import app.novel.model.ReaderParams;

import theme.ThemeListener;

import app.novel.offline.AutoBuySettings;
import app.novel.offline.NovelUtility;

import app.chapter.AdInfo;
import app.chapter.AdResponse;
import app.chapter.ChapterBundle;
import app.chapter.ComposeAds;
import app.chapter.ExtraMaterials;
import app.chapter.NovelVideoStrategy;
import app.chapter.OnlineBook;
import app.chapter.VideoReward;

import market.AppInfo;

import app.book.ReaderManager;

import json.JsonUtils;

import runtime.AppContext;

import toaststyle.ToastPosition;

import theme.ThemeSettings;

import novel.shelf.NovelStatUtils;

import novel.sdk.base.shelf.data.ShelfManager;
import novel.sdk.reader.shelf.store.ShelfSyncQueue;
import app.ui.util.ToastUtils;

import platform.core.tips.ui.AdFreeTipUi;

import novel.ui.NovelLogger;

import app.shelf.DbManager;
import app.shelf.NewTipAlertControl;

import welberix.WelbeRixManager;

import net.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Declared abstract and holding only static members, so it acts as a namespace and cannot be
 * instantiated directly.
 */
public abstract class CommonUtils
{
    /**
     * Written by detectRom with either the matched marker or the upper-cased manufacturer; it
     * stays null until detectRom or getDefaultRom has run once.
     */
    public static String romName;
    /**
     * Written by detectRom: it keeps Build.DISPLAY when the marker matched and is overwritten with
     * "unknown" otherwise.
     */
    public static String romVersion;

    /**
     * Returns null for id 0. In night mode it asks getIdentifier for a drawable in the app package
     * whose name is the original entry name after StringUtils.appendSuffix with "_n". A result of
     * 0 means no such twin exists, and the day id is then kept, so a missing night variant never
     * fails the lookup.
     */
    public static Drawable getDrawableByResId(int resId)
    {
        Drawable drawable = null;
        // Android never assigns resource id 0, so it serves as "no resource" and short-circuits to
        // null.
        if (0 != resId) {
            Context context = AppContext.getContext();
            Resources resources = context.getResources();
            if (ThemeSettings.isNightMode()) {
                // getResourceName returns the fully qualified entry name and throws
                // Resources.NotFoundException for an id that does not exist, so callers must pass
                // a real id.
                String resName = resources.getResourceName(resId);
                int nightId = resources.getIdentifier(StringUtils.appendSuffix(resName, "_n"), "drawable", context.getPackageName());
                // getIdentifier returns 0 when no resource of that name and type is found; only a
                // non-zero result replaces the id.
                if (0 != nightId) {
                    resId = nightId;
                }
            }
            if (null != resources) {
                // The single-argument Resources.getDrawable loads the resource without a theme and
                // throws if the id cannot be resolved.
                drawable = resources.getDrawable(resId);
            }
        }
        return drawable;
    }

    /**
     * Null or empty strings are ignored. Any exception from AdFreeTipUi.showTip is logged through
     * NovelLogger and swallowed, so the caller never sees it.
     */
    public static void openScheme(String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            try {
                AdFreeTipUi.showTip(AppContext.getContext(), paramString);
            }
            catch (Exception e) {
                NovelLogger.logError(e.toString());
            }
        }
    }

    /**
     * Same behavior as openScheme, including the empty check and the swallowed exceptions.
     */
    public static void invokeScheme(String scheme) {
        openScheme(scheme);
    }

    /**
     * Same as showToast, which already places every toast in the middle.
     */
    public static void showMidToast(String message) {
        showToast(message);
    }

    /**
     * Null or empty messages show nothing. The toast is built on the application context from
     * AppContext and set to ToastPosition.MIDDLE before show, so it can be called without an
     * activity.
     */
    public static void showToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        ToastUtils toast = ToastUtils.makeToast(AppContext.getContext(), message);
        toast.position = ToastPosition.MIDDLE;
        toast.show();
    }

    /**
     * Compares the class name of the top activity against one fixed reader activity class name.
     * Any exception, including a null top activity, makes the result false instead of propagating.
     */
    public static boolean isFbReaderActive() {
        try {
            Activity topActivity = AdFreeTipUi.getTopActivity();
            return "org.geometerplus.android.fbreader.FBReader".equals(topActivity.getClass().getName());
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Changes and returns the same drawable instance. In night mode it sets the filter from
     * NovelStatUtils.getNightFilter; otherwise it clears any filter, so calling it again after a
     * theme switch undoes the earlier tint. A null drawable passes through as null.
     */
    public static Drawable applyNightFilter(Drawable drawable) {
        if (ThemeSettings.isNightMode()) {
            if (drawable != null) {
                drawable.setColorFilter(NovelStatUtils.getNightFilter());
            }
        }
        else if (drawable != null) {
            drawable.clearColorFilter();
        }
        return drawable;
    }

    /**
     * All book data sits under key_book_data in NOVEL_SP_BOOK_DATA as one JSON object keyed by the
     * parameter. The entry for that key is read as a string and parsed again into BookDownloadInfo
     * by JsonUtils. For stored {"123":"{...}"} and "123", the inner text is parsed. Missing
     * preferences, an empty store, an absent key, or a failure at either parse level all give
     * null.
     */
    public static BookDownloadInfo getBookData(String str) {
        SharedPreferences preferences = PreferenceStore.getPreferences("NOVEL_SP_BOOK_DATA").preferences;
        String string = preferences != null ? preferences.getString("key_book_data", "") : "";
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            // The parameter is reused to hold the entry's text. optString yields "" for a missing
            // key and converts a nested object to its JSON text, so stored values that are strings
            // and values that are objects both reach the second parse.
            str = new JSONObject(string).optString(str);
            if (!TextUtils.isEmpty(str)) {
                try {
                    return new JsonUtils().fromJson(str, BookDownloadInfo.class);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }
        catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the JSON array string stored under key_encode_reader_tts_config in NOVEL_SP_TTS.
     * When the preferences are unavailable or the key is unset, it returns a built-in array of
     * four voice entries. Each entry has display_name, display_name_off, online_id, model_name and
     * an ext object of stat source tags. The built-in value is repeated for both fallback paths
     * and differs from getLegalTtsConfig only in its third entry.
     */
    public static String getEncodeTtsConfig() {
        SharedPreferences preferences = PreferenceStore.getPreferences("NOVEL_SP_TTS").preferences;
        return preferences != null ? preferences.getString("key_encode_reader_tts_config", "[\n    {\n        \"display_name\": \"精品男声\",\n        \"display_name_off\": \"精品男声\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"甜美女声\",\n        \"display_name_off\": \"甜美女声\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"标准男声\",\n        \"display_name_off\": \"标准男声\",\n        \"online_id\": 4121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_man\",\n            \"ubc_source_offline\": \"off_standard_man\"\n        }\n    },\n    {\n        \"display_name\": \"标准女声\",\n        \"display_name_off\": \"标准女声\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]") : "[\n    {\n        \"display_name\": \"精品男声\",\n        \"display_name_off\": \"精品男声\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"甜美女声\",\n        \"display_name_off\": \"甜美女声\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"标准男声\",\n        \"display_name_off\": \"标准男声\",\n        \"online_id\": 4121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_man\",\n            \"ubc_source_offline\": \"off_standard_man\"\n        }\n    },\n    {\n        \"display_name\": \"标准女声\",\n        \"display_name_off\": \"标准女声\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]";
    }

    /**
     * Handles document URIs from three system providers: external storage on the primary volume by
     * direct path, downloads through the public_downloads id, and media through a MediaStore _id
     * query. Other content URIs first try the provider's _data column and otherwise are copied
     * into a temp directory, whose copy path is returned. Every other case, including document
     * URIs from other providers or non-primary volumes, returns uri.getPath(). Null arguments give
     * "".
     */
    @SuppressLint({"NewApi"})
    public static String getFilePathFromUri(Activity activity, Uri uri) {
        if (activity == null || uri == null) {
            return "";
        }
        if (DocumentsContract.isDocumentUri(activity, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // External-storage document ids have the form "volume:relative/path". For example,
                // "primary:Download/a.txt" becomes the external storage directory plus
                // "/Download/a.txt".
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            }
            else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                String documentId = DocumentsContract.getDocumentId(uri);
                // The downloads document id is turned into a long by
                // NovelUtility.parseLongOrDefault and appended to the public downloads URI before
                // _data is queried.
                return queryDataColumn(activity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), NovelUtility.parseLongOrDefault(documentId)), null, null);
            }
            else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri parse;
                // Media document ids have the form "type:id". For example, "image:42" queries the
                // external Images table with _id=42. A type other than image, video or audio
                // leaves the URI null, and that null goes to queryDataColumn.
                String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                String documentId2 = split2[0];
                if ("image".equals(documentId2)) {
                    parse = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else {
                    if ("video".equals(documentId2)) {
                        parse = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    }
                    else {
                        if ("audio".equals(documentId2)) {
                            parse = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        else {
                            parse = null;
                        }
                    }
                }
                return queryDataColumn(activity, parse, "_id=?", new String[]{split2[1]});
            }
        }
        else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Providers that still expose a _data column let the method return the real path
            // without copying.
            String queryDataColumn = queryDataColumn(activity, uri, null, null);
            if (!TextUtils.isEmpty(queryDataColumn)) {
                return queryDataColumn;
            }
            // The copy is named after the URI path's last segment after '/'. A path with no '/' or
            // one ending in '/' yields no name, and the method then returns null.
            String path = uri.getPath();
            String substring = null;
            if (!(path == null || path.lastIndexOf('/') == -1)) {
                substring = path.substring(path.lastIndexOf('/') + 1);
            }
            if (TextUtils.isEmpty(substring)) {
                return null;
            }
            // The content is copied into a temp folder of the app's external files
            String tempDir = null;
            // getExternalFilesDir can return null when external storage is unavailable. The
            // resulting exception is logged, tempDir stays null, and the method returns null just
            // below.
            try {
                tempDir = new StringBuilder()
                        .append(AppContext.getContext().getExternalFilesDir("com.baidu.searchbox.novel").getPath())
                        .append(File.separator)
                        .append("temp")
                        .toString();
                File file = new File(tempDir);
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdirs();
                }
            }
            catch (Exception e) {
                NovelLogger.logError(e.toString());
            }
            if (TextUtils.isEmpty(tempDir)) {
                return null;
            }
            String queryDataColumn2 = StringUtils.joinPath(StringUtils.normalizePath(tempDir), File.separator, substring);
            File file2 = new File(queryDataColumn2);
            try {
                // Both paths are made canonical, and the copy is allowed only if its path lies
                // strictly under the temp directory plus a separator. A segment such as ".." that
                // resolves to the directory itself or its parent is refused with null. An
                // IOException during that check also gives null.
                String basePath = new File(tempDir).getCanonicalPath();
                if (!file2.getCanonicalPath().startsWith(basePath + File.separator)) {
                    return null;
                }
            }
            catch (IOException e3) {
                NovelLogger.logError(e3.toString());
                return null;
            }
            // If the resolver returns a null stream, no copy is made. Copy errors are only logged.
            // In either case the target's absolute path is still returned.
            try {
                InputStream openInputStream = activity.getContentResolver().openInputStream(uri);
                if (openInputStream != null) {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    // copyStream closes its buffered wrappers in its own finally block, which also
                    // closes these underlying streams.
                    copyStream(openInputStream, fileOutputStream);
                    openInputStream.close();
                    fileOutputStream.close();
                }
            }
            catch (Exception e2) {
                NovelLogger.logError(e2.toString());
            }
            return file2.getAbsolutePath();
        }
        return uri.getPath();
    }

    /**
     * Returns the constant true with no condition behind it.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Uses only the first ExtraMaterials of the strategy and the first AdInfo in that entry's
     * materials. It returns null if the list or entry is missing or empty at any step. Otherwise
     * the BookSource gets that first material, the entry's extraValue, the show and click monitor
     * URL lists, and the given settings.
     */
    public static BookSource buildAdModel(NovelVideoStrategy ad, ReadSettings readSettings) {
        List<AdInfo> extraList;
        if (ad == null) {
            return null;
        }
        List<ExtraMaterials> adInfoResponse = ad.adInfos;
        ExtraMaterials extraMaterials = null;
        // The assignments inside the condition capture extraMaterials and extraList as each check
        // passes. When the branch is not taken, extraMaterials is guaranteed to be the non-null
        // first entry that the constructor below reads.
        if (adInfoResponse == null || adInfoResponse.size() <= 0 || (extraMaterials = adInfoResponse.get(0)) == null || (extraList = extraMaterials.materials) == null || extraList.size() <= 0) {
            extraList = null;
        } else {
            extraList = extraMaterials.materials;
        }
        if (extraList == null) {
            return null;
        }
        // The first material itself may be null. In that case both URL lists are null, because
        // extractStrings returns null for a null array.
        return new BookSource(extraList.get(0), extraMaterials.extraValue,
                extractStrings("show_url", extraList.get(0) == null ? null : extraList.get(0).monitorUrl), extractStrings("click_url", extraList.get(0) == null ? null : extraList.get(0).monitorUrl),
                readSettings);
    }

    /**
     * Returns null only when the response or its ComposeAds is null; otherwise it always builds a
     * BookPair, whose parts may all be null. Ad 0 becomes the reader ad. Ad 1 becomes the banner
     * when composeType is non-empty. Otherwise ad 1 feeds a reward ReaderParams, but only if ad
     * 0's first material has noAds == 1 and ad 0 carries rewardInfo.
     */
    public static BookPair buildAdResult(AdResponse adResponse, String adSource, String bookId) {
        BookPair adResult = null;
        if (adResponse == null) {
            return null;
        }
        ComposeAds composeAds = adResponse.adInfo;
        if (composeAds == null) {
            return null;
        }
        String composeType = composeAds.composeType;
        List<NovelVideoStrategy> ads = composeAds.ads;
        BookSource readerAd;
        BookSource bannerAd;
        ReaderParams readAd;
        if (ads != null) {
            VideoReward videoReward;
            boolean isNextAd;
            if (ads.size() >= 1 && ads.get(0) != null) {
                NovelVideoStrategy cmdAd = ads.get(0);
                readerAd = buildAdModel(cmdAd, adResponse.abTest);
                videoReward = cmdAd.rewardInfo;
                List<ExtraMaterials> adInfos = cmdAd.adInfos;
                ExtraMaterials extraMaterials;
                List<AdInfo> materials;
                // The flag is true only when every link from ad 0 down to its first material
                // exists and that material's noAds equals 1. Any missing link makes it false.
                isNextAd = adInfos != null && adInfos.size() > 0 && (extraMaterials = adInfos.get(0)) != null
                        && (materials = extraMaterials.materials) != null && materials.size() > 0
                        && materials.get(0) != null && materials.get(0).noAds == 1;
            } else {
                readerAd = null;
                videoReward = null;
                isNextAd = false;
            }
            // For example, with ads [A, B] and composeType "x", B becomes the banner and no reward
            // is built. With an empty composeType, B is used only as a reward source, and only if
            // A qualified above.
            if (ads.size() >= 2) {
                if (!TextUtils.isEmpty(composeType)) {
                    bannerAd = buildAdModel(ads.get(1), adResponse.abTest);
                    readAd = null;
                } else {
                    bannerAd = null;
                    readAd = null;
                    NovelVideoStrategy adInfos2 = ads.get(1);
                    if (isNextAd && videoReward != null && adInfos2 != null) {
                        List<ExtraMaterials> adInfos3 = adInfos2.adInfos;
                        if (adInfos3 != null && adInfos3.size() > 0) {
                            ExtraMaterials extraMaterials2 = adInfos3.get(0);
                            if (extraMaterials2 != null) {
                                List<AdInfo> materials3 = extraMaterials2.materials;
                                if (materials3 != null && materials3.size() > 0) {
                                    List<AdInfo> materials4 = extraMaterials2.materials;
                                    String extraInfo = extraMaterials2.extraValue;
                                    AdInfo adInfo2 = materials4.get(0);
                                    RewardAd2 rewardAd;
                                    if (adInfo2 != null && adInfo2.getContentInfo() != null) {
                                        AdResponse.ContentInfo contentInfo = adInfo2.getContentInfo();
                                        rewardAd = new RewardAd2();
                                        // Every reward ad built here gets a fixed timeout of 2000
                                        // and the caller's book id.
                                        rewardAd.timeout = 2000;
                                        rewardAd.bookId = bookId;
                                        // A single expression stores contentInfo.source as
                                        // linkSource and its url as linkUrl. This path expects
                                        // source and meta to be present, because both are read
                                        // without a check.
                                        rewardAd.linkUrl = (rewardAd.linkSource = contentInfo.source).url;
                                        AdResponse.Meta meta = contentInfo.meta;
                                        rewardAd.iconUrl = meta.iconUrl;
                                        rewardAd.description = meta.description;
                                        rewardAd.title = meta.title;
                                        AdResponse.Extra extraInfo2 = contentInfo.extra;
                                        if (extraInfo2 != null) {
                                            rewardAd.extraTitle = extraInfo2.title;
                                            rewardAd.extraUrl = extraInfo2.url;
                                        }
                                        // The deeplink starts as "" so that it is non-null when
                                        // the content info has no link object. A present link then
                                        // supplies the deeplink along with the apk name, download
                                        // URL and package name.
                                        rewardAd.deeplink = "";
                                        AdResponse.Link contentInfo2 = contentInfo.link;
                                        if (contentInfo2 != null) {
                                            rewardAd.apkName = contentInfo2.apkName;
                                            rewardAd.downloadUrl = contentInfo2.downloadUrl;
                                            rewardAd.packageName = contentInfo2.packageName;
                                            rewardAd.deeplink = contentInfo2.deeplink;
                                        }
                                        AppInfo appInfo = adInfo2.appInfo;
                                        if (appInfo != null) {
                                            rewardAd.imageInfo = appInfo;
                                        }
                                        rewardAd.sourceTag = extraInfo;
                                        rewardAd.bindDetail(contentInfo);
                                        rewardAd.deeplinkCmd = adInfo2.deeplinkCmd;
                                    } else {
                                        rewardAd = null;
                                    }
                                    // The ReaderParams is built whenever ad 1 has a first
                                    // material, even if no reward ad could be built from it, in
                                    // which case it carries a null reward.
                                    readAd = new ReaderParams(extraInfo, videoReward, rewardAd);
                                }
                            }
                        }
                    }
                }
            } else {
                bannerAd = null;
                // With fewer than two ads, the compose type is dropped, so the BookPair carries a
                // null type even if the response had one.
                composeType = null;
                readAd = null;
            }
        } else {
            readerAd = null;
            bannerAd = null;
            readAd = null;
        }
        String strStyle;
        if (readerAd != null) {
            AdInfo adInfo3 = readerAd.bookInfo;
            if (!TextUtils.isEmpty(adInfo3 != null ? adInfo3.style : null)) {
                AdInfo adInfo4 = readerAd.bookInfo;
                if (adInfo4 != null) {
                    strStyle = adInfo4.style;
                } else {
                    strStyle = null;
                }
                // Vertical video ads drop the reward info of the first ad
                if (("largeVideoVertical".equals(strStyle) || "largeVideoDownloadVertical".equals(strStyle)) &&
                        ads != null && ads.size() > 0 && ads.get(0) != null) {
                    ads.get(0).rewardInfo = null;
                }
            }
        }
        adResult = new BookPair(composeType, readerAd, bannerAd, readAd);
        return adResult;
    }

    /**
     * Copies through 2048-byte buffered wrappers until read returns -1, then flushes. Both
     * wrappers, and so the streams they wrap, are closed in finally. IOExceptions are only
     * printed, so the caller cannot tell a full copy from a partial one.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream) {
        byte[] buffer = new byte[2048];
        BufferedInputStream inputStream2 = new BufferedInputStream(inputStream, 2048);
        BufferedOutputStream outputStream2 = new BufferedOutputStream(outputStream, 2048);
        try {
            while (true) {
                int read = inputStream2.read(buffer, 0, 2048);
                if (read == -1) {
                    break;
                }
                outputStream2.write(buffer, 0, read);
            }
            outputStream2.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream2.close();
            } catch (IOException e) {
                e.getMessage();
            }
            try {
                inputStream2.close();
            } catch (IOException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Reads only the first object of the "ad_info" array and maps it to RawAdData with JsonUtils.
     * It returns null if the array is missing or empty, the element is not an object, or parsing
     * fails. adType becomes 2 when the wrapper reports a valid ad and 1 otherwise. valid is set
     * true on every non-null result.
     */
    public static AdResponse parseAdInfo(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("ad_info");
        if (optJSONArray == null || optJSONArray.length() <= 0) {
            return null;
        }
        JSONObject optJSONObject = optJSONArray.optJSONObject(0);
        if (optJSONObject == null) {
            return null;
        }
        RawAdData wrapper = null;
        try {
            if (!TextUtils.isEmpty(optJSONObject.toString())) {
                wrapper = new JsonUtils().fromJson(optJSONObject.toString(), RawAdData.class);
            }
        } catch (Exception unused) {
        }
        if (wrapper == null) {
            return null;
        }
        boolean isAdValid = wrapper.isAdValid();
        AdResponse adResponse = new AdResponse();
        adResponse.adType = isAdValid ? 2 : 1;
        ComposeAds composeAds = null;
        // When the raw data holds an ad response, it is wrapped as one ComposeAds containing one
        // NovelVideoStrategy, which holds one ExtraMaterials built by ExtraMaterials.fromResponse.
        // This matches the index-0 chain that buildAdResult and buildAdModel read. Without an ad
        // response, adInfo stays null and buildAdResult returns null for it.
        if (wrapper.adResponse != null) {
            composeAds = new ComposeAds();
            composeAds.ads = new ArrayList<>();
            NovelVideoStrategy novelVideoStrategy = null;
            if (wrapper.adResponse != null) {
                novelVideoStrategy = new NovelVideoStrategy();
                novelVideoStrategy.adInfos = new ArrayList<>();
                novelVideoStrategy.adInfos.add(ExtraMaterials.fromResponse(wrapper.adResponse));
            }
            composeAds.ads.add(novelVideoStrategy);
        }
        adResponse.adInfo = composeAds;
        adResponse.valid = true;
        return adResponse;
    }

    /**
     * Runs in three phases. First, when an account is signed in, cloud items are applied to the
     * shelf. Second, extras missing from the local database are added as recommended books. Third,
     * the sync queue is flushed and each item with a new chapter is flagged. A null bundle does
     * nothing. Without an account, only the second and third phases run.
     */
    public static void handleShelfData(ChapterBundle chapterBundle, boolean isFullSync) {
        if (chapterBundle == null) {
            return;
        }
        if (!TextUtils.isEmpty(NovelUtility.getCurrentAccount())) {
            // A full sync applies items together with deletions, and only when the item list is
            // non-empty. An incremental sync applies items without deletions and also adds the
            // books whose ids are listed in tags.
            if (isFullSync) {
                List<OnlineBook> items = chapterBundle.items;
                if (items != null && !items.isEmpty()) {
                    ShelfSyncUtil.applyCloudUpdatesWithDeletes(chapterBundle.items);
                }
            } else {
                ShelfSyncUtil.applyCloudUpdates(chapterBundle.items);
                List<String> tags = chapterBundle.tags;
                if (tags != null && !tags.isEmpty()) {
                    ShelfSyncUtil.addBooksFromIds(chapterBundle.tags);
                }
                int newBookCount = NovelBookShelfManager.getInstance().countNewBooks();
                // The bundle's name field holds the cloud's count, parsed to an int by
                // NovelUtility.parseIntOrDefault.
                int cloudCount = NovelUtility.parseIntOrDefault(chapterBundle.name);
                // For example, 3 new local books against a cloud count of 5, with no pending sync,
                // sends the stat and blanks the stored shelf server time. A local count of 0 never
                // triggers this.
                if (newBookCount != 0 && newBookCount != cloudCount && !ShelfSyncUtil.hasPending()) {
                    NovelStatUtils.sendComeFromStat780("novel", "show", "shelf", "tuodi",
                            null, null, null);
                    PreferenceStore.getPreferences("NOVEL_SP_BOOK_SHELF").set(NovelStatUtils.getShelfServerTimeKey(), "");
                }
            }
        }
        if (chapterBundle.extras != null && chapterBundle.extras.size() > 0) {
            // The local list is loaded once, before the loop, and is not refreshed, so each extra
            // is checked only against books that existed before this call.
            List<OnlineBook> local = DbManager.getInstance().getAllBooks();
            for (OnlineBook OnlineBook : chapterBundle.extras) {
                boolean find = false;
                if (local.size() > 0) {
                    Iterator<OnlineBook> it = local.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (it.next().gid == OnlineBook.gid) {
                                find = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                // A fresh list is made for each extra, so updateGroups gets one gid for a newly
                // added book and an empty list for a book that was already present.
                List<String> gids = new ArrayList<>();
                if (!find) {
                    WelbeRixManager.getInstance().prepare();
                    // A new book is marked recommended both in the shelf manager's state and on
                    // the object, with recommendFlag 1, before ShelfManager adds it.
                    NovelBookShelfManager.getInstance().saveRecommendState(OnlineBook.gid, true);
                    gids.add(String.valueOf(OnlineBook.gid));
                    OnlineBook.recommendFlag = 1;
                    ShelfManager.getInstance(AppContext.getContext()).addItem(OnlineBook, false);
                    AutoBuySettings.markPresetNovel();
                }
                WelbeRixManager.getInstance().updateGroups(gids);
            }
        }
        // The queue is flushed after all additions above, and before the status flags are set
        // below.
        ShelfSyncQueue.getInstance(AppContext.getContext()).flush();
        for (int i = 0; chapterBundle.items != null && i < chapterBundle.items.size(); i++) {
            long bookId = chapterBundle.items.get(i).gid;
            if (chapterBundle.items != null) {
                OnlineBook book = chapterBundle.items.get(i);
                try {
                    // The tip key combines the book id and chapter number as strings through
                    // AutoBuySettings.buildPrefKey, so each new chapter count gets its own key.
                    String formatBookIdChapterNumAndSource = AutoBuySettings.buildPrefKey(bookId + "", book.chapterNum + "");
                    // A book is flagged only if it has at least one chapter and no tip alert is
                    // recorded for that id and chapter number. An exception for one book is
                    // printed and the loop moves on to the next.
                    if (!NewTipAlertControl.getInstance().hasTipAlert(formatBookIdChapterNumAndSource) && book.chapterNum > 0) {
                        NovelBookShelfManager.getInstance().hasStatusChanged(book);
                        book.statusFlag = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses the same night-twin lookup as the drawable getter, but searches the "color" type. Id 0
     * returns 0, which is also the value of fully transparent black, so a 0 result cannot by
     * itself show that the lookup was skipped.
     */
    public static int getColorByResId(int resId) {
        if (0 == resId) {
            return 0;
        }
        Context context = AppContext.getContext();
        Resources resources = context.getResources();
        if (ThemeSettings.isNightMode()) {
            String resName = resources.getResourceName(resId);
            int nightId = resources.getIdentifier(StringUtils.appendSuffix(resName, "_n"), "color", context.getPackageName());
            if (0 != nightId) {
                resId = nightId;
            }
        }
        int color = 0;
        if (null != resources) {
            // The single-argument Resources.getColor resolves the color without a theme.
            color = resources.getColor(resId);
        }
        return color;
    }

    /**
     * Works like getEncodeTtsConfig but reads key_legal_reader_tts_config. Its built-in array
     * differs only in the third entry, which has online_id 6121, different display and stat tags,
     * and a use_multi_split flag of 1 in ext.
     */
    public static String getLegalTtsConfig() {
        SharedPreferences preferences = PreferenceStore.getPreferences("NOVEL_SP_TTS").preferences;
        return preferences != null ? preferences.getString("key_legal_reader_tts_config", "[\n    {\n        \"display_name\": \"精品男声\",\n        \"display_name_off\": \"精品男声\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"甜美女声\",\n        \"display_name_off\": \"甜美女声\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"情感男声\",\n        \"display_name_off\": \"标准男声\",\n        \"online_id\": 6121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_qinggan_man\",\n            \"ubc_source_offline\": \"off_qinggan_man\",\n            \"use_multi_split\": 1\n        }\n    },\n    {\n        \"display_name\": \"标准女声\",\n        \"display_name_off\": \"标准女声\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]") : "[\n    {\n        \"display_name\": \"精品男声\",\n        \"display_name_off\": \"精品男声\",\n        \"online_id\": 4003,\n        \"model_name\": \"yyjw\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_select_man\",\n            \"ubc_source_offline\": \"off_select_man\"\n        }\n    },\n    {\n        \"display_name\": \"甜美女声\",\n        \"display_name_off\": \"甜美女声\",\n        \"online_id\": 4100,\n        \"model_name\": \"gezi\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_sweet_woman\",\n            \"ubc_source_offline\": \"off_sweet_woman\"\n        }\n    },\n    {\n        \"display_name\": \"情感男声\",\n        \"display_name_off\": \"标准男声\",\n        \"online_id\": 6121,\n        \"model_name\": \"junhao\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_qinggan_man\",\n            \"ubc_source_offline\": \"off_qinggan_man\",\n            \"use_multi_split\": 1\n        }\n    },\n    {\n        \"display_name\": \"标准女声\",\n        \"display_name_off\": \"标准女声\",\n        \"online_id\": 4118,\n        \"model_name\": \"duxiaolu\",\n        \"ext\": {\n            \"ubc_source_online\": \"on_standard_woman\",\n            \"ubc_source_offline\": \"off_standard_woman\"\n        }\n    }\n]";
    }

    /**
     * Returns a ReadSettings for any non-null object. Keys "1_1", "2_1", "2_2" and "3_3" each turn
     * on a flag only when their "switch" equals "on" exactly. A missing key leaves that field at
     * its default.
     */
    public static ReadSettings parseSwitchConfig(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        ReadSettings readerStyleTtsConstant = new ReadSettings();
        if (jSONObject.optJSONObject("1_1") != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject("1_1");
            readerStyleTtsConstant.showTts = "on".equals(optJSONObject.optString("switch"));
            // test_time is multiplied by 1000 into fontSize. For example, 5 gives 5000, and a
            // missing test_time gives 0.
            readerStyleTtsConstant.fontSize = optJSONObject.optInt("test_time") * 1000;
        }
        if (jSONObject.optJSONObject("2_1") != null) {
            readerStyleTtsConstant.showNext = "on".equals(jSONObject.optJSONObject("2_1").optString("switch"));
        }
        if (jSONObject.optJSONObject("2_2") != null) {
            readerStyleTtsConstant.showPrev = "on".equals(jSONObject.optJSONObject("2_2").optString("switch"));
        }
        if (jSONObject.optJSONObject("3_3") != null) {
            readerStyleTtsConstant.showMenu = "on".equals(jSONObject.optJSONObject("3_3").optString("switch"));
        }
        return readerStyleTtsConstant;
    }

    /**
     * Uses the same night-twin lookup over "color" resources, returning null for id 0.
     */
    public static ColorStateList getColorStateListByResId(int resId) {
        ColorStateList colorStateList = null;
        if (0 == resId) {
            return null;
        }
        Context context = AppContext.getContext();
        Resources resources = context.getResources();
        if (ThemeSettings.isNightMode()) {
            String resName = resources.getResourceName(resId);
            int nightId = resources.getIdentifier(StringUtils.appendSuffix(resName, "_n"), "color", context.getPackageName());
            if (0 != nightId) {
                resId = nightId;
            }
        }
        if (null != resources) {
            colorStateList = resources.getColorStateList(resId);
        }
        return colorStateList;
    }

    /**
     * Build.DISPLAY is kept only when it contains "FLYME". Otherwise romVersion becomes "unknown"
     * and the manufacturer in upper case is the name.
     */
    public static String detectRom() {
        // Build.DISPLAY is upper-cased before the check, so the marker matches in any letter case.
        romVersion = Build.DISPLAY;
        if (romVersion.toUpperCase().contains("FLYME")) {
            romName = "FLYME";
        } else {
            romVersion = "unknown";
            // The manufacturer is upper-cased. For example, "samsung" becomes "SAMSUNG".
            romName = Build.MANUFACTURER.toUpperCase();
        }
        return romName;
    }

    /**
     * Runs detection again on every call and overwrites both static fields, rather than returning
     * a stored name.
     */
    public static String getDefaultRom() {
        return detectRom();
    }

    /**
     * Same result as getColorByResId, night-twin lookup included.
     */
    public static int getColor(int resId) {
        return getColorByResId(resId);
    }

    /**
     * Same result as getDrawableByResId.
     */
    public static Drawable getDrawable(int resId) {
        return getDrawableByResId(resId);
    }

    /**
     * Same result as getDrawableByName, including null for unknown names.
     */
    public static Drawable getDrawable(String name) {
        return getDrawableByName(name);
    }

    /**
     * Null or empty URLs are ignored. The URL is passed to LightBrowserActivity in the
     * "bdsb_light_start_url" extra, and any failure to build or start the intent is logged instead
     * of thrown.
     */
    public static void openLightBrowser(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(AppContext.getContext(), LightBrowserActivity.class);
            intent.putExtra("bdsb_light_start_url", url);
            // The new task is needed because the start comes from an application context rather
            // than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NetworkUtils.startActivity(AppContext.getContext(), intent);
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    /**
     * True only when the reader manager's turnMode equals 2.
     */
    public static boolean isReadModeEnabled() {
        return ReaderManager.getInstance(AppContext.getContext()).turnMode == 2;
    }

    /**
     * Combines the night-twin lookup with applyNightFilter. In night mode the drawable also gets
     * the night filter, even when the drawable came from an "_n" twin. Id 0 gives null.
     */
    public static Drawable getNightDrawable(int resId) {
        if (0 == resId) {
            return null;
        }
        return applyNightFilter(getDrawableByResId(resId));
    }

    /**
     * Projects only the _data column and returns its value from the first row. It returns null
     * when the cursor is null, there are no rows, or any exception occurs, such as
     * getColumnIndexOrThrow finding no _data column. The cursor is closed on every path.
     */
    public static String queryDataColumn(Context context, Uri uri, String str, String[] strArr) {
        String[] strArr2 = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, strArr2, str, strArr, null);
            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                return string;
            }
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        } finally {
            NovelStatUtils.closeCursor(cursor);
        }
        return null;
    }

    /**
     * Accepts only intents whose type is exactly "text/plain" and that carry a data URI. The URI
     * is resolved against NovelStatUtils' current activity, and any exception gives null after
     * logging.
     */
    public static String getSharedTextPath(Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getType()) || !"text/plain".equals(intent.getType()) || intent.getData() == null) {
            return null;
        }
        try {
            return getFilePathFromUri(NovelStatUtils.getCurrentActivity(), intent.getData());
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
            return null;
        }
    }

    /**
     * Adds optString(key) for each object element, so an object without the key contributes "" and
     * elements that are not objects are skipped. For example, key "show_url" over
     * [{"show_url":"a"},{"click_url":"b"},3] gives ["a",""]. A null array or empty key gives null.
     */
    public static List<String> extractStrings(String key, JSONArray array) {
        if (TextUtils.isEmpty(key) || array == null) {
            return null;
        }
        List<String> valuesList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                valuesList.add(item.optString(key));
            }
        }
        return valuesList;
    }

    public static void fadeAlpha(View view, int startAlpha, int endAlpha, int duration) {
        if (view == null) {
            return;
        }
        // The int arguments are widened to float alpha values. View alpha runs from 0 to 1, so 0
        // and 1 are the values that make sense here.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        animator.setDuration(duration);
        animator.start();
    }

    public static void animateBackgroundColor(View view, int startColor, int endColor, int duration, AnimationCallback callback) {
        if (view == null) {
            return;
        }
        try {
            // ArgbEvaluator blends each alpha, red, green and blue channel separately between the
            // two packed colors. The BackgroundColorListener receives each frame's value, and the
            // adapter forwards lifecycle events to the callback.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
            animator.addUpdateListener(new BackgroundColorListener(view));
            animator.addListener(new AnimationCallbackAdapter(callback));
            animator.setDuration(duration);
            animator.start();
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    public static void crossFadeImage(ImageView view, int startRes, int endRes, int duration) {
        if (view == null) {
            return;
        }
        try {
            // Layer 0 is the start image and layer 1 the end image. These are plain resource
            // loads, so no night twin or night filter is applied. A bad id throws, and the
            // exception is logged, leaving the view as it was.
            TransitionDrawable drawable = new TransitionDrawable(new Drawable[]{AppContext.getContext().getResources().getDrawable(startRes), AppContext.getContext().getResources().getDrawable(endRes)});
            // With cross-fade enabled, the first layer fades out while the second fades in.
            // Without it, the second layer would only be drawn over an opaque first layer.
            drawable.setCrossFadeEnabled(true);
            view.setImageDrawable(drawable);
            drawable.startTransition(duration);
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    public static void animateTextColor(TextView view, int startColor, int endColor, int duration) {
        if (view == null) {
            return;
        }
        try {
            // Uses the same per-channel ARGB blend as the background animation, applied to the
            // text color through TextColorListener, with no completion callback.
            ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
            animator.addUpdateListener(new TextColorListener(view));
            animator.setDuration(duration);
            animator.start();
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    /**
     * A null object is ignored. Otherwise the object goes to ReaderSessions.release.
     */
    public static void recycleObject(Object obj) {
        if (obj == null) {
            return;
        }
        ReaderSessions.release(obj);
    }

    /**
     * Same as recycleObject, so detaching goes through ReaderSessions.release.
     */
    public static void detachListener(Object obj) {
        recycleObject(obj);
    }

    /**
     * Registers only when both the object and the listener are non-null.
     */
    public static void attachListener(Object obj, ThemeListener listener) {
        if (obj == null || listener == null) {
            return;
        }
        ReaderSessions.register(obj, listener);
    }

    /**
     * Builds an ad-flag JSON object with name from the title, icon from the type, ext from the
     * source, and business "novel". If building the JSON fails, adFlag is sent as "" and the
     * browser still opens. The intent matches openLightBrowser's, plus the adFlag extra and
     * lp_org_type "ad".
     */
    public static void openAdLink(String url, String title, String type, String source) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String jsonStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", title);
            jsonObject.put("icon", type);
            jsonObject.put("ext", source);
            jsonObject.put("business", "novel");
            jsonStr = jsonObject.toString();
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
        try {
            Intent intent = new Intent();
            intent.setClass(AppContext.getContext(), LightBrowserActivity.class);
            intent.putExtra("bdsb_light_start_url", url);
            intent.putExtra("adFlag", jsonStr);
            intent.putExtra("lp_org_type", "ad");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NetworkUtils.startActivity(AppContext.getContext(), intent);
        } catch (Exception e) {
            NovelLogger.logError(e.toString());
        }
    }

    /**
     * Runs the getprop shell command and returns the first line of its output. It returns null if
     * the command cannot be run or read, and also if the output is empty, because readLine returns
     * null at end of stream.
     */
    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()));
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Log.e("Rom", "Unable to read prop " + propName, ex);
            return null;
        }  finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return line;
    }

    /**
     * Maps a fixed set of names to drawable ids through getDrawableByResId, so night twins apply.
     * Null, empty or unknown names give null.
     */
    public static Drawable getDrawableByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        switch (name) {
            case "bdreader_bookmark_remove":
                return getDrawableByResId(R.drawable.bdreader_bookmark_remove);
            case "bdreader_bookmark_remove_top":
                return getDrawableByResId(R.drawable.bdreader_bookmark_remove_top);
            case "bdreader_bookmark_add_top":
                return getDrawableByResId(R.drawable.bdreader_bookmark_add_top);
            case "bdreader_bookmark_add_null":
                return getDrawableByResId(R.drawable.bdreader_bookmark_add_null);
            case "bdreader_bookmark_add":
                return getDrawableByResId(R.drawable.bdreader_bookmark_add);
            case "bdreader_menu_auto_paging_disable":
                return getDrawableByResId(R.drawable.bdreader_menu_auto_paging_disable);
            case "bdreader_chapter_toast_bgcolor":
                // This entry and the menu background are cast to GradientDrawable and recolored
                // with the theme-aware GC24 and GC19 colors, so their fill follows night mode even
                // without a night drawable twin. The cast requires those resources to inflate as
                // gradient shapes.
                GradientDrawable drawable = (GradientDrawable) getDrawableByResId(R.drawable.bdreader_chapter_toast_bgcolor);
                drawable.setColor(getColorByResId(R.color.GC24));
                return drawable;
            case "bdreader_menu_background":
                drawable = (GradientDrawable) getDrawableByResId(R.drawable.bdreader_menu_background);
                drawable.setColor(getColorByResId(R.color.GC19));
                return drawable;
            case "bdreader_menu_item_bgcolor_default":
                return getDrawableByResId(R.drawable.bdreader_menu_item_bgcolor_default);
            case "bdreader_menu_item_bgcolor_green":
                return getDrawableByResId(R.drawable.bdreader_menu_item_bgcolor_green);
            case "bdreader_menu_item_bgcolor_yellow":
                return getDrawableByResId(R.drawable.bdreader_menu_item_bgcolor_yellow);
            case "bdreader_menu_item_bgcolor_brown":
                return getDrawableByResId(R.drawable.bdreader_menu_item_bgcolor_brown);
            case "bdreader_menu_item_bgcolor_pink":
                return getDrawableByResId(R.drawable.bdreader_menu_item_bgcolor_pink);
            case "bdreader_menu_item_bgcolor_gray":
                return getDrawableByResId(R.drawable.bdreader_menu_item_bgcolor_gray);
            case "bdreader_actionbar_detail":
                return getDrawableByResId(R.drawable.bdreader_actionbar_detail);
            case "bdreader_actionbar_danmu_close":
                return getDrawableByResId(R.drawable.bdreader_actionbar_danmu_close);
            case "bdreader_actionbar_danmu_open":
                return getDrawableByResId(R.drawable.bdreader_actionbar_danmu_open);
            case "bdreader_actionbar_comment_icon":
                return getDrawableByResId(R.drawable.bdreader_actionbar_comment_icon);
            case "bdreader_chapter_detail_skip_icon":
                return getDrawableByResId(R.drawable.bdreader_chapter_detail_skip_icon);
            case "bdreader_chapter_list_group_item_indicator_normal":
                return getDrawableByResId(R.drawable.bdreader_chapter_list_group_item_indicator_normal);
            case "bdreader_chapter_list_group_item_indicator_expand":
                return getDrawableByResId(R.drawable.bdreader_chapter_list_group_item_indicator_expand);
            case "bdreader_chapter_tab_indicator_bg":
                return getDrawableByResId(R.drawable.bdreader_chapter_tab_indicator_bg);
            case "bdreader_switch_button_turn_on":
                return getDrawableByResId(R.drawable.bdreader_switch_button_turn_on);
            case "bdreader_switch_button_turn_off":
                return getDrawableByResId(R.drawable.bdreader_switch_button_turn_off);
            case "bdreader_seekbar_thumb":
                return getDrawableByResId(R.drawable.bdreader_seekbar_thumb);
            case "novel_chapter_sort_icon":
                return getDrawableByResId(R.drawable.novel_chapter_sort_icon);
            case "novel_chapter_sort_inverse_icon":
                return getDrawableByResId(R.drawable.novel_chapter_sort_inverse_icon);
            case "novel_chapter_sort_inverse":
                return getDrawableByResId(R.drawable.novel_chapter_sort_inverse);
            case "novel_chapter_sort_n":
                return getDrawableByResId(R.drawable.novel_chapter_sort_n);
            case "novel_download_chapter_all_downloaded_icon":
                return getDrawableByResId(R.drawable.novel_download_chapter_all_downloaded_icon);
            case "novel_download_chapter_have_select_vip_chapter":
                return getDrawableByResId(R.drawable.novel_download_chapter_have_select_vip_chapter);
            case "novel_tts_tone_background":
                return getDrawableByResId(R.drawable.novel_tts_tone_background);
            case "novel_tts_tone_background_night_select":
                return getDrawableByResId(R.drawable.novel_tts_tone_background_night_select);
            case "novel_tts_tone_background_night_unselect":
                return getDrawableByResId(R.drawable.novel_tts_tone_background_night_unselect);
            case "novel_voice_play_entrance_guide":
                return getDrawableByResId(R.drawable.novel_voice_play_entrance_guide);
        }
        return null;
    }
}
