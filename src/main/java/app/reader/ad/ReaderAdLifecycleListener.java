/*
 * Ties the reader's lifecycle and page events to the shared chapter and ad state. Creation resets
 * the repository caches, the stored ad responses and the factory's inline ad cache, then restarts
 * ad preloading. Resume starts the banner only when no countdown exists, and destruction clears
 * the factory, releases the banner queue and cancels the countdown. Page turns track the current
 * chapter, and visibility changes bind or unbind ad views through ReaderViewFactory.
 */
package app.reader.ad;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import java.util.concurrent.ConcurrentHashMap;

import app.banner.BannerController;
import app.banner.CountDownManager;
import app.book.ChapterInfo;
import app.chapter.AdResponse;
import app.reader.base.ReaderLifecycleAdapter;
import novel.ad.VelroRaRepository;
import novel.banner.AdInfoStore;
import novel.banner.AdViewProcessor;

public final class ReaderAdLifecycleListener extends ReaderLifecycleAdapter {

    @Override
    public void onTurnPage(int totalPages, int prevPage, int endPage, int currentPage) {
        // The same page means no change, and a page index with no chapter leaves the previous
        // currentChapter in place.
        if (currentPage != prevPage) {
            ReaderDataRepository repo = ReaderDataHolder.repository;
            ChapterInfo chapter = repo.getChapterByIndex(currentPage);
            if (chapter != null) {
                repo.currentChapter = chapter;
            }
        }
    }

    @Override
    public void onAdViewShowChange(String dataId, View adView, boolean visible) {
        if (visible) {
            ReaderViewFactory.getInstance().bindAdView(dataId, adView);
        } else {
            ReaderViewFactory.getInstance().unbindAdView(dataId, adView);
        }
    }

    @Override
    public void onActivityCreate(Context context) {
        ReaderDataRepository repo = ReaderDataHolder.repository;
        repo.extraInfoCache.clear();
        repo.chapterCache.clear();
        repo.currentChapter = null;
        repo.pendingRequest = null;
        repo.setPreloadEnabled(false);

        ConcurrentHashMap<String, AdResponse> entries = AdInfoStore.getInstance().entries;
        if (entries != null) {
            entries.clear();
        }

        ReaderViewFactory vf = ReaderViewFactory.getInstance();
        // clearAll evicts each cached processor, and entryRemoved then unregisters each one from
        // the event bus.
        vf.readerAdCache.clearAll();
        vf.currentAdState = null;
        vf.chapterAd = null;

        VelroRaRepository adRepo = VelroRaRepository.instance;
        adRepo.clearAll();
        adRepo.startPreload(true, "");
    }

    @Override
    public void onActivityResume(Context context) {
        // The first banner is asked for when the reader shows; its countdown asks for the next.
        if (CountDownManager.getInstance().timer == null) {
            BannerController.getInstance().refreshBanner(true);
        }
    }

    @Override
    public void onActivityDestroy(Context context) {
        ReaderViewFactory vf = ReaderViewFactory.getInstance();
        vf.readerAdCache.clearAll();
        vf.currentAdState = null;
        vf.chapterAd = null;

        if (BannerController.getInstance().adQueue != null) {
            BannerController.getInstance().adQueue.release();
        }

        CountDownManager cdm = CountDownManager.instance;
        if (cdm != null) {
            CountDownTimer timer = cdm.timer;
            if (timer != null) {
                // Cancelled before the static reference is dropped, because after that nothing
                // here can reach the running timer.
                timer.cancel();
            }
        }
        CountDownManager.instance = null;

        AdViewProcessor.releasePlayers();
    }
}
