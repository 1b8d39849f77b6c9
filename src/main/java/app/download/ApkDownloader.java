/*
 * Downloads one ad's APK through a FileDownloader, reports each callback as an event, and forwards
 * it to an optional DownloadListener. requestDownload marks the download started and asks for
 * storage permission. Once permission is granted, startDownload resolves a path inside the
 * download directory and creates the FileDownloader on first use. A successful download is handed
 * to ApkInstaller. isDownloaded and handleDownloadedFile find an earlier download by rebuilding
 * the same path from apkFileName.
 */
package app.download;

import android.app.Activity;
import android.util.Log;

import com.torrino.sjmdsp.core.utils.SjmDspFileProvider;

import java.io.File;
import java.io.IOException;

import ad.AdItem;
import app.download2.FileDownloader;
import app.brataza.EventReporter;
import sdk.SdkContext;
import sjm.xuitls.ex.HttpException;

import util.DebugLog;
import util.PermissionHelper;

/**
 * APK 下载
 */
public class ApkDownloader implements FileDownloader.DownloadListener {

    public AdItem context;
    public FileDownloader downloadTask;
    public DownloadListener listener;
    /**
     * True from requestDownload until permission is denied or the file name is rejected. onError
     * does not clear it.
     */
    public boolean started = false;
    /**
     * Once true, isDownloaded skips the disk check. handleDownloadedFile clears it when the file
     * is gone.
     */
    public boolean downloaded = false;

    public ApkDownloader(AdItem data) {
        this.context = data;
    }

    @Override
    public void onStart() {
        if(listener != null){
            listener.onStart();
        }
        EventReporter.reportEvent(context, "EVENT_DOWNLOAD_START", "onStart");
        DebugLog.print("");
    }

    @Override
    public void onProgress(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(File file) {
        if(listener != null){
            listener.onSuccess(file);
        }
        EventReporter.reportEvent(context, "EVENT_DOWNLOAD_SUCCESS", "onSuccess");
        // Only a non-null file marks the download done and triggers installation.
        if (file != null) {
            this.downloaded = true;
            handleDownloadedFile(file);
        }
    }

    @Override
    public void onError(HttpException ex, String errorMsg) {
        if(listener != null){
            listener.onDownloadFailed(errorMsg);
        }
        EventReporter.reportEvent(context, "EVENT_PAGE_OPEN_FAIL", "onFailure:"+errorMsg);
    }

    public final void startDownload() {
        // The task is created once and reused, so calling this again restarts the same URL and
        // path.
        if(this.downloadTask == null){
            String apkName = resolveApkPath(context.clickAction.apkFileName);
            if (apkName == null) {
                started = false;
                // A rejected path is reported through onError with no exception, so the listener
                // sees "InvalidFileName".
                onError(null, "InvalidFileName");
                return;
            }
            downloadTask = new FileDownloader(this.context.clickAction.apkUrl, apkName,this);
        }
        this.downloadTask.startDownload();
    }

    /**
     * Returns the APK path, or null when it would leave the download directory or cannot be
     * canonicalised. For example, a fileName of "../x" gives "dir/../x.apk", which canonicalises
     * outside dir and yields null.
     */
    private static String resolveApkPath(String fileName) {
        String dir = String.valueOf(SjmDspFileProvider.getDownloadDir(null));
        String path = dir + "/" + fileName + ".apk";
        try {
            String basePath = new File(dir + "/").getCanonicalPath();
            // Without the trailing separator, a base of "/a/dl" would also prefix-match
            // "/a/dl2/x.apk".
            if (!basePath.endsWith(File.separator)) {
                basePath += File.separator;
            }
            if (!new File(path).getCanonicalPath().startsWith(basePath)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return path;
    }


    /**
     * Returns false both for a missing file and for any exception while checking.
     */
    public boolean fileExists(String path){
        try {
            File f=new File(path);
            if(!f.exists()){
                return false;
            }
            Log.d("test",""+f.exists());
            Log.d("test",""+f.getAbsolutePath());

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean isDownloaded() {
        if (!this.downloaded) {
            String filePath = resolveApkPath(this.context.clickAction.apkFileName);
            downloaded = filePath != null && fileExists(filePath);
        }
        return this.downloaded;
    }

    /**
     * A null file means installing from the path expected for this ad.
     */
    public void handleDownloadedFile(File file) {
        if(file == null){
            String apkName = resolveApkPath(context.clickAction.apkFileName);
            if (apkName == null) {
                this.downloaded = false;
                return;
            }
            file = new File(apkName);
        }
        Log.d("test",""+file.exists());
        Log.d("test",""+file.getAbsolutePath());
        if (file.exists()) {
            ApkInstaller.installWithPermission(SdkContext.context, this.context, file);
            if (this.listener != null) {
                // Fires once installation has been requested, not when it completes.
                this.listener.onInstallStart();
            }
        } else {
            this.downloaded = false;
        }
    }

    public void requestDownload(Activity activity) {
        // Set before the permission prompt, so further clicks see isStarted and do not request
        // again. It is cleared on denial so that a later click can retry.
        this.started = true;
        PermissionHelper.requestStoragePermission(SdkContext.context, new PermissionHelper.Callback() {
            @Override
            public void onResult(boolean hasPermission) {
                if (hasPermission) {
                    startDownload();
                } else {
                    started = false;
                    EventReporter.reportEvent(context, "EVENT_DOWNLOAD_FAIL", "onFailure:NoStoragePermission");
                }
            }
        });
    }

    public boolean isStarted() {
        return started;
    }

    public interface DownloadListener {
        void onSuccess(File file);

        void onStart();

        void onInstallStart();

        void onDownloadFailed(String error);
    }

}
