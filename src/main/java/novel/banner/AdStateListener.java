/*
 * Banner state listener that renderAd installs on its AdViewProcessor. Success and start need no
 * action. A failure stops both video players, and a dismissal schedules a RefreshAdRunnable on the
 * main thread.
 */
package novel.banner;

import novel.shelf.NovelStatUtils;
import ad.detail.view.DetailAdController;
import app.ad.player.VelroRaVvManager;

public class AdStateListener implements BannerStateListener {
    public final AdViewProcessor host;

    @Override
    public void onSuccess() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure() {
        DetailAdController.handlePlayerAction(true, false);
        VelroRaVvManager.handlePlayerStop(true, false);
    }

    @Override
    public void onDismiss() {
        NovelStatUtils.postToMain(new RefreshAdRunnable(this));
    }

    public AdStateListener(AdViewProcessor adViewProcessor) {
        this.host = adViewProcessor;
    }
}
