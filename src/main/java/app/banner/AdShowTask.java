/*
 * Main-thread step that makes a loaded ad the controller's current ad, builds and shows its view,
 * and reports it to the reader. It then schedules the next banner refresh, with a delay chosen
 * from the ad.
 */
package app.banner;

import ads.AdItem;

import app.book.ReaderManager;

import runtime.AppContext;

import novel.ui.NovelLogger;

public class AdShowTask implements Runnable {
    public final AdItem ad;
    public final AdLoadCallback owner;

    public AdShowTask(AdLoadCallback o, AdItem a) {
        owner = o;
        ad = a;
    }

    @Override
    public void run() {
        try {

            // currentAd must be set before showAd, which reads the ad through that field.
            // needsRefresh is cleared first because showAd sets it only when it swaps in an
            // install reminder, so the check below sees this round's value.
            owner.controller.currentAd = ad;
            owner.controller.needsRefresh = false;
            owner.controller.showAd(ad);
            ReaderManager.getInstance(AppContext.getContext()).onViewEvent(owner.controller.bannerView, owner.controller.currentAd != null ? owner.controller.currentAd.style : "");

            long delay;
            AdItem ad1 = owner.controller.currentAd;
            // The delay is reminderSeconds if a reminder was shown, else adSeconds when category
            // is "ad", else defaultSeconds. For example, category "ad" with adSeconds 30 gives a
            // 30-second countdown.
            if (ad1 != null) {
                if (owner.controller.needsRefresh) {
                    delay = owner.controller.currentAd.reminderSeconds;

                } else
                if ("ad".equals(ad1.category)) {
                    delay = owner.controller.currentAd.adSeconds;
                } else
                    delay = owner.controller.currentAd.defaultSeconds;
                CountDownManager.getInstance().scheduleCountDown(delay);
            }
        } catch (Exception e) {
            NovelLogger.logException(e);
        }
    }
}
