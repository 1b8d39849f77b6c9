/*
 * Holds the link, style and logging data of one ad copied from a BookSource, and reports its show
 * and click events. reportShow records the show once and sets startTime. The on...Click methods go
 * through handleClick, which opens the jump scheme or else the download link and then reports the
 * click. reportButtonShow goes through reportClick without marking a click. hasShow and hasClick
 * limit the show report and the duration logging to once each, and when openFlag is set the time
 * elapsed since startTime is logged as a duration.
 */
package app.novel.ad;

import android.text.TextUtils;

import java.util.List;

import adlog.AdLogUtils;
import adparam.AdParamB;
import adparam.AdParamC;

import novel.util.ClickThrottle;

import app.novel.model.BookPair;
import app.novel.model.BookSource;
import app.novel.model.ReadSettings;

import novel.shelf.NovelStatUtils;

import app.ui.util.CommonUtils;

public class VelroRaDetailTracker {
    public String adAppName;
    public int adContentSource;
    public String adDetailUrl;
    public String adDownloadUrl;
    public String adEncourageFirstVideoId;
    public String adEncourageId;
    public String adJumpUrl;
    public String adPackageName;
    public String adSourceId;
    /**
     * Set by the first reportClick call with report true, or by reportTitleShow; after that
     * neither of them logs a duration again.
     */
    public boolean hasClick;
    /**
     * Guards reportShow so its stat, logs and show URLs go out once per tracker.
     */
    public boolean hasShow;
    public ReadSettings loggerInfo;
    public boolean openFlag;
    public boolean showReaderPanel;
    /**
     * Set by the first reportShow; if it is still 0 when a click or title show comes first, that
     * call sets it itself.
     */
    public long startTime;
    public List<String> videoClickLogUrls;
    public List<String> videoShowLogUrls;

    /**
     * With a null bookSource or bookInfo every ad field stays null, 0 or false, so handleClick
     * finds no link and does nothing, and getTimeout returns 3000.
     */
    public VelroRaDetailTracker(boolean openFlag, boolean showReaderPanel, BookPair sourceId, BookSource bookSource, String encourageId) {
        this.openFlag = openFlag;
        this.showReaderPanel = showReaderPanel;
        this.adEncourageFirstVideoId = encourageId;
        if (bookSource != null && bookSource.bookInfo != null) {
            // The values below are copied from bookInfo as they are; adDownloadUrl is the only one
            // chosen by a rule.
            this.adDetailUrl = bookSource.bookInfo.style;
            this.adContentSource = bookSource.bookInfo.prefetchUpload;
            this.adSourceId = bookSource.bookInfo.lpRealUrl;
            this.adJumpUrl = bookSource.bookInfo.deeplinkCmd;
            this.adEncourageId = bookSource.bookId;
            // download styles use a different link than the other styles
            this.adDownloadUrl = ("threeDownload".equals(this.adDetailUrl) || "largeDownload".equals(this.adDetailUrl)) ? bookSource.bookInfo.jumpUrl : bookSource.bookInfo.chargeUrl;
            this.adPackageName = bookSource.bookInfo.name;
            this.adAppName = bookSource.bookInfo.userImg;
            this.videoShowLogUrls = bookSource.chapterTitles;
            this.videoClickLogUrls = bookSource.chapterIds;
            this.loggerInfo = bookSource.settings;
        }
    }

    public int getTimeout() {
        // Returns loggerInfo.fontSize only when loggerInfo exists and showTts is true; otherwise
        // 3000, e.g. a null loggerInfo gives 3000.
        return (this.loggerInfo == null || !this.loggerInfo.showTts) ? 3000 : this.loggerInfo.fontSize;
    }

