/*
 * Reacts to banner state changes for a BraveLiaController. Only failure and dismissal act: failure
 * finishes the video, and dismissal posts removal of the ad views to the main thread.
 */
package bravelia;

import ad.detail.view.AdViewController;

import novel.banner.BannerStateListener;
import novel.shelf.NovelStatUtils;

public class AdEventListener implements BannerStateListener {
    public final BraveLiaController host;

    public AdEventListener(BraveLiaController host) {
        this.host = host;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        AdViewController.finishVideo(true, false);
    }

    @Override
    public void onDismiss() {
        NovelStatUtils.postToMain(new RemoveAdContainerRunnable(this));
    }

}
