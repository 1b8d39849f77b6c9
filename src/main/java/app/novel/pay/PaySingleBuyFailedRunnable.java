/*
 * Runnable that reports a failed single-chapter purchase. It shows the failure toast from
 * resources, hides the progress view if there is one, and sets the reader text style back to 0
 * using the chapter's status.
 */
package app.novel.pay;

import android.view.View;

import com.baidu.searchbox.novel.reader.tts.widget.pay.PaySingleView;
import com.example.novelaarmerge.R;

import app.book.ReaderManager;
import app.ui.util.CommonUtils;

/**
 * 单章节支付页购买失败处理Runnable
 *
 * 实现 Runnable 接口
 *
 * 职责：
 * - 显示购买失败提示
 * - 隐藏progressView
 * - 恢复文本样式为默认状态
 */
public class PaySingleBuyFailedRunnable implements Runnable {
    public final PaySingleView singleView;

    public PaySingleBuyFailedRunnable(PaySingleView view) {
        this.singleView = view;
    }

    @Override
    public void run() {
        CommonUtils.showToast(singleView.getContext().getResources().getString(R.string.novel_pay_preview_buy_failed));
        if (PaySingleView.getProgressView(singleView) != null) {
            PaySingleView.getProgressView(singleView).setVisibility(View.GONE);
        }
        // Chapter info must be non-null when this runs, because its status is read without a
        // check.
        ReaderManager.getInstance(singleView.getContext()).setTextStyle(0, PaySingleView.getChapterInfo(singleView).status);
    }
}
