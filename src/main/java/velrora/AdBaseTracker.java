/*
 * Base for ad trackers. The constructor copies the ad fields out of an AdItem. reportClick sends a
 * "click" stat whose page and source come from enabled. reportFeedClick sends a CLICK event with
 * the page tag and turn mode, then collects click URLs. The detail and tail trackers call both
 * after opening the ad's scheme.
 */
package velrora;

import app.chapter.AdItem;

import app.novel.model.ReadSettings;

import app.book.ReaderManager;

import novel.shelf.NovelStatUtils;

import novel.util.ClickThrottle;

import app.novel.offline.VelroRaUtils;

import runtime.AppContext;

import adlog.AdArea;

import adlog.AdPage;

import adlog.AdEventType;

public abstract class AdBaseTracker {
    public String adId;
    public String adTitle;
    public String adUrl;
    public String clickUrl;
    public AdItem.VideoBanner adMaterial;
    public AdItem adInfo;
    public String pageTag;
    public ReadSettings settings;
    public String adTag;
    public int adType;
    public boolean enabled;

    public AdBaseTracker(boolean enabled, AdItem adInfo, String pageTag, ReadSettings settings) {
        this.enabled = enabled;

        // With a null adInfo every ad field stays null or 0, so the subclasses find no scheme and
        // their click handlers return early.
        if (adInfo != null) {
            this.adInfo = adInfo;
            this.adId = adInfo.style;
            // adTitle holds the deeplink command; subclasses prefer it over clickUrl as the scheme
            // to open.
            this.adTitle = adInfo.deeplinkCmd;
            this.adUrl = adInfo.videoCmd;
            this.adMaterial = adInfo.videoInfo;
            // clickUrl is set only when video material exists and stays null otherwise.
            if (this.adMaterial != null) {
                this.clickUrl = adMaterial.bannerButtonScheme;
            }
            this.adType = adInfo.count;
            this.adTag = adInfo.extra;
        }

        this.pageTag = pageTag;
        this.settings = settings;
    }

    public void reportClick(String extra) {
        String paramA = ClickThrottle.getStatPage(enabled);
        String paramB = ClickThrottle.getStatSource(enabled, false);
        NovelStatUtils.sendAdStat(paramA, "click", "afd", paramB, extra, adId, ClickThrottle.getStatExt(adId));
    }

    public void reportFeedClick(AdPage page, AdArea area) {
        ReaderManager manager = ReaderManager.getInstance(AppContext.get());
        // A turnMode of 2 is reported as "0", and any other mode as "1".
        boolean isVerticalTurn = manager.turnMode == 2;

        VelroRaUtils.reportStat(
                AdEventType.CLICK,
                page,
                area,
                pageTag,
                isVerticalTurn ? "0" : "1",
                null,
                null,
                "0"
        );

        VelroRaUtils.collectClickUrls();
    }
}
