/*
 * Applies a valid ad response on the main thread. It stores the response on the host, builds the
 * host's adInfo from it, caches it by chapter in AdStore, and then lets handleAdData build the
 * views.
 */
package bravelia;

import android.text.TextUtils;

import app.chapter.AdResponse;
import app.ui.util.CommonUtils;

import novel.banner.AdStore;
import novel.ui.NovelLogger;

public class ApplyAdDataRunnable implements Runnable {
    public final AdDataCallback callback;
    public final AdResponse adData;
    public ApplyAdDataRunnable(AdDataCallback callback, AdResponse adData) {
        this.callback = callback;
        this.adData = adData;
    }
    @Override
    public void run() {
        BraveLiaController.setAdData(callback.host, adData);
        // Title and source come from adParams when it is set; with no adParams both are passed as
        // null.
        BraveLiaController.setAdInfo(
                callback.host,
                CommonUtils.buildAdResult(
                        BraveLiaController.getAdData(callback.host),
                        BraveLiaController.getAdParams(callback.host) != null
                                ? BraveLiaController.getAdParams(callback.host).title : null,
                        BraveLiaController.getAdParams(callback.host) != null
                                ? BraveLiaController.getAdParams(callback.host).source : null
                )
        );
        // A null or empty chapter id skips caching, and the store's entries must also exist for
        // the response to be cached.
        if (!TextUtils.isEmpty(BraveLiaController.getChapterId(callback.host))) {
            AdStore adCacheManager = AdStore.getInstance();
            String chapterId = BraveLiaController.getChapterId(callback.host);
            AdResponse ad = BraveLiaController.getAdData(callback.host);
            if (adCacheManager.entries != null) {
                adCacheManager.entries.put(chapterId, ad);
            }
        }
        // Any exception from building the views is logged here instead of escaping the posted
        // runnable.
        try {
            BraveLiaController.handleAdData(callback.host);
        } catch (Exception e) {
            NovelLogger.error(e);
        }
    }
}
