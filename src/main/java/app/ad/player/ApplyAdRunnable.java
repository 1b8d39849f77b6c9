/*
 * Defers one playAd call: the owner, ad and view are fixed at construction, and run passes them
 * unchanged to the owner's playAd.
 */
package app.ad.player;

import android.view.View;

import app.chapter.AdItem;

public class ApplyAdRunnable implements Runnable {
    public final VelroRaVvManager owner;
    public final AdItem ad;
    public final View view;

    public ApplyAdRunnable(VelroRaVvManager owner, AdItem ad, View view) {
        this.owner = owner;
        this.ad = ad;
        this.view = view;
    }

    @Override
    public void run() {
        owner.playAd(ad, view);
    }
}
