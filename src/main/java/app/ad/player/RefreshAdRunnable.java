/*
 * Defers a replay of an ad: the ad is fixed when built, but the owner's rootView is read only when
 * run executes.
 */
package app.ad.player;

import app.chapter.AdItem;

public class RefreshAdRunnable implements Runnable {
    public final VelroRaVvManager owner;
    public final AdItem ad;

    public RefreshAdRunnable(VelroRaVvManager owner, AdItem ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void run() {
        owner.playAd(ad, owner.rootView);
    }
}
