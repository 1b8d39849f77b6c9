/*
 * Shows batch-buy info in the preview. It hides the loading view, then binds the info to the
 * dialog in MUTIBUY mode. When the info is null or there is no dialog, the binding is skipped, but
 * the loading view is still hidden.
 */
package app.novel.pay2;

import android.view.View;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import app.chapter.BatchBuyInfo;

public class ShowMultiBuyRunnable implements Runnable {
    public final MultiBuyInfoCallback callback;
    public final BatchBuyInfo batchInfo;

    public ShowMultiBuyRunnable(MultiBuyInfoCallback multiBuyInfoCallback, BatchBuyInfo batchBuyInfo) {
        this.callback = multiBuyInfoCallback;
        this.batchInfo = batchBuyInfo;
    }

    public void run() {
        PayPreviewManager.getLoadingView(this.callback.manager).setVisibility(View.GONE);
        if (this.batchInfo != null && PayPreviewManager.getDialog(this.callback.manager) != null) {
            PayPreviewManager.getDialog(this.callback.manager).bindChapterBatchInfo(this.batchInfo, BuyMode.MUTIBUY);
        }
    }
}
