/*
 * Handles clicks on a novel-detail ad. Each public handler passes "addetailurl" and its own AdArea
 * to clickNovelDetail. That method ends the video statistics and opens the ad scheme. It then
 * reports the click twice: once through reportClick and once as a NOVELDETAIL feed click for the
 * clicked area.
 */
package velrora;

import android.text.TextUtils;

import app.chapter.AdItem;

import app.ad.player.VelroRaVvManager;

import app.ui.util.CommonUtils;

import adlog.AdArea;

import adlog.AdPage;

public class AdNovelDetailTracker extends AdBaseTracker {

    public AdNovelDetailTracker(boolean enabled, AdItem adInfo, String pageTag) {
        // No ReadSettings are passed, so settings stays null.
        super(enabled, adInfo, pageTag, null);
    }

    // 点击广告标题
    public void onTitleClick() {
        clickNovelDetail("addetailurl", AdArea.TITLE);
    }

    // 点击头像或用户名
    public void onIconClick() {
        clickNovelDetail("addetailurl", AdArea.ICON);
    }

    public void onUsernameClick() {
        clickNovelDetail("addetailurl", AdArea.USERNAME);
    }

    // 点击热区/按钮
    public void onHotAreaClick() {
        clickNovelDetail("addetailurl", AdArea.HOT_AREA);
    }

    public void onButtonClick() {
        clickNovelDetail("addetailurl", AdArea.BUTTON);
    }

    public final void clickNovelDetail(String action, AdArea param) {
        VelroRaVvManager.handleTitleState(false);
        // Statistics are always finished with AdArea.BUTTON, whichever area was clicked; the
        // clicked area only reaches the feed report.
        VelroRaVvManager.finishStatistics(AdArea.BUTTON);

        // 跳转地址
        String scheme = !TextUtils.isEmpty(adTitle) ? adTitle : clickUrl;
        // When neither adTitle nor clickUrl is set, nothing opens and neither report is sent.
        if (TextUtils.isEmpty(scheme)) return;
        CommonUtils.openScheme(scheme);

        // 上报
        if (!TextUtils.isEmpty(action)) {
            reportClick(action);
        }
        if (param != null) {
            reportFeedClick(AdPage.NOVELDETAIL, param);
        }
    }
}
