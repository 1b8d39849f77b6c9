// Stands in for the outside voice-ad SDK (com.xlx.speech): the download of an advertised app, with its listeners.
// No app file is fetched here: a download is only marked as started and its listeners told.
package com.xlx.speech.download;

import com.xlx.speech.voicereadsdk.bean.resp.SingleAdDetailResult;

import java.util.ArrayList;
import java.util.List;

public class DownloadHelper {
    public interface DownloadListener {
        void onPause();

        void onComplete();

        void onProgress(int progressPct);

        void onInstalled(String packageName);
    }

    public final String adId;
    public final String logId;
    public final String packageName;
    /** Told of a download's start, progress, end and reset by the pages that show it. */
    public interface Callback {
        void onDownloadStart();

        void onDownloadProgress(int percent);

        void onDownloadEnd(String error);

        void onDownloadReset();
    }

    public final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
    public final List<Callback> callbacks = new ArrayList<Callback>();
    public boolean started;
    public boolean completed;
    public boolean installed;

    public static DownloadHelper obtain(android.content.Context context, String adId, String logId, String packageName) {
        return AppDownloadHelper.obtain(context, adId, logId, packageName);
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isInstalled() {
        return installed;
    }

    public DownloadHelper(String adId, String logId, String packageName) {
        this.adId = adId;
        this.logId = logId;
        this.packageName = packageName;
    }

    public void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void startDownload(SingleAdDetailResult adDetail, boolean silent) {
        started = true;
        for (Callback callback : new ArrayList<Callback>(callbacks)) {
            callback.onDownloadStart();
            callback.onDownloadProgress(0);
        }
        for (DownloadListener listener : new ArrayList<DownloadListener>(listeners)) {
            listener.onProgress(0);
        }
    }
}