    /**
     * Each call sends the click stat, the click log and the click log URLs, even with report
     * false; only report true marks hasClick, and only the first such call logs durations.
     */
    public final void reportClick(AdParamC referer, boolean report) {
        NovelStatUtils.sendAdStat(ClickThrottle.getStatType(this.openFlag), "click", "afd", ClickThrottle.getStatValue(this.openFlag, this.showReaderPanel), "addetailurl", this.adDetailUrl, ClickThrottle.getStatExt(this.adDetailUrl));
        AdLogUtils.logClick(AdParamB.NOVELDETAIL, referer, this.adEncourageId);
        AdLogUtils.sendUrls(this.videoClickLogUrls);
        if (report && !this.hasClick) {
            this.hasClick = true;
            // Setting startTime here when no show was reported keeps the duration near 0 instead
            // of the full current time minus 0.
            if (this.startTime == 0) {
                this.startTime = System.currentTimeMillis();
            }
            // Each id gets its own duration log only when it is non-empty.
            if (this.openFlag) {
                if (!TextUtils.isEmpty(this.adEncourageId)) {
                    AdLogUtils.logDuration(AdParamB.NOVELDETAIL, AdParamC.BUTTON, this.adEncourageId, System.currentTimeMillis() - this.startTime);
                }
                if (!TextUtils.isEmpty(this.adEncourageFirstVideoId)) {
                    AdLogUtils.logDuration(AdParamB.NOVELDETAIL, AdParamC.BUTTON, this.adEncourageFirstVideoId, System.currentTimeMillis() - this.startTime);
                }
            }
        }
    }

    public void onButtonClick() {
        handleClick(AdParamC.BUTTON);
    }

    public void reportButtonShow() {
        reportClick(AdParamC.BUTTON, false);
    }

    public void onSubTitleClick() {
        handleClick(AdParamC.SUB_TITLE);
    }

    public void onHotAreaClick() {
        handleClick(AdParamC.HOT_AREA);
    }

    public void onImageClick() {
        handleClick(AdParamC.IMAGE);
    }

    public void onUsernameClick() {
        handleClick(AdParamC.USERNAME);
    }

    public void onTitleClick() {
        handleClick(AdParamC.TITLE);
    }

    /**
     * Marks hasClick and logs a TITLE duration without sending any click stat; because it shares
     * hasClick with reportClick, whichever runs first stops the other from logging a duration, and
     * here adEncourageId is not checked for emptiness.
     */
    public void reportTitleShow() {
        if (!this.hasClick) {
            this.hasClick = true;
            if (this.startTime == 0) {
                this.startTime = System.currentTimeMillis();
            }
            if (this.openFlag) {
                AdLogUtils.logDuration(AdParamB.NOVELDETAIL, AdParamC.TITLE, this.adEncourageId, System.currentTimeMillis() - this.startTime);
            }
        }
    }

    /**
     * Opens adJumpUrl as a scheme when it is non-empty, else the download link with the package
     * and app names; with neither, it returns before reportClick, so a click with no target is
     * never reported.
     */
    public final void handleClick(AdParamC referer) {
        if (!TextUtils.isEmpty(this.adJumpUrl)) {
            CommonUtils.openScheme(this.adJumpUrl);
        } else if (!TextUtils.isEmpty(this.adDownloadUrl)) {
            CommonUtils.openAdLink(this.adDownloadUrl, this.adPackageName, this.adAppName, this.adEncourageId);
        } else {
            return;
        }
        reportClick(referer, true);
    }

    /**
     * Only the first call has any effect; it sets startTime to now, so durations logged by later
     * clicks measure from the show.
     */
    public void reportShow() {
        if (!this.hasShow) {
            this.startTime = System.currentTimeMillis();
            this.hasShow = true;
            NovelStatUtils.sendAdStat(ClickThrottle.getStatType(this.openFlag), "show", "afd", ClickThrottle.getStatValue(this.openFlag, this.showReaderPanel), null, this.adDetailUrl, ClickThrottle.getStatExt(this.adDetailUrl));
            AdLogUtils.logShow(AdParamB.NOVELDETAIL, AdParamC.IMAGE, this.adEncourageId);
            AdLogUtils.sendUrls(this.videoShowLogUrls);
            ClickThrottle.reportAdMessage(this.adContentSource, this.adSourceId);
        }
    }
}
