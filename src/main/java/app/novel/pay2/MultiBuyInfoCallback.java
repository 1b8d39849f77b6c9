/*
 * Receives batch-buy info for the pay preview and hands the UI work to NovelStatUtils.postToMain.
 * Success posts ShowMultiBuyRunnable with the data, even when the data is null; failure posts
 * NetworkErrorRunnable.
 */
package app.novel.pay2;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.shelf.NovelStatUtils;
import app.chapter.BatchBuyInfo;
import net.TaskCallback;

public class MultiBuyInfoCallback implements TaskCallback<BatchBuyInfo> {

    public final PayPreviewManager manager;

    public MultiBuyInfoCallback(PayPreviewManager payPreviewManager) {
        this.manager = payPreviewManager;
    }

    @Override
    public void onSuccess(BatchBuyInfo batchInfo) {
        NovelStatUtils.postToMain(new ShowMultiBuyRunnable(this, batchInfo));
    }

    @Override
    public void onFailure() {
        NovelStatUtils.postToMain(new NetworkErrorRunnable(this));
    }
}
