/*
 * Restores the pay preview after a failed purchase. It re-enables the submit button, shows the
 * failure toast and hides the loading view. It then tells the reader to apply text style 0 for the
 * current chapter status.
 */
package app.novel.pay2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.example.novelaarmerge.R;

import novel.ui.NovelLogger;
import app.ui.util.ToastUtils;
import app.book.ReaderManager;
import runtime.AppContext;

public class BuyFailedRunnable implements Runnable {
    public final PayPreviewManager manager;

    public BuyFailedRunnable(PayPreviewManager payPreviewManager) {
        this.manager = payPreviewManager;
    }

    public void run() {
        if(PayPreviewManager.getPaySubmit(this.manager) != null) {
            // The submit button becomes clickable again so another buy can be started.
            PayPreviewManager.getPaySubmit(this.manager).setClickable(true);
        }
        if(PayPreviewManager.getContext(this.manager) != null) {
            // The toast is made with the application context, but its text is read from the
            // manager's context, so it is skipped when that context is null.
            ToastUtils.make(AppContext.getAppContext(), PayPreviewManager.getContext(this.manager).getResources().getString(R.string.novel_pay_preview_buy_failed)).setCancelable(false).show();
        }
        if(PayPreviewManager.getLoadingView(this.manager) != null){
            PayPreviewManager.getLoadingView(this.manager).setVisibility(View.GONE);
        }
        NovelLogger.log("PayPreviewManager", "buySuccessed():notify payPreview failed!");
        // Style 0 is used on failure; BuySuccessRunnable passes 1 or 3 for the same call.
        ReaderManager.getInstance(PayPreviewManager.getContext(this.manager)).setTextStyle(0, PayPreviewManager.getChapterInfo(this.manager).status);
    }
}
