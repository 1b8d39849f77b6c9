/*
 * Receives the outcome of a banner ad request: a loaded ad is posted to the main thread for
 * display, and a failed load schedules a retry.
 */
package app.banner;

import ads.AdCallback;
import ads.AdItem;

import app.book.ReaderManager;

import runtime.AppContext;

import novel.shelf.NovelStatUtils;

import novel.ui.NovelLogger;

public class AdLoadCallback implements AdCallback {
   public final BannerController controller;
    public AdLoadCallback(BannerController j) {
        this.controller = j;
    }

    @Override
    public void onAdLoaded(AdItem ad) {
        NovelStatUtils.postToMain(new AdShowTask(this, ad));
    }

    @Override
    public void onLoadFailed() {
        // The next refresh comes in five seconds, and the reader is still told of a view event,
        // with a null view and an empty style.
        CountDownManager.getInstance().scheduleCountDown(5);
        NovelLogger.log("bannerCountDown",  "load data fail retry after 5s:" );
        ReaderManager.getInstance(AppContext.getContext()).onViewEvent(null, "");
    }
}
