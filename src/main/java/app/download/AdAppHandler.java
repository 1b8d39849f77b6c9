/*
 * Handles clicks on an app-promotion ad and turns download progress into a state label. On
 * construction, checkInitialState picks a starting label from three facts: whether the target app
 * is installed, whether a deep-link schema exists, and whether an APK is already on disk. On a
 * click, showAd tries each route in turn. It opens the installed app (deep link first, then launch
 * intent), else opens an app-store link, else downloads or installs through an ApkDownloader. That
 * downloader is shared through DownloaderCache, keyed by APK URL. Its listener methods map
 * download start, success, install and failure to labels through updateState.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import ad.AdItem;
import core.ActivityHolder;
import adaction.AdActionHandler;

import java.io.File;
import java.util.List;

public class AdAppHandler extends AdActionHandler implements ApkDownloader.DownloadListener {

    /**
     * Filled lazily by getDownloader. It can stay null when the ad has no clickAction or APK URL,
     * because DownloaderCache returns null then.
     */
    public ApkDownloader downloader;

    /**
     * Starts the app in a new task only when at least one default activity resolves for its launch
     * intent.
     */
    public static void launchApp(Activity activity, String pkg) {
        if (pkg != null && pkg.length() > 0) {
            try {

                Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pkg); //如果没安装会返回null
                // If the app is not installed, the intent is null, so this call throws; the catch
                // below swallows it and nothing starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (infos != null && infos.size() > 0) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens a deep-link schema or store URL only if some activity resolves it with
     * MATCH_DEFAULT_ONLY. A null or empty URL, or any exception, leaves nothing started.
     */
    public static void openUrl(Activity activity, String url) {
        try {
            if (url != null && !url.equals("")) {
                Intent result = new Intent();
                result.setData(Uri.parse(url));
                result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(result,
                        PackageManager.MATCH_DEFAULT_ONLY);
                if (infos != null && infos.size() > 0) {
                    activity.startActivity(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AdAppHandler(AdItem data) {
        super(data);

        // Sets the state label before the first click. It reads container, so it relies on that
        // field being usable once the superclass constructor returns.
        checkInitialState();
    }

    public AdAppHandler(AdItem data, AdActionHandler.AdActionCallback listener) {
        super(data, listener);

        checkInitialState();
    }


    @Override
    public void onStart() {
        updateState(AdConstants.TEXT_DOWNLOADING);
    }

    @Override
    public void onSuccess(File file) {
        updateState(AdConstants.TEXT_DOWNLOADED);
        // Removing the shared entry means a later getOrCreate for the same URL builds a fresh
        // ApkDownloader, which finds the file through isDownloaded. This handler keeps its own
        // reference in downloader.
        DownloaderCache.removeCache(container);
    }

    @Override
    public void onInstallStart() {
        updateState(AdConstants.TEXT_INSTALLING);
    }

    @Override
    public void onDownloadFailed(String errorMsg) {
        updateState(AdConstants.TEXT_FAILED);
    }

    @Override
    public void release() {
    }

    @Override
    public String getPackageName() {
        return TextUtils.isEmpty(packageName)?AdConstants.TEXT_DEFAULT:packageName;
    }

    @Override
    public void showAd(Activity activity) {
        // 判断是否已安装
        boolean is_installed = false;
        // Without a package name, the app is treated as not installed and the click falls through
        // to the store or download routes.
        if (!TextUtils.isEmpty(container.clickAction.packageName)) {
            is_installed = isAppInstalled(activity, container.clickAction.packageName);
        }
        // 已安装直接打开
        if (is_installed) {
            // A deep-link schema is preferred over the plain launch intent.
            if (!TextUtils.isEmpty(container.clickAction.schema)) {
                openUrl(activity, container.clickAction.schema);
            } else {
                launchApp(activity, container.clickAction.packageName);
            }
        }
        // 应用商店
        else if(!TextUtils.isEmpty(container.clickAction.appStore)) {
            openUrl(activity, container.clickAction.appStore);
        }
        // 直接下载
        else {
            Log.d("test",AdConstants.LOG_PREFIX+this.packageName);
            // Returns early when the label equals TEXT_READY, so this branch then neither installs
            // nor downloads.
            if(this.packageName.equals(AdConstants.TEXT_READY))
                return;
            try {
                Log.d("test","SjmDspAdApp.hasDownload="+getDownloader().isDownloaded());
                // 已经下载点击启动安装
                if(getDownloader().isDownloaded()) {
                    getDownloader().handleDownloadedFile(null);
                }
                Log.d("test",""+getDownloader().isStarted());
                if(!getDownloader().isStarted()) {
                    getDownloader().requestDownload(activity);
                }
            } catch (Exception e) {
                // A null downloader (for example, an empty apkUrl) raises an exception in the
                // calls above, and it is swallowed here.
                e.printStackTrace();
            }
        }

    }

    public final ApkDownloader getDownloader(){
        if (downloader == null ) {
            downloader = DownloaderCache.getOrCreate(container);
        }
        return downloader;
    }

    /**
     * 检查应用是否安装
     */
    public boolean isAppInstalled(Activity context, String packagename) {
        // checkInitialState passes null, so the activity from ActivityHolder is used then.
        Context ctx = context != null ? context : ActivityHolder.getInstance().getActivity();
        ApplicationInfo packageInfo = null;
        try {
            // GET_UNINSTALLED_PACKAGES also reports apps that were removed but kept their data, so
            // those count as installed.
            packageInfo = ctx.getPackageManager().getApplicationInfo(packagename,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo == null ? false : true;
    }

    /**
     * 点击前获取应用状态
     */
    public final void checkInitialState() {
        // Every path that updates the state sets TEXT_READY. The label is left untouched only when
        // there is no installed app with a schema and no apkUrl. For example, an ad with apkUrl
        // but no file on disk still reaches the last branch and gets TEXT_READY. The isDownloaded
        // call also caches the downloaded flag on the shared downloader.
        boolean is_installed = false;
        if (!TextUtils.isEmpty(container.clickAction.packageName)) {
            is_installed = isAppInstalled(null, container.clickAction.packageName);
            if (!TextUtils.isEmpty(container.clickAction.schema) && is_installed) {
                updateState(AdConstants.TEXT_READY);
                return;
            }
        }
        if(!TextUtils.isEmpty(container.clickAction.apkUrl)) {
            boolean hasDownload = getDownloader().isDownloaded();
            if(hasDownload) {
                updateState(AdConstants.TEXT_READY);
                return;
            }
        }
        if (!TextUtils.isEmpty(container.clickAction.apkUrl)) {
            updateState(AdConstants.TEXT_READY);

        }


    }
}
