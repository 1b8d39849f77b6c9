/*
 * Network callback for the pay preview request. Both outcomes are handed to the main thread
 * through postToMain: a success as a PayPreviewUpdateTask and a failure as a
 * NetworkErrorToastTask.
 */
package app.novel.pay2;

import app.chapter.BuyDetail;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;

import novel.shelf.NovelStatUtils;
import net.TaskCallback;

public class PayPreviewCallback implements TaskCallback {
    public final PayPreviewManager manager;

    public PayPreviewCallback(PayPreviewManager payPreviewManager) {
        manager = payPreviewManager;
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a BuyDetail or null; any other type fails the cast.
        NovelStatUtils.postToMain(new PayPreviewUpdateTask(PayPreviewCallback.this, (BuyDetail) object));
    }

    @Override
    public void onFailure() {
        NovelStatUtils.postToMain(new NetworkErrorToastTask(this));
    }
}
