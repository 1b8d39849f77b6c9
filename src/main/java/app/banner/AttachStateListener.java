/*
 * Ties the banner's countdown and lifecycle listener to whether its view is on screen. Attaching
 * registers the listener and starts or resumes the countdown, and detaching unregisters it.
 */
package app.banner;

import android.view.View;

import app.reader.ad.ReaderLifecycleDispatcher;

import app.reader.callback.ReaderLifecycleListener;

public class AttachStateListener implements View.OnAttachStateChangeListener {
    public final BannerController controller;
    public final ReaderLifecycleListener adItem;

    public AttachStateListener(BannerController j, ReaderLifecycleListener a) {
        this.controller = j;
        this.adItem = a;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        ReaderLifecycleDispatcher.getInstance().listeners.add(adItem);
        // With no current ad there is nothing to resume, so a fresh five-second countdown is
        // scheduled instead.
        if (controller.currentAd == null) {
            CountDownManager.getInstance().scheduleCountDown(5);
            return;
        }
        CountDownManager.getInstance().resumeCountDown();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ReaderLifecycleDispatcher.getInstance().listeners.remove(adItem);
    }
}
