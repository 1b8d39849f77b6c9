/*
 * Runs on the main thread after the banner is dismissed. It clears the views in the root's ad
 * container when a root exists, then resets the video state in every case.
 */
package bravelia;

import android.view.ViewGroup;

import ad.detail.view.AdViewController;

import com.example.novelaarmerge.R;

import novel.util.ClickThrottle;

public class RemoveAdContainerRunnable implements Runnable {
    public final AdEventListener listener;
    public RemoveAdContainerRunnable(AdEventListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if (listener.host.adRootView != null) {
            ClickThrottle.clearAdViews((ViewGroup) listener.host.adRootView.findViewById(R.id.ad_view_container));
        }
        AdViewController.resetVideoState(true);
    }
}
