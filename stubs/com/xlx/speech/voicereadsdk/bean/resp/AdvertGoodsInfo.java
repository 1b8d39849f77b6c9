// Stands in for the outside voice-ad SDK (com.xlx.speech): the advertised goods of a mall video ad, as its server sends them.
package com.xlx.speech.voicereadsdk.bean.resp;

import java.io.Serializable;
import java.util.List;

public class AdvertGoodsInfo implements Serializable {
    public String buyUrl;
    public int buyUrlType;
    public List<String> packageNames;
    public String unInstallTips;
    /** 1 full landing page, 3 bottom popup, otherwise a popup. */
    public int pageType;
    /** 1 lets the video play to its end; otherwise it jumps to the landing page. */
    public int playType;
    /** 0 pauses the video on the landing page. */
    public int landingPlayVideo;
    /** Seconds after which the skip button shows. */
    public String videoJumpShowTime = "0";
    public int buyBtnAnimatorType;

    public String getBuyUrl() {
        return buyUrl;
    }

    public int getBuyUrlType() {
        return buyUrlType;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public String getUnInstallTips() {
        return unInstallTips;
    }

    public int getPageType() {
        return pageType;
    }

    public int getPlayType() {
        return playType;
    }

    public int getLandingPlayVideo() {
        return landingPlayVideo;
    }

    public String getVideoJumpShowTime() {
        return videoJumpShowTime;
    }

    public int getBuyBtnAnimatorType() {
        return buyBtnAnimatorType;
    }
}
