/*
 * Applies a new ad response to the AdViewProcessor held by an AdDataCallback and then renders it.
 * The task stores the response on the host and builds the ad item from it, using the gid and
 * source id of the reader info. It also records the response in AdInfoStore under the host's
 * source id, so getAdInfo and getLargeVideo can find it later.
 */
package novel.banner;

import android.text.TextUtils;

import app.chapter.AdResponse;
import app.ui.util.CommonUtils;
import novel.ui.NovelLogger;

public class BannerUpdateTask implements Runnable {
    public final AdDataCallback owner;
    public final AdResponse adInfo;

    public BannerUpdateTask(AdDataCallback owner, AdResponse adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public void run() {
        AdViewProcessor.setAdData(owner.host, adInfo);
        // When the reader info is null, both the gid and the sourceId passed to buildAdResult are
        // null.
        AdViewProcessor.setAdItem(owner.host, CommonUtils.buildAdResult(AdViewProcessor.getAdData(owner.host), AdViewProcessor.getReaderInfo(owner.host) != null ? AdViewProcessor.getReaderInfo(owner.host).gid : null, AdViewProcessor.getReaderInfo(owner.host) != null ? AdViewProcessor.getReaderInfo(owner.host).sourceId : null));
        // With an empty source id nothing is stored, but the ad is still rendered below.
        if (!TextUtils.isEmpty(AdViewProcessor.getSourceId(owner.host))) {
            AdInfoStore store = AdInfoStore.getInstance();
            String id = AdViewProcessor.getSourceId(owner.host);
            AdResponse info = AdViewProcessor.getAdData(owner.host);
            if (store.entries != null) store.entries.put(id, info);
            // For hosts where isIllegal holds, the source id also becomes the store's curPageId,
            // logged the same way setCurPageId logs it.
            if (AdViewProcessor.isIllegal(owner.host)) {
                String curPageId = AdViewProcessor.getSourceId(owner.host);
                AdInfoStore.getInstance().curPageId = curPageId;
                NovelLogger.debug("bannerals", "setCurPageId = " + curPageId);
            }
        }
        AdViewProcessor.renderAd(owner.host);
    }
}
