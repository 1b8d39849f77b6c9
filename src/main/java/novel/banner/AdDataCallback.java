/*
 * Receives the result of an ad data request for an AdViewProcessor. A valid response goes to the
 * main thread as a BannerUpdateTask. A null, invalid or failed response records a deferred failure
 * and sets the ad show state to 3.
 */
package novel.banner;

import novel.ad.AdGate;
import app.chapter.AdResponse;
import novel.shelf.NovelStatUtils;
import novel.ui.NovelLogger;
import net.TaskCallback;

public class AdDataCallback implements TaskCallback<AdResponse> {
    public final AdViewProcessor host;

    @Override
    public void onDataParsed(AdResponse adResponse) {
        // A parse failure only records the failure and returns; unlike onDataFailed, it posts no
        // HideBannerTask to the main thread.
        if (adResponse == null || !adResponse.isValid()) {
            AdEventDispatcher.deferFail();
            NovelLogger.log("adinside", "\uff01\uff01parse ad data fail\uff0c hide ad");
            AdGate.setAdShowState(3);
            return;
        }
        NovelStatUtils.postToMain(new BannerUpdateTask(this, adResponse));
    }

    @Override
    public void onDataFailed() {
        AdEventDispatcher.deferFail();
        NovelLogger.log("adinside", "\uff01\uff01obtain ad data fail\uff0c hide ad");
        AdGate.setAdShowState(3);
        NovelStatUtils.postToMain(new HideBannerTask(this));
    }

    public AdDataCallback(AdViewProcessor adViewProcessor) {
        this.host = adViewProcessor;
    }
}
