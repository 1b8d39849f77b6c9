/*
 * Handles clicks on a tail ad. Username, icon and hot-area clicks go through clickTail with their
 * TAIL_ areas. clickTail finishes statistics, opens the ad scheme and reports the click, plus a
 * FEEDPAGE_TAIL feed click. onNextPage does none of that: it sets the turn_to_next_page option and
 * reports a "nextpage" click.
 */
package velrora;

import android.text.TextUtils;

import app.chapter.AdItem;

import app.book.ReaderManager;

import app.ui.util.CommonUtils;

import app.ad.player.VelroRaVvManager;

import adlog.AdArea;

import adlog.AdPage;

import runtime.AppContext;

import tail.TailAdActions;

public class AdTailTracker extends AdBaseTracker implements TailAdActions {

    public AdTailTracker(boolean enabled, AdItem adInfo, String pageTag) {
        // No ReadSettings are passed, so settings stays null.
        super(enabled, adInfo, pageTag, null);
    }

    // 点击广告尾部信息
    public void onUsernameClick() {
        clickTail("addetailurl", AdArea.TAIL_USERNAME);
    }

    public void onIconClick() {
        clickTail("addetailurl", AdArea.TAIL_ICON);
    }

    public void onHotAreaClick() {
        clickTail("addetailurl", AdArea.TAIL_HOTAREA);
    }

    // 下一页
    public void onNextPage() {
        // The option is set to an empty string, and no scheme is opened for this action.
        ReaderManager.getInstance(AppContext.get()).setStringOption("turn_to_next_page", "");
        reportClick("nextpage");
    }

    public final void clickTail(String action, AdArea param) {
        // Unlike clickNovelDetail, this method leaves the title state untouched.
        VelroRaVvManager.finishStatistics(AdArea.BUTTON);

        // 跳转地址
        String scheme = !TextUtils.isEmpty(adTitle) ? adTitle : clickUrl;
        // With an empty scheme nothing opens and neither report is sent.
        if (TextUtils.isEmpty(scheme)) return;
        CommonUtils.openScheme(scheme);

        // 上报
        if (!TextUtils.isEmpty(action)) {
            reportClick(action);
        }
        if (param != null) {
            reportFeedClick(AdPage.FEEDPAGE_TAIL, param);
        }
    }
}
