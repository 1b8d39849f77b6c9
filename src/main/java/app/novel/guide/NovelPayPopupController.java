/*
 * Ends a pay popup in the guide activity. Success hands the purchase info to PayController and
 * reports popupyes; cancel reports popupcancel and shows a cancel toast. Either way the activity
 * is finished last.
 */
package app.novel.guide;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import app.chapter.ActivityInfo;
import runtime.AppContext;
import app.ui.util.ToastUtils;
import app.novel.pay2.PayController;
import app.novel.pay2.PayStatistics;

public class NovelPayPopupController {

    public final NovelFloatGuideActivity activity;

    public NovelPayPopupController(NovelFloatGuideActivity activity) {
        this.activity = activity;
    }

    public void onPaySucceeded(ActivityInfo info) {
        PayController.getInstance().onBuyResult(info);
        PayStatistics.reportSecondPageBuy("click", "popupyes");
        activity.finish();
    }

    public void onPayCancelled() {
        PayStatistics.reportSecondPageBuy("click", "popupcancel");
        ToastUtils.makeText(AppContext.getAppContext(), R.string.novel_pay_preview_total_pay_whole_book_cancel)
                .show(false);
        activity.finish();
    }
}
