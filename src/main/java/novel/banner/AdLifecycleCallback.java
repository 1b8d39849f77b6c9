/*
 * Forwards reader activity resume, pause and start events to the video ad controllers of one
 * AdViewProcessor. Each call checks that the host has created the matching controller, which
 * makeAdView does. The callback is in the reader lifecycle only while the host's root view is
 * attached, through ProcessorAttachListener.
 */
package novel.banner;

import android.content.Context;

import app.chapter.AdItem;
import ad.detail.view.DetailAdController;
import app.reader.base.ReaderLifecycleAdapter;
import app.ad.player.VelroRaVvManager;

public class AdLifecycleCallback extends ReaderLifecycleAdapter {
    public final AdViewProcessor host;

    /**
     * The work is done by static player methods, so the host's controller fields serve only as a
     * presence check here.
     */
    @Override
    public void onActivityResume(Context context) {
        if (AdViewProcessor.getHvAdController(this.host) != null) {
            DetailAdController.handlePlayerAction(true, false);
        }
        if (AdViewProcessor.getVvAdController(this.host) != null) {
            VelroRaVvManager.handlePlayerStop(true, false);
        }
    }

    @Override
    public void onActivityPause(Context context) {
        if (AdViewProcessor.getHvAdController(this.host) != null) {
            DetailAdController.stopPlayback(true);
        }
        if (AdViewProcessor.getVvAdController(this.host) != null) {
            VelroRaVvManager.handleTitleState(true);
        }
    }

    /**
     * Ad content is looked up separately for each controller. Nothing is refreshed when
     * getAdContent returns null, for example when the host has no current book info.
     */
    @Override
    public void onActivityStart(Context context) {
        AdItem adContent;
        AdItem adContent2;
        if (AdViewProcessor.getHvAdController(this.host) != null && (adContent2 = this.host.getAdContent()) != null) {
            AdViewProcessor.getHvAdController(this.host).refreshAd(adContent2, this.host.rootView);
        }
        if (AdViewProcessor.getVvAdController(this.host) != null && (adContent = this.host.getAdContent()) != null) {
            AdViewProcessor.getVvAdController(this.host).postRefresh(adContent, this.host.rootView);
        }
    }

    public AdLifecycleCallback(AdViewProcessor adViewProcessor) {
        super();
        this.host = adViewProcessor;
    }
}
